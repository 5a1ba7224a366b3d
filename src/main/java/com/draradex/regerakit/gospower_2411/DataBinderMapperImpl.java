package com.draradex.regerakit.gospower_2411;

/** This module's data-binding mapper: it has no binding layouts of its own. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

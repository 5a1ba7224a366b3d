package com.draradex.regerakit.senergy_040d;

/** This module's data-binding mapper: it has no binding layouts of its own. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

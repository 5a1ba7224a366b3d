package com.draradex.regerakit.s3202.pro;

/** This module's data-binding mapper: it has no binding layouts of its own. */
public class DataBinderMapperImpl extends androidx.databinding.library.baseAdapters.DataBinderMapperImpl {
}

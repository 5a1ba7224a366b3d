/*
 * Hands the code "3202" to AbsMainViewModel. The constructor adds nothing else, so all other
 * behaviour stays inherited.
 */
package com.draradex.regerakit.s3202.pro.viewModel;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * The three file names for this model all use the 3202 prefix and a .json suffix.
 */
public final class MainViewModel extends AbsMainViewModel {

    public MainViewModel() {
        super("3202");
    }
}

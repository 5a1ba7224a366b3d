/*
 * Hands the code "1e0b" to AbsMainViewModel. The constructor adds nothing else, so all other
 * behaviour stays inherited.
 */
package com.draradex.regerakit.s1e0b.pro.viewModel;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * The three file names for this model all use the 1e0b prefix and a .json suffix.
 */
public final class MainViewModel extends AbsMainViewModel {

    public MainViewModel() {
        super("1e0b");
    }
}

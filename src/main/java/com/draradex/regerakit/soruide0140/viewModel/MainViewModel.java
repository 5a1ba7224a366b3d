/*
 * Hands the code "0140" to AbsMainViewModel. The constructor adds nothing else, so all other
 * behaviour stays inherited.
 */
package com.draradex.regerakit.soruide0140.viewModel;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * The three file names for this model all use the 0140 prefix and a .json suffix.
 */
public final class MainViewModel extends AbsMainViewModel {

    public MainViewModel() {
        super("0140");
    }
}

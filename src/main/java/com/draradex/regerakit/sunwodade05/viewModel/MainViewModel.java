/*
 * Hands the code "de05" to AbsMainViewModel. The constructor adds nothing else, so all other
 * behaviour stays inherited.
 */
package com.draradex.regerakit.sunwodade05.viewModel;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * The three file names for this model all use the de05 prefix and a .json suffix.
 */
public final class MainViewModel extends AbsMainViewModel {

    public MainViewModel() {
        super("de05");
    }
}

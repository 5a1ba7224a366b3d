/*
 * Hands the code "040d" to AbsMainViewModel. The constructor adds nothing else, so all other
 * behaviour stays inherited.
 */
package com.draradex.regerakit.senergy_040d.viewModel;

import com.draradex.regerabusinesskit.viewModel.AbsMainViewModel;

/**
 * The three file names for this model all use the 040d prefix and a .json suffix.
 */
public final class MainViewModel extends AbsMainViewModel {

    public MainViewModel() {
        super("040d");
    }
}

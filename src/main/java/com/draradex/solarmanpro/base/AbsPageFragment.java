/*
 * Base page that inflates solarmanpro_page_fragment and sets its title from the string resource
 * given to the constructor.
 */
package com.draradex.solarmanpro.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.draradex.solarmanbusiness.R;

/**
 * A page with a title and one text of content (solarmanpro_page_fragment).
 */
public abstract class AbsPageFragment extends AbstractAppCompatFragment {
    @StringRes
    private final int mTitle;

    /**
     * The title is fixed here. With no no-argument constructor, each subclass needs its own
     * no-argument constructor so the fragment framework can recreate it.
     */
    protected AbsPageFragment(@StringRes int title) {
        mTitle = title;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solarmanpro_page_fragment, container, false);
        ((TextView) view.findViewById(R.id.tvPageTitle)).setText(mTitle);
        return view;
    }
}

package com.draradex.solarmanpro.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbstractFragment;

/**
 * The operations page of the business home.
 */
public class BusinessOperationFragment extends AbstractFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.solarmanpro_page_fragment, container, false);
        ((TextView) view.findViewById(R.id.tvPageTitle)).setText(R.string.solarmanpro_business_page_operate);
        return view;
    }
}

package com.draradex.solarmanpro.view;

import android.content.Context;
import android.widget.TextView;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsFrameLayout;

/**
 * Shown in place of a list that has nothing to show.
 */
public class ListEmptyView extends AbsFrameLayout {

    public ListEmptyView(Context context) {
        super(context, null, R.layout.solarmanpro_card_layout);
        ((TextView) findViewById(R.id.tvCardTitle)).setText(R.string.solarmanpro_list_empty);
    }
}

/*
 * A card whose only content is its title, the empty-list string, used where a list has nothing to
 * show.
 */
package com.draradex.solarmanpro.view;

import android.content.Context;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.base.AbsCardLayout;

/**
 * Shown in place of a list that has nothing to show.
 */
public class ListEmptyView extends AbsCardLayout {

    public ListEmptyView(Context context) {
        super(context, R.string.solarmanpro_list_empty);
    }
}

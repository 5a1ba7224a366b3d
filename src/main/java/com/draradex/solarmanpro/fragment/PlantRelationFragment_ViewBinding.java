/*
 * Connects the fragment's two view fields to views in its inflated layout and clears them again.
 * The constructor finds each by id and type, failing if one is missing; unbind nulls both and
 * throws on a second call.
 */
package com.draradex.solarmanpro.fragment;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.draradex.solarmanbusiness.R;
import com.draradex.solarmanpro.widget.SubScrollView;

public class PlantRelationFragment_ViewBinding implements Unbinder {
    private PlantRelationFragment target;

    public PlantRelationFragment_ViewBinding(PlantRelationFragment target, View source) {
        this.target = target;

        target.lyRelation = Utils.findRequiredViewAsType(source, R.id.lyRelation, "field 'lyRelation'", LinearLayout.class);
        target.mSvRelation = Utils.findRequiredViewAsType(source, R.id.mSvRelation, "field 'mSvRelation'", SubScrollView.class);
    }

    @Override
    public void unbind() {
        PlantRelationFragment target = this.target;
        // target being null means unbind already ran.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.lyRelation = null;
        target.mSvRelation = null;
    }
}

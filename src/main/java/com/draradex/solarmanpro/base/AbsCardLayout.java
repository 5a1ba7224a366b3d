/*
 * Builds a card by handing solarmanpro_card_layout to AbsFrameLayout, which inflates it into this
 * view. The title and content views are then filled by id.
 */
package com.draradex.solarmanpro.base;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.StringRes;

import com.draradex.solarmanbusiness.R;

/**
 * A card of the business screens with a title and one line of content (solarmanpro_card_layout).
 */
public abstract class AbsCardLayout extends AbsFrameLayout {

    /**
     * @param title the card's title, or 0 for none yet
     */
    public AbsCardLayout(Context context, @StringRes int title) {
        // attrs is null, so a card made this way takes no XML attributes.
        super(context, null, R.layout.solarmanpro_card_layout);
        if (title != 0) {
            setTitle(title);
        }
    }

    protected void setTitle(@StringRes int title) {
        ((TextView) findViewById(R.id.tvCardTitle)).setText(title);
    }

    /**
     * Replaces the content text on each call, looking the view up by id every time.
     */
    protected void show(String content) {
        ((TextView) findViewById(R.id.tvCardContent)).setText(content);
    }
}

/*
 * Receives the tapped row's view and its index in the list.
 */
package listener;

import android.view.View;

/** A tap on a list's row. */
public interface ItemClickListener {
    void onItemClick(View view, int position);
}

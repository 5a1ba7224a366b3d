/*
 * Adds to ExpandState an id hint that can be read and changed.
 */
package expand;

import androidx.annotation.IdRes;

public interface ExpandableComponent extends ExpandState {
    @IdRes
    int getExpandedComponentIdHint();

    void setExpandedComponentIdHint(@IdRes int expandedComponentIdHint);
}

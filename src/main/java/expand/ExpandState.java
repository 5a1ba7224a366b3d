/*
 * Contract for reading and changing an expanded flag; ExpandStateHelper provides matching method
 * bodies.
 */
package expand;

public interface ExpandState {

    boolean setExpanded(boolean expanded);

    boolean isExpanded();
}

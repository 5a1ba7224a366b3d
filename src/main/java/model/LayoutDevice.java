/*
 * Immutable layout entry fixed at construction, read by a DeviceRenderer when it draws the device.
 */
package model;

import com.draradex.solar.powerstationsystemlayout.bean.BindFlag;
import com.draradex.solar.powerstationsystemlayout.bean.PlaceholderFlag;

/** A device placed on a power-station layout, at (x, y) in layout units, with what is drawn on it. */
public class LayoutDevice {
    /**
     * x and y are stored as given, with no scaling or bounds check.
     */
    private final float x;
    private final float y;
    /**
     * A packed ARGB colour int, of the kind DrawUtils.toColorString accepts.
     */
    private final int backgroundColor;
    /**
     * Placeholder and bind flags come from the layout library and are passed through unchanged.
     */
    private final PlaceholderFlag placeholderFlag;
    private final BindFlag bindFlag;
    /**
     * The three strings are stored as passed; nothing here checks them for null.
     */
    private final String value;
    private final String subtitle;
    private final String displayName;

    public LayoutDevice(float x, float y, int backgroundColor, PlaceholderFlag placeholderFlag, BindFlag bindFlag,
                        String value, String subtitle, String displayName) {
        this.x = x;
        this.y = y;
        this.backgroundColor = backgroundColor;
        this.placeholderFlag = placeholderFlag;
        this.bindFlag = bindFlag;
        this.value = value;
        this.subtitle = subtitle;
        this.displayName = displayName;
    }

    public float getX() { return x; }

    public float getY() { return y; }

    public int getBackgroundColor() { return backgroundColor; }

    public PlaceholderFlag getPlaceholderFlag() { return placeholderFlag; }

    public BindFlag getBindFlag() { return bindFlag; }

    public String getValue() { return value; }

    public String getSubtitle() { return subtitle; }

    public String getDisplayName() { return displayName; }
}

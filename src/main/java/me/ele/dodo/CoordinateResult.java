/*
 * Immutable latitude and longitude in degrees; for points outside the box it holds the input
 * unchanged.
 */
package me.ele.dodo;

/** A point converted by CoordinateConverter. */
public class CoordinateResult {
    private final double latitude;
    private final double longitude;

    public CoordinateResult(double latitude, double longitude) {
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}

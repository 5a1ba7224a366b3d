/*
 * Gets the collector's serial number and the chosen action's type.
 */
package com.draradex.solarmanpro.listener;

/**
 * A next action of a communication check was tapped; type tells which (3, 4 or 5).
 */
public interface CommQualityCheckOnItemClickListener {
    void onItemClick(String collectorSn, int type);
}

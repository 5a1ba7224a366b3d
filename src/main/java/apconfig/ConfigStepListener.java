/*
 * Posted to the main thread in rising order; 4 and 5 may not come.
 */
package apconfig;

/** ApConfigManager's steps: 2 sending the settings, 4 restarting the collector, 5 done. */
public interface ConfigStepListener {
    void onStep(int step);
}

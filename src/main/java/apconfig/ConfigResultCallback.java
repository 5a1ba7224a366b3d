/*
 * ApConfigManager posts this call to the main thread, once per startConfig run.
 */
package apconfig;

/** The end of a configuration by ApConfigManager: 1000 or 2000 on success, else the error code. */
public interface ConfigResultCallback {
    void onResult(int resultCode);
}

/*
 * A system property set at run time wins over the build constant; getServerUrl returns the same
 * address.
 */
package network;

import com.draradex.solarmanbusiness.BuildConfig;

/**
 * The cloud API's address: the setting "cloud.api", by default the build's API_BASE_URL.
 */
public class ServerConfig {

    public static String getBaseUrl() {
        return System.getProperty("cloud.api", BuildConfig.API_BASE_URL);
    }

    public static String getServerUrl() {
        return getBaseUrl();
    }
}

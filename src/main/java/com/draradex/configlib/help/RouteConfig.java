/*
 * Stores the route path and group that the app passes to navigate; the method only records them,
 * and both read null until its first call.
 */
package com.draradex.configlib.help;

/** Where the success page leads: the route the app named. */
public class RouteConfig {
    private static final RouteConfig INSTANCE = new RouteConfig();
    private String path;
    private String group;

    public static RouteConfig getInstance() {
        return INSTANCE;
    }

    public void navigate(String path, String group) {
        this.path = path;
        this.group = group;
    }

    public String getPath() {
        return path;
    }

    public String getGroup() {
        return group;
    }
}

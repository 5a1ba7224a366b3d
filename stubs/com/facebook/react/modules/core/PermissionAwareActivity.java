// Stand-in for React Native's PermissionAwareActivity (react-android): an activity that asks for permissions.
package com.facebook.react.modules.core;

/**
 * Declares none of React Native's permission methods, such as requestPermissions and
 * checkPermission.
 */
public interface PermissionAwareActivity {
}

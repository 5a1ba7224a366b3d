/*
 * Declares an empty final class with no fields or methods.
 */
package com.renneto.module.localUpgrade;

public final class LocalUpgradeHelper {
}

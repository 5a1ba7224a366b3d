/*
 * Receives an OTA upgrade's prepared file, its progress, and its state changes.
 */
package com.draradex.library.localupgrade.upgrade;

import java.io.File;

/** Progress and outcome of {@link OtaUpgrader#startUpgrade}. */
public interface OtaUpgradeListener {
    void onFileReady(File file);

    void onProgress(int progress, OtaUpgradeState state);

    void onStateChanged(OtaUpgradeState state);
}

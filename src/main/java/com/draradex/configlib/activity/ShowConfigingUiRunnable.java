/*
 * Shows header step 2 when ConfigFlowFunc posts it to the main looper from a background thread.
 */
package com.draradex.configlib.activity;

class ShowConfigingUiRunnable implements Runnable {
    final ConfigFlowFunc flow;

    ShowConfigingUiRunnable(ConfigFlowFunc flow) {
        this.flow = flow;
    }

    @Override
    public void run() {
        flow.activity.updateStepUi(2);
    }
}

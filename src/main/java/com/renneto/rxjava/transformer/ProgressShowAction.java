/*
 * When showProgress is set, shows the ProgressTransformer's dialog via the activity's support
 * fragment manager with tag "FragmentDialog". It runs on every subscription.
 */
package com.renneto.rxjava.transformer;

class ProgressShowAction implements rx.functions.Action0 {
    final ProgressTransformer transformer;

    ProgressShowAction(ProgressTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void call() {
        if (transformer.showProgress) {
            transformer.dialog.showDialogSafely(transformer.activity.getSupportFragmentManager(), "FragmentDialog");
        }
    }
}

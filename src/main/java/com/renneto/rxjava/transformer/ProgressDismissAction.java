/*
 * Dismisses the ProgressTransformer's dialog when showProgress is set and a dialog exists. The
 * transformer calls it on termination and on unsubscription.
 */
package com.renneto.rxjava.transformer;

class ProgressDismissAction implements rx.functions.Action0 {
    final ProgressTransformer transformer;

    ProgressDismissAction(ProgressTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void call() {
        if (transformer.showProgress) {
            if (transformer.dialog != null) {
                transformer.dialog.dismissAllowingStateLoss();
            }
        }
    }
}

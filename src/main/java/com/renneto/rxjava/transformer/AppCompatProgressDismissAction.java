/*
 * Dismisses the owning transformer's dialog, but only when showProgress was set and a dialog
 * exists. The transformer runs it both after termination and on unsubscription.
 */
package com.renneto.rxjava.transformer;

class AppCompatProgressDismissAction implements rx.functions.Action0 {
    final AppCompatProgressTransformer transformer;

    AppCompatProgressDismissAction(AppCompatProgressTransformer transformer) {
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

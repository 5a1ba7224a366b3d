/*
 * When showProgress is set, shows the transformer's dialog through the activity's support fragment
 * manager under the tag "FragmentDialog". It runs on every subscription, retries included.
 */
package com.renneto.rxjava.transformer;

class AppCompatProgressShowAction implements rx.functions.Action0 {

    final AppCompatProgressTransformer transformer;

    AppCompatProgressShowAction(AppCompatProgressTransformer transformer) {
        this.transformer = transformer;
    }

    @Override
    public void call() {
        if (transformer.showProgress) {
            transformer.dialog.showDialogSafely(transformer.activity.getSupportFragmentManager(), "FragmentDialog");
        }
    }
}

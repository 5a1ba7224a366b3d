/*
 * Binding for the loading dialog's layout, which has no variables and no bound expressions. It
 * only tags the root with itself; every hook is empty, so it never has pending work and never
 * writes a view.
 */
package com.draradex.apnconfig.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ApnconfigDilogLoadingBindingImpl extends ViewDataBinding {

    public ApnconfigDilogLoadingBindingImpl(DataBindingComponent component, View root) {
        super(component, root, 0);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Refuses every id, so a setVariable call with isQuery or viewModel has no effect.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

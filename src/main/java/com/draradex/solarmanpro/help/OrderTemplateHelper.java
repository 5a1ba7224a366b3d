/*
 * Singleton that answers whether orders can be added. The answer arrives through the listener, but
 * synchronously, inside the call, from the "OP/A2" permission.
 */
package com.draradex.solarmanpro.help;

import android.app.Activity;

/**
 * Whether the business can add orders: it needs an order template, which adding orders grants.
 */
public class OrderTemplateHelper {
    private static final OrderTemplateHelper INSTANCE = new OrderTemplateHelper();

    public interface OnOrderTemplateCheckReceiveListener {
        void onReceive(boolean isAble);
    }

    public static OrderTemplateHelper getInstance() {
        return INSTANCE;
    }

    public void checkIsHasOrderTemplate(Activity activity, OnOrderTemplateCheckReceiveListener listener) {
        // The activity is not used. A null listener throws here.
        listener.onReceive(PermissionHelper.getInstance().checkIsHasInnerPermission("OP/A2"));
    }
}

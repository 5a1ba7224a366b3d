/*
 * A task that b.a(Activity, listener) passes to execute. It runs three checks in order and reports
 * the code of the first one that fails to the listener. Only when all of them pass does it build a
 * request from v_2.a() and the w_2.a result, and hand that request, together with a d callback and
 * 3000L, to request.d.a().
 */
package com.vivo.push.d;

import android.app.Activity;
import android.view.View;

import com.vivo.push.IPushActionListener;
import com.vivo.push.restructure.a_2;
import com.vivo.push.util.v_2;
import com.vivo.push.util.w_2;

/**
         * 在线程池中执行的业务逻辑
         */
final class c_2 implements Runnable {
    final b c;
    final Activity a;
    final IPushActionListener b_3;
    c_2(b outer, Activity context, IPushActionListener listener) {
        this.c = outer;
        this.a = context;
        this.b_3 = listener;
    }
    @Override
    public final void run() {
        // 主要检查上下文情况，以及faaction状态
        int preCheckResult = 0;
        // The null and window checks come first, and short-circuiting keeps the later calls from
        // touching a missing activity, window or decor view.
        if (null == a || a.isFinishing() || a.getWindow() == null
                || a.getWindow().getDecorView() == null
                || View.VISIBLE != a.getWindow().getDecorView().getVisibility()) {
            preCheckResult = 8105;
        } else if (!a_2.a().g().a(16384)) {
            preCheckResult = 8106;
        } else if (a_2.a().f().b(a)) {
            // 已经开启通知
            preCheckResult = 8107;
        } else {
            preCheckResult = 0;
        }
        if (preCheckResult != 0) {
            // The listener is not null here because b.a returns early when it is.
            b_3.onStateChanged(preCheckResult);
            return;
        }
        boolean isInLightTheme = w_2.a(a);
        a notificationRequest =
                new a(new g_2(v_2.a(), isInLightTheme));
        d callback = new d(this);
        com.vivo.push.restructure.request.b requestInfo =
                new com.vivo.push.restructure.request.b<>(notificationRequest, callback, 3000L);
        com.vivo.push.restructure.request.d.a().a(requestInfo);
    }
}

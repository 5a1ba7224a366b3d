/*
 * Runs the same checks as c_2, but it is scheduled by the three-argument b.a after its
 * call-frequency check has passed and recorded the time. The client timestamp becomes the first
 * g_2 argument, and the callback is an f_2 instead of a d.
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
final class e_2 implements Runnable {
    final b d_3;
    final Activity a;
    final IPushActionListener b_3;
    final long c;
    e_2(b outer, Activity context, IPushActionListener listener, long clientRequestTimeStamp) {
        this.d_3 = outer;
        this.a = context;
        this.b_3 = listener;
        this.c = clientRequestTimeStamp;
    }
    @Override
    public final void run() {
        // 主要检查上下文情况，以及faaction状态
        int preCheckResult = 0;
        // The order of these conditions keeps later calls off a null activity, window or decor
        // view.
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
            // A failed check ends the run here, so no request is sent.
            b_3.onStateChanged(preCheckResult);
            return;
        }
        boolean isInLightTheme = w_2.a(a);
        a notificationRequest = new a(
                new g_2(c, v_2.a(), isInLightTheme));
        f_2 callback = new f_2(this);
        com.vivo.push.restructure.request.b requestInfo =
                new com.vivo.push.restructure.request.b<>(notificationRequest, callback, 3000L);
        com.vivo.push.restructure.request.d.a().a(requestInfo);
    }
}

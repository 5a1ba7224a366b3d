package com.vivo.push.d;

import android.app.Activity;
import android.os.SystemClock;

import com.vivo.push.IPushActionListener;
import com.vivo.push.m_2;
import com.vivo.push.util.t_2;

/**
 * 开启通知提示框管理
 */
public final class b {
    /**
     * 静态内部类实现的单例，
     */
    private static final class a {
        private static final b a = new b();
    }
    
    /**
     * 标记为上次弹框时间
     */
    private long a_4 = 0;
    
    /**
     * The holder class is only loaded on the first call, so the single instance is created lazily
     * and only once.
     */
    public static b a() {
        return a.a;
    }
    
    private b(){
    }
    
    /**
     * show the notification guide dialog
     * 
     * @param context
     *            activity the dialog is showing at 
     * @param listener
     *            the result callback
     */
    public final void a(Activity context, IPushActionListener listener) {
        // A null listener makes the call a no-op, because every outcome is reported through it.
        if (null == listener){
            return;
        }
        com.vivo.push.util.g_2.a().execute(new c_2(this, context, listener));
    }
    
    /**
     * 带个时间戳返回来
     * @param context 上下文
     * @param listener ipush listener*/
    public final void a(Activity context, IPushActionListener listener, long clientRequestTimeStamp) {
        if (null == listener){
            return;
        }
        // 方法调用频率重复性校验
        m_2.a();
        // When this check rejects the last recorded time, the caller gets 1002 and a_4 stays
        // unchanged, so a_4 moves only on accepted calls.
        if (!m_2.a(a_4)){
            t_2.c("NotifyGuideDialogManage", "tryShowGuideDialog: isCallingTooQuick, return");
            listener.onStateChanged(1002);
            return;
        }
        // 记录此次弹框时间
        a_4 = SystemClock.elapsedRealtime();
        com.vivo.push.util.g_2.a().execute(new e_2(this, context, listener, clientRequestTimeStamp));
    }
}

/*
 * Logs "delete all profileIds", then calls d.access$5800 with "" where a profile id goes, along
 * with the callback and code 3.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.t_2;

final class g_2 implements Runnable {
    final d b;
    final IPushRequestCallback a;
    g_2(d outer, IPushRequestCallback callback) {
        this.b = outer;
        this.a = callback;
    }
    @Override
    public final void run() {
        t_2.b("delete all profileIds");
        d.access$5800(b, "", a, 3);
    }
}

/*
 * Logs "delete profileId", then passes the outer d, the profile id, the callback and code 2 to
 * d.access$5800.
 */
package com.vivo.push.e;

import com.vivo.push.restructure.request.IPushRequestCallback;
import com.vivo.push.util.t_2;

final class f_2 implements Runnable {
    final d c;
    final String a;
    final IPushRequestCallback b;
    f_2(d outer, String profileId, IPushRequestCallback callback) {
        this.c = outer;
        this.a = profileId;
        this.b = callback;
    }
    @Override
    public final void run() {
        t_2.b("delete profileId");
        d.access$5800(c, a, b, 2);
    }
}

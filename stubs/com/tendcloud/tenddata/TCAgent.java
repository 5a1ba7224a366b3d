// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata, a vendor jar not served): records the events
// the app reports, to the log.
package com.tendcloud.tenddata;

import android.content.Context;
import android.util.Log;

public class TCAgent {
    public static void onEvent(Context context, String eventId, String label) {
        Log.i("TCAgent", eventId + ": " + label);
    }
}

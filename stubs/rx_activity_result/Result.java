// Stands in for RxActivityResult 0.4's result (see RxActivityResult).
package rx_activity_result;

import android.app.Activity;
import android.content.Intent;

/**
 * No getters, where the library's Result exposes targetUI(), resultCode() and data().
 */
public class Result<T extends Activity> {
    private final T targetUI;
    private final int resultCode;
    private final Intent data;

    public Result(T targetUI, int resultCode, Intent data) {
        this.targetUI = targetUI;
        this.resultCode = resultCode;
        this.data = data;
    }
}

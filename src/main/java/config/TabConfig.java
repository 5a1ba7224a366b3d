/*
 * Builds the main screen's tab entries on each call; list order is tab order, so index 0 is
 * realtime and index 1 parameters.
 */
package config;

import com.draradex.localControl.invt_ble.R;
import com.draradex.localControl.invt_ble.bean.TabEntity;

import java.util.Arrays;
import java.util.List;

/** The tabs of the BLE local-mode main screen: realtime values, then parameters. */
public class TabConfig {

    public static List<TabEntity> getTabs() {
        // Arguments run unselected icon, selected icon, then title; the list is fixed-size.
        return Arrays.asList(
                new TabEntity(R.drawable.local_invt_ble_ic_realtime_normal, R.drawable.local_invt_ble_ic_realtime_select,
                        R.string.local_invt_ble_realtime),
                new TabEntity(R.drawable.local_invt_ble_ic_params_normal, R.drawable.local_invt_ble_ic_params_select,
                        R.string.local_invt_ble_params));
    }
}

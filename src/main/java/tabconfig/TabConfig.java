/*
 * Returns the three tabs in display order: overview, realtime and parameters. All three share the
 * same normal and selected icons and differ only in the title string. Arrays.asList gives a
 * fixed-size list, so callers cannot add or remove tabs.
 */
package tabconfig;

import com.draradex.localmode.dy_5407_ble.R;
import com.draradex.localmode.dy_5407_ble.bean.TabEntity;

import java.util.Arrays;
import java.util.List;

/** The tabs of the 5407 main screen: overview, realtime values, parameters. */
public class TabConfig {

    public static List<TabEntity> getTabs() {
        return Arrays.asList(
                new TabEntity(R.drawable.local_deye_5407_ic_tab_normal, R.drawable.local_deye_5407_ic_tab_select, R.string.local_deye_5407_overview),
                new TabEntity(R.drawable.local_deye_5407_ic_tab_normal, R.drawable.local_deye_5407_ic_tab_select, R.string.local_deye_5407_realtime),
                new TabEntity(R.drawable.local_deye_5407_ic_tab_normal, R.drawable.local_deye_5407_ic_tab_select, R.string.local_deye_5407_params));
    }
}

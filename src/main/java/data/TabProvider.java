/*
 * Builds the aotai tab entries on each call, realtime first and parameters second; both tabs share
 * one icon pair and differ only in title.
 */
package data;

import com.draradex.localmode.aotai.R;
import com.draradex.localmode.aotai.bean.TabEntity;

import java.util.Arrays;
import java.util.List;

/** The tabs of the aotai main screen: realtime values, then parameters. */
public class TabProvider {

    public static List<TabEntity> getTabs() {
        return Arrays.asList(
                new TabEntity(R.drawable.local_3202_ic_tab_normal, R.drawable.local_3202_ic_tab_select, R.string.local_3202_realtime),
                new TabEntity(R.drawable.local_3202_ic_tab_normal, R.drawable.local_3202_ic_tab_select, R.string.local_3202_params));
    }
}

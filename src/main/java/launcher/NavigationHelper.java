/*
 * Decides whether this build may offer a feature, keeps accepted items as a JSON list under one
 * app setting, and opens a stored item by loading its activity class by name. createItem reads
 * that list, replaces any entry with the same id and writes it back, so items persist between
 * runs.
 */
package launcher;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.draradex.commonutil.apputil.AppConfigReader;

import java.util.List;

import model.NavigationItem;
import utils.ParseUtils;

/**
 * Feature navigation: an item is made for this app when its version code lies in the item's range (lowest and
 * Android's lowest version code up to the highest, when given); items once made are kept, and navigating opens the
 * item's activity.
 */
public class NavigationHelper {
    private static final String TAG = "NavigationHelper";
    private static final String KEY_ITEMS = "navigation_items";

    public static List<NavigationItem> loadItems(Context context) {
        return JSON.parseArray(AppConfigReader.getString(context, KEY_ITEMS, "[]"), NavigationItem.class);
    }

    public static NavigationItem createItem(Context context, int id, String highestVersion, int lowestVersion,
                                            int androidVersion, String feature, int harmonyOsVersion, int iosVersion) {
        int versionCode;
        try {
            // Only the installed app's own version code decides; an unknown package yields no
            // item.
            versionCode = context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return null;
        }
        int highest = ParseUtils.parseNumber(highestVersion);
        // lowestVersion and androidVersion are both lower bounds, and a parsed highest of zero or
        // less sets no upper bound; with version code 120, lowest 100, android 110 and highest
        // "150" the item is made, at 160 it is not.
        if (TextUtils.isEmpty(feature) || versionCode < lowestVersion || versionCode < androidVersion
                || (highest > 0 && versionCode > highest)) {
            return null;
        }
        NavigationItem item = new NavigationItem(id, feature);
        List<NavigationItem> items = loadItems(context);
        // Walking backwards keeps removals from shifting the indexes still to visit; afterwards no
        // two entries share an id.
        for (int i = items.size() - 1; i >= 0; i--) {
            if (items.get(i).getId() == id) items.remove(i);
        }
        items.add(item);
        AppConfigReader.saveString(context, KEY_ITEMS, JSON.toJSONString(items));
        return item;
    }

    public static void navigateTo(Context context, NavigationItem item) {
        try {
            // feature must be an activity's fully qualified class name; NEW_TASK lets a
            // non-activity context start it, and an unknown class only logs a warning.
            Intent intent = new Intent(context, Class.forName(item.getFeature()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no feature " + item.getFeature());
        }
    }
}

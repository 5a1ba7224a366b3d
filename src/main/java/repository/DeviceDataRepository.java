/*
 * Reads an asset's JSON array, parses it into directories and keeps those whose password list
 * contains the given password, copying each entry's flags and function codes onto its directory.
 * The result keeps asset order.
 */
package repository;

import android.content.Context;
import android.text.TextUtils;

import com.draradex.local.syw.base.model.bean.item.BaseItem;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import app.quatelor.AssetReaderKt;
import itemloader.ItemLoader;

/**
 * The directories of an item asset that a password opens: each directory names the passwords that open it, whether
 * it is the debug console or is read before it shows, and its read and write function codes.
 */
public final class DeviceDataRepository {

    private DeviceDataRepository() {
    }

    public static List<BaseItem> loadItems(Context context, String source, String password) {
        List<BaseItem> unlocked = new ArrayList<>();
        // A null context or password, or an empty source, gives an empty list without reading the
        // asset.
        if (context == null || TextUtils.isEmpty(source) || password == null) {
            return unlocked;
        }
        try {
            JSONArray array = new JSONArray(AssetReaderKt.readAssetText(context, source));
            List<BaseItem> directories = ItemLoader.parseItems(array, 0);
            // Counts on parseItems returning one directory per array entry in the same order,
            // since index i pairs both.
            for (int i = 0; i < directories.size(); i++) {
                JSONObject json = array.getJSONObject(i);
                JSONArray passwords = json.getJSONArray("passwords");
                for (int k = 0; k < passwords.length(); k++) {
                    if (password.equals(passwords.getString(k))) {
                        BaseItem directory = directories.get(i);
                        directory.setDebug(json.optBoolean("debug"));
                        directory.setNeedPre(json.optBoolean("needPre"));
                        directory.setFunctionCodeRead(json.optString("functionCodeRead"));
                        directory.setFunctionCodeWrite(json.optString("functionCodeWrite"));
                        unlocked.add(directory);
                        // Stops at the first match, so a password listed twice adds the directory
                        // once; missing flags read false and missing codes "".
                        break;
                    }
                }
            }
        } catch (JSONException e) {
            // Any JSON error, including an entry without a "passwords" array, empties the whole
            // result rather than leaving a partial one.
            unlocked.clear();
        }
        return unlocked;
    }
}

/*
 * Reads an asset's text through AssetReaderKt.readAssetText and parses it with fastjson; for each
 * element it builds a catalog bean from its fields and a typed item list, which setter attaches
 * before the catalog is added.
 */
package app.quatelor;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Catalog lists in the app's assets: an array of catalogs, each holding its "items"; an item names
 * its class (relative to the item package) when it is not the base item class.
 */
public final class AssetCatalogs {
    /** Hands a catalog the items read for it. */
    public interface ItemsSetter<C, I> {
        void setItems(C catalog, List<I> items);
    }

    private AssetCatalogs() {
    }

    /** An unreadable list gives no catalogs, a catalog without "items" no items. */
    public static <C, I> List<C> read(Context context, String fileName, Class<C> catalogClass,
                                      Class<I> itemClass, String itemPackage, ItemsSetter<C, I> setter) {
        List<C> catalogs = new ArrayList<>();
        JSONArray array = JSON.parseArray(AssetReaderKt.readAssetText(context, fileName));
        for (int i = 0; array != null && i < array.size(); i++) {
            JSONObject object = array.getJSONObject(i);
            // Removed first so the catalog bean is built without the items field, which setter
            // fills instead.
            JSONArray itemArray = (JSONArray) object.remove("items");
            C catalog = object.toJavaObject(catalogClass);
            List<I> items = new ArrayList<>();
            for (int k = 0; itemArray != null && k < itemArray.size(); k++) {
                JSONObject item = itemArray.getJSONObject(k);
                String className = item.getString("className");
                try {
                    // Example: itemPackage "a.b." and className "X" load a.b.X, so itemPackage
                    // must end with a dot; asSubclass rejects a class that does not extend
                    // itemClass.
                    items.add(item.toJavaObject(className == null ? itemClass
                            : Class.forName(itemPackage + className).asSubclass(itemClass)));
                } catch (ClassNotFoundException e) {
                    // An unknown class name aborts the whole read.
                    throw new IllegalStateException(e);
                }
            }
            setter.setItems(catalog, items);
            catalogs.add(catalog);
        }
        return catalogs;
    }
}

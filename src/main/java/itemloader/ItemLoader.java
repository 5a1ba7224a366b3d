/*
 * Builds a two-level list of BaseItem objects from a JSON asset. loadItems reads the text, and
 * parseItems walks the top-level array of sections. parseSection turns each section into a parent
 * item, and parseItem fills each child. loadRule chooses which BaseItem subclasses are created at
 * particular section and item positions. The display language is fixed once per parseItems call
 * and selects the ZH or EN keys throughout. Any missing required key throws JSONException, which
 * loadItems turns into a null result.
 */
package itemloader;

import android.content.Context;
import android.text.TextUtils;
import android.util.SparseArray;

import com.draradex.local.afore.single.model.bean.item.SpecificationsChildItem;
import com.draradex.local.afore.single.model.bean.item.WorkingMode;
import com.draradex.local.syw.base.model.bean.item.BaseItem;
import com.draradex.local.syw.base.model.bean.item.InputRange;
import com.draradex.local.syw.base.model.bean.item.Register;
import com.draradex.local.syw.c802.model.bean.item.InverterSafetyItem;
import com.draradex.local.syw.c802.model.bean.item.VersionItem;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.localmode.launcher.LocaleHelper;
import app.quatelor.AssetReaderKt;

public final class ItemLoader {

    /**
     * The section's id is its position in the top-level array, and each child's id is its position
     * within the section, so child ids restart at 0 in every section.
     */
    private static BaseItem parseSection(int sectionIndex, JSONObject sectionJson, int loadRule, boolean isChinese) throws JSONException {
        BaseItem section = new BaseItem();
        section.setId(sectionIndex);
        section.setTitle(sectionJson.getString(isChinese ? "directoryZH" : "directoryEN"));

        JSONArray itemsArray = sectionJson.getJSONArray("items");
        int itemCount = itemsArray.length();
        for (int i = 0; i < itemCount; i++) {
            // A plain BaseItem stays whenever no rule matches, including for loadRule 0 or any
            // value above 3.
            BaseItem item = new BaseItem();
            // Use specialized item objects if rules should be applied
            if (loadRule == 1) {
                if (sectionIndex == 1) {
                    item = new InverterSafetyItem();
                } else if (sectionIndex == 3) {
                    item = new WorkingMode();
                }
            } else if (loadRule == 2) {
                // Example: with loadRule 2, items 2 and 3 of section 0 and items 2 to 4 of section
                // 1 become VersionItem. Item 5 of section 1 stays a plain BaseItem.
                if ((sectionIndex == 0 && (i == 2 || i == 3)) || (sectionIndex == 1 && (i == 2 || i == 3 || i == 4))) {
                    item = new VersionItem();
                }
            } else if (loadRule == 3 && sectionIndex == 1) {
                item = new SpecificationsChildItem();
            }
            // parseItem fills the passed object in place and returns it, so the chosen subclass
            // reaches the child list.
            BaseItem parsedChild = parseItem(i, itemsArray.getJSONObject(i), loadRule, isChinese, item);
            section.getChildItemList().add(parsedChild);
        }
        return section;
    }

    private static List<InputRange> parseInputRanges(JSONArray rangesArray) throws JSONException {
        List<InputRange> ranges = new ArrayList<>();
        int count = rangesArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject rangeObj = rangesArray.getJSONObject(i);
            // getDouble throws if min or max is absent or not numeric, which fails the whole load.
            ranges.add(new InputRange(rangeObj.getDouble("min"), rangeObj.getDouble("max")));
        }
        return ranges;
    }

    private static SparseArray<String> parseOptionMap(JSONArray optionArray, boolean isChinese) throws JSONException {
        SparseArray<String> optionMap = new SparseArray<>();
        int count = optionArray.length();
        for (int i = 0; i < count; i++) {
            JSONObject opt = optionArray.getJSONObject(i);
            // SparseArray.put replaces an existing key, so a duplicate key keeps the text of the
            // later entry.
            optionMap.put(opt.getInt("key"), opt.getString(isChinese ? "valueZH" : "valueEN"));
        }
        return optionMap;
    }

    private static List<Register> parseRegisters(JSONArray registersArray) throws JSONException {
        List<Register> registers = new ArrayList<>();
        int count = registersArray.length();
        for (int i = 0; i < count; i++) {
            registers.add(new Register(registersArray.getString(i)));
        }
        return registers;
    }

    public static List<BaseItem> loadItems(Context context, String filename, int loadRule) {
        // Returns null rather than an empty list for a null context, a null or empty filename, or
        // invalid JSON, so callers must check for null.
        if (context == null || TextUtils.isEmpty(filename)) return null;

        String jsonStr = AssetReaderKt.readAssetText(context, filename);

        try {
            // A JSONException from any level, whether malformed text or a missing required key,
            // ends the load with null; no partial list is returned.
            return parseItems(new JSONArray(jsonStr), loadRule);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * The sections of an item asset already read, each with its items.
     */
    public static List<BaseItem> parseItems(JSONArray jArray, int loadRule) throws JSONException {
        List<BaseItem> itemList = new ArrayList<>();
        // Only the exact language code zh selects Chinese keys; every other value uses the EN
        // keys.
        boolean isChinese = "zh".equals(LocaleHelper.getLanguage());
        int sectionCount = jArray.length();
        for (int p = 0; p < sectionCount; p++) {
            BaseItem section = parseSection(p, jArray.getJSONObject(p), loadRule, isChinese);
            itemList.add(section);
        }
        return itemList;
    }

    private static BaseItem parseItem(int itemIndex, JSONObject itemJson, int loadRule, boolean isChinese, BaseItem item) throws JSONException {
        item.setId(itemIndex);
        item.setTitle(itemJson.getString(isChinese ? "titleZH" : "titleEN"));
        item.setRegisters(parseRegisters(itemJson.getJSONArray("registers")));

        int type = itemJson.getInt("interactionType");
        item.setInteractionType(type);
        item.setParserRule(itemJson.getInt("parserRule"));

        // interactionType 1 reads inputRanges only if present. Types 2, 3 and 5 require
        // optionRanges and throw without it. Other types, such as 4, get neither.
        if (type == 1) {
            if (itemJson.has("inputRanges")) {
                item.setInputRanges(parseInputRanges(itemJson.getJSONArray("inputRanges")));
            }
        } else if (type == 2 || type == 3 || type == 5) {
            item.setOptionRanges(parseOptionMap(itemJson.getJSONArray("optionRanges"), isChinese));
        }

        // ratio and unit are required for every item, whatever its type.
        item.setRatio(itemJson.getDouble("ratio"));
        item.setUnit(itemJson.getString("unit"));
        return item;
    }
}

/*
 * Groups items and command groups under a bilingual title. Its language is a static separate from
 * the one in BaseItemEntity, so both must be set to switch every title. Being static, it is not
 * part of the serialized state.
 */
package com.draradex.localControl.invt_ble.bean.item;

import java.io.Serializable;
import java.util.List;

public final class CatalogEntity implements Serializable {
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String language) {
        CatalogEntity.language = language;
    }

    private int id;
    private int index;
    private String catalogTitle_en;
    private String catalogTitle_zh;
    /**
     * The setters store the given lists directly, so later changes to those lists show through the
     * getters.
     */
    private List<CommandGroup> commandGroups;
    private List<BaseItemEntity> items;

    public String getCatalogTitle() {
        // "zh" in any case selects the Chinese title; null or any other value returns the English
        // one.
        return "zh".equalsIgnoreCase(getLanguage()) ? getCatalogTitle_zh() : getCatalogTitle_en();
    }

    public String getCatalogTitle_en() {
        return catalogTitle_en;
    }

    public String getCatalogTitle_zh() {
        return catalogTitle_zh;
    }

    public List<CommandGroup> getCommandGroups() {
        return commandGroups;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<BaseItemEntity> getItems() {
        return items;
    }

    public void setCatalogTitle_en(String catalogTitle_en) {
        this.catalogTitle_en = catalogTitle_en;
    }

    public void setCatalogTitle_zh(String catalogTitle_zh) {
        this.catalogTitle_zh = catalogTitle_zh;
    }

    public void setCommandGroups(List<CommandGroup> commandGroups) {
        this.commandGroups = commandGroups;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setItems(List<BaseItemEntity> items) {
        this.items = items;
    }
}

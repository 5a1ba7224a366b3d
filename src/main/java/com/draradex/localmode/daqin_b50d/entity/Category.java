/*
 * Holds one catalog entry: an id, an ordering index, a title in English and in Chinese, and lists
 * of instruction groups and items. getCatalogTitle picks the title using a language code in a
 * static field that every Category shares. This field is separate from OptionRange's own language
 * field, so each must be set on its own.
 */
package com.draradex.localmode.daqin_b50d.entity;

import java.io.Serializable;
import java.util.List;

public class Category implements Serializable {
    /**
     * Process-wide, so one call to setLanguage changes the title every Category instance returns.
     */
    private static String language;

    public static String getLanguage() {
        return language;
    }

    public static void setLanguage(String lgct) {
        Category.language = lgct;
    }

    private int id;

    private String catalogTitle_en;

    private String catalogTitle_zh;

    private int index;

    private List<InstructionGroup> instructionGroups;

    private List<Item> items;

    public String getCatalogTitle() {
        // The match ignores case and falls back to English for anything else. For example, "ZH"
        // returns the Chinese title, while null or "en" return the English one.
        if ("zh".equalsIgnoreCase(getLanguage())) {
            return getCatalogTitle_zh();
        }
        return getCatalogTitle_en();
    }

    public String getCatalogTitle_en() {
        return catalogTitle_en;
    }

    public String getCatalogTitle_zh() {
        return catalogTitle_zh;
    }

    public int getId() {
        return id;
    }

    public int getIndex() {
        return index;
    }

    public List<InstructionGroup> getInstructionGroups() {
        return instructionGroups;
    }

    public List<Item> getItems() {
        return items;
    }

    public void setCatalogTitle_en(String catalogTitle_en) {
        this.catalogTitle_en = catalogTitle_en;
    }

    public void setCatalogTitle_zh(String catalogTitle_zh) {
        this.catalogTitle_zh = catalogTitle_zh;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setInstructionGroups(List<InstructionGroup> instructionGroups) {
        this.instructionGroups = instructionGroups;
    }

    public void setItems(List<Item> items) {
        this.items = items;
    }
}

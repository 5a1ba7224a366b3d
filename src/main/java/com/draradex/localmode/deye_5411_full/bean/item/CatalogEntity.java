/*
 * Holds one catalog section: the command groups to send and the items sorted into it after the
 * replies are parsed, with English and Chinese titles. getCatalogTitle picks the title through
 * this class's own static language, which is separate from BaseItemEntity's. Both fields must be
 * set for catalog and item titles to use the same language.
 */
package com.draradex.localmode.deye_5411_full.bean.item;

import java.io.Serializable;
import java.util.List;

public final class CatalogEntity implements Serializable {
    /**
     * Private static shared by every catalog. "zh" ignoring case selects the Chinese title, and
     * anything else, including null, selects English. Setting BaseItemEntity's language does not
     * change it.
     */
    private static String language;
    public static String getLanguage(){
        return language;
    }
    public static void setLanguage(String language) {
        CatalogEntity.language = language;
    }


    private int id;
    private int index;
    private String catalogTitle_en;
    private String catalogTitle_zh;

    private List<CommandGroup> commandGroups; // 需要发的命令组
    private List<BaseItemEntity> items; // 命令组解析后根据catalog分类整理

    public int getId() {
        return id;
    }
    public void setId(int id) {
        this.id = id;
    }
    public int getIndex() {
        return index;
    }
    public void setIndex(int index) {
        this.index = index;
    }
    public String getCatalogTitle_en() {
        return catalogTitle_en;
    }
    public void setCatalogTitle_en(String catalogTitle_en) {
        this.catalogTitle_en = catalogTitle_en;
    }
    public String getCatalogTitle_zh() {
        return catalogTitle_zh;
    }
    public void setCatalogTitle_zh(String catalogTitle_zh) {
        this.catalogTitle_zh = catalogTitle_zh;
    }
    public String getCatalogTitle() {
        if ("zh".equalsIgnoreCase(getLanguage())){
            return getCatalogTitle_zh();
        }
        return getCatalogTitle_en();
    }
    public List<CommandGroup> getCommandGroups() {
        return commandGroups;
    }
    public void setCommandGroups(List<CommandGroup> commandGroups) {
        this.commandGroups = commandGroups;
    }
    public List<BaseItemEntity> getItems() {
        return items;
    }
    public void setItems(List<BaseItemEntity> items) {
        this.items = items;
    }
}

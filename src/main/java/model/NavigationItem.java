/*
 * Mutable bean stored in the settings JSON list; the empty constructor and setters let fastjson
 * rebuild items in NavigationHelper.loadItems.
 */
package model;

/**
 * A native feature JavaScript navigates to: its id and the activity class that shows it.
 */
public class NavigationItem {
    /**
     * id is what createItem matches when it replaces an item.
     */
    private int id;
    private String feature;

    public NavigationItem() {
    }

    public NavigationItem(int id, String feature) {
        this.id = id;
        this.feature = feature;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getFeature() {
        return feature;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }
}

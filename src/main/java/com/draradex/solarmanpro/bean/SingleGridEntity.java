/*
 * An immutable cell record: all four fields are final, set by the constructor and exposed only
 * through getters, so a changed cell needs a new object.
 */
package com.draradex.solarmanpro.bean;

/**
 * One cell of a grid of people or businesses: its place, id, name and picture.
 */
public class SingleGridEntity {
    private final int index;
    private final String id;
    private final String name;
    private final String image;

    /**
     * index is stored as given; nothing here checks it against other cells.
     */
    public SingleGridEntity(int index, String id, String name, String image) {
        this.index = index;
        this.id = id;
        this.name = name;
        this.image = image;
    }

    public int getIndex() {
        return index;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getImage() {
        return image;
    }
}

/*
 * Plain holder of a person's id, name and photo, filled through setters and null until set.
 * UserRelationBean reaches it through its nested UserInfoDtoBean.
 */
package com.draradex.solarmanpro.bean.user;

/**
 * A person's card: id, name and photo.
 */
public class UserInfoBean {
    private String id;
    private String name;
    private String photo;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }
}

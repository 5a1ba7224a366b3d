/*
 * Holds one page of users related to a plant, as returned by
 * PlantServiceImpl.getPlantRelationUserList; data is null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.UserRelationBean;
import java.util.List;

/**
 * The users related to a plant.
 */
public class PlantCRelationsRetBean extends BaseRetBean {
    private List<UserRelationBean> data;

    public List<UserRelationBean> getData() {
        return data;
    }

    public void setData(List<UserRelationBean> data) {
        this.data = data;
    }
}

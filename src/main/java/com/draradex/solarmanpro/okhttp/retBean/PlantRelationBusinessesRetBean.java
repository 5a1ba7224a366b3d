/*
 * Holds one page of businesses related to a plant, the reply to
 * PlantServiceImpl.getPlantRelationBusinessList; data stays null until set.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.user.BusinessRelationBean;
import java.util.List;

/**
 * The businesses related to a plant.
 */
public class PlantRelationBusinessesRetBean extends BaseRetBean {
    private List<BusinessRelationBean> data;

    public List<BusinessRelationBean> getData() {
        return data;
    }

    public void setData(List<BusinessRelationBean> data) {
        this.data = data;
    }
}

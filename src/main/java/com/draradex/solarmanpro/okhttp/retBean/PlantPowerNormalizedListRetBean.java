/*
 * Holds plants in the reply's rank order, each with its id, name and normalized power. Each entry
 * also carries the plant's relation entity and the role codes attached to it. The list order is
 * the ranking, and nothing here sorts or re-sorts it.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import com.draradex.solarmanpro.bean.permission.RelationEntity;
import com.draradex.solarmanpro.bean.permission.RoleCodeItemEntity;
import java.util.List;

/**
 * Plants ranked by their normalized power (kWh per kWp).
 */
public class PlantPowerNormalizedListRetBean extends BaseRetBean {
    private List<CommonBean> common;

    public List<CommonBean> getCommon() {
        return common;
    }

    public void setCommon(List<CommonBean> common) {
        this.common = common;
    }

    public static class CommonBean {
        private String powerStationId;
        private String stationName;
        /**
         * Text, not a number. Compared as strings, "10.2" sorts before "9.8", so parse it before
         * any numeric comparison.
         */
        private String normalizedPower;
        /**
         * Both this and roleCode are permission beans that stay null until set.
         */
        private RelationEntity entityRel;
        /**
         * May be null or empty; check before iterating.
         */
        private List<RoleCodeItemEntity> roleCode;

        public String getPowerStationId() {
            return powerStationId;
        }

        public void setPowerStationId(String powerStationId) {
            this.powerStationId = powerStationId;
        }

        public String getStationName() {
            return stationName;
        }

        public void setStationName(String stationName) {
            this.stationName = stationName;
        }

        public String getNormalizedPower() {
            return normalizedPower;
        }

        public void setNormalizedPower(String normalizedPower) {
            this.normalizedPower = normalizedPower;
        }

        public RelationEntity getEntityRel() {
            return entityRel;
        }

        public void setEntityRel(RelationEntity entityRel) {
            this.entityRel = entityRel;
        }

        public List<RoleCodeItemEntity> getRoleCode() {
            return roleCode;
        }

        public void setRoleCode(List<RoleCodeItemEntity> roleCode) {
            this.roleCode = roleCode;
        }
    }
}

/*
 * Keeps a business card two levels deep, from orgDto to org. Reading it means calling getOrgDto
 * and then getOrg, and either call may return null.
 */
package com.draradex.solarmanpro.bean.user;

/**
 * A business related to a plant.
 */
public class BusinessRelationBean {
    private OrgDtoBean orgDto;

    public OrgDtoBean getOrgDto() {
        return orgDto;
    }

    public void setOrgDto(OrgDtoBean orgDto) {
        this.orgDto = orgDto;
    }

    public static class OrgDtoBean {
        private UserOrgBean org;

        public UserOrgBean getOrg() {
            return org;
        }

        public void setOrg(UserOrgBean org) {
            this.org = org;
        }
    }
}

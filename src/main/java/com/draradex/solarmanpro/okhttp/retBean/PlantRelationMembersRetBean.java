/*
 * Holds one page of members, each nested three deep: data entry, then orgUserDto, then userInfo. A
 * caller reads a member as getData().get(i).getOrgUserDto().getUserInfo(). Any step in that chain
 * may be null until set, so each needs a check.
 */
package com.draradex.solarmanpro.okhttp.retBean;

import java.util.List;

/**
 * The members of the user's business who look after a plant.
 */
public class PlantRelationMembersRetBean extends BaseRetBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    public static class DataBean {
        private OrgUserDtoBean orgUserDto;

        public OrgUserDtoBean getOrgUserDto() {
            return orgUserDto;
        }

        public void setOrgUserDto(OrgUserDtoBean orgUserDto) {
            this.orgUserDto = orgUserDto;
        }

        /**
         * Its nested UserInfoBean adds nothing to the shared user bean it extends, so the shared
         * bean's getters are what callers use.
         */
        public static class OrgUserDtoBean {
            private UserInfoBean userInfo;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            /** A member's card: id, name and photo. */
            public static class UserInfoBean extends com.draradex.solarmanpro.bean.user.UserInfoBean {
            }
        }
    }
}

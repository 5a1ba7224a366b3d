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

        public static class OrgUserDtoBean {
            private UserInfoBean userInfo;

            public UserInfoBean getUserInfo() {
                return userInfo;
            }

            public void setUserInfo(UserInfoBean userInfo) {
                this.userInfo = userInfo;
            }

            public static class UserInfoBean {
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
        }
    }
}

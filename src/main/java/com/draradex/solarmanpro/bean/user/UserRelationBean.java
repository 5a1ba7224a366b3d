/*
 * Wraps a UserInfoBean two levels deep through UserInfoDtoBean, the same shape
 * BusinessRelationBean uses for a business. getUserInfoDto and then getUserInfo may each return
 * null, so callers check both.
 */
package com.draradex.solarmanpro.bean.user;

/**
 * A user related to a plant.
 */
public class UserRelationBean {
    private UserInfoDtoBean userInfoDto;

    public UserInfoDtoBean getUserInfoDto() {
        return userInfoDto;
    }

    public void setUserInfoDto(UserInfoDtoBean userInfoDto) {
        this.userInfoDto = userInfoDto;
    }

    public static class UserInfoDtoBean {
        private UserInfoBean userInfo;

        public UserInfoBean getUserInfo() {
            return userInfo;
        }

        public void setUserInfo(UserInfoBean userInfo) {
            this.userInfo = userInfo;
        }
    }
}

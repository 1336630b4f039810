/*
 * Carries the user's nickname and bound mobile number from the user-info reply; Gson matches the
 * field names to the JSON keys directly, with no annotations.
 */
package cn.fenvonor.uv.api.result;

/**
 * Description: UserGetUserInfo Class
 * api Interface Class
 */

public class UserGetUserInfoResult extends RequestResult {
    private String user_name;   //用户名（昵称）
    private String mobile;      //绑定的手机号

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}

package cn.fenvonor.uv.api.result;

public class UserGetUserInfoResult extends RequestResult {
    private String user_name;
    private String mobile;

    public String getUser_name() {
        return user_name;
    }

    public String getMobile() {
        return mobile;
    }
}

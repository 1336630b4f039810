package cn.fenvonor.uv.api.result;

public class UserLoginResult extends RequestResult {
    private int user_id;
    private String user_name;

    public int getUser_id() {
        return user_id;
    }

    public String getUser_name() {
        return user_name;
    }
}

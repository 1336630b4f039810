/*
 * Carries the id and name returned by login; keys match the field names directly, and user_id
 * stays 0 if the reply omits it.
 */
package cn.fenvonor.uv.api.result;

/**
 * Description: UserLogin Class
 * api Interface Class
 */

public class UserLoginResult extends RequestResult {
    private int user_id;        //用户ID
    private String user_name;   //用户名

    public int getUser_id() {
        return user_id;
    }

    public void setUser_id(int user_id) {
        this.user_id = user_id;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }
}

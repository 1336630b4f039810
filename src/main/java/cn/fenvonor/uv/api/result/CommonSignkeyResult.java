/*
 * Carries the reply to a signing-key request: a task id, the time the key was made, the key itself
 * and when it expires, with both times kept as unix-time strings. The fields keep snake_case
 * names, so a deserializer that matches keys to field names needs them unchanged.
 */
package cn.fenvonor.uv.api.result;

/**
 * Description: CommonSignkey Class
 * api Interface Class
 */

public class CommonSignkeyResult extends RequestResult {
    private int id;     //签名key任务id
    private String unix;    //生成签名key时的当前unix时间
    private String sign_key;    //签名的key，由后端随机生成，在获取签名的时候传入
    private String exp_time;    //超时时间（unix时间）key失效时间，超时后调用获取后续的操作失败，需要重新获取签名key

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getUnix() {
        return unix;
    }

    public void setUnix(String unix) {
        this.unix = unix;
    }

    public String getSign_key() {
        return sign_key;
    }

    public void setSign_key(String sign_key) {
        this.sign_key = sign_key;
    }

    public String getExp_time() {
        return exp_time;
    }

    public void setExp_time(String exp_time) {
        this.exp_time = exp_time;
    }
}

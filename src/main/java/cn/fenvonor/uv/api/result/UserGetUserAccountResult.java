/*
 * Holds the user's two account balances as floats. A missing key leaves 0.0, and a float keeps
 * only about seven significant digits.
 */
package cn.fenvonor.uv.api.result;

/**
 * Description: UserGetUserAccount Class
 * api Interface Class
 */

public class UserGetUserAccountResult extends RequestResult {
    private float youbi;//元宝

    private float point;//积分

    public float getYoubi() {
        return youbi;
    }

    public void setYoubi(float youbi) {
        this.youbi = youbi;
    }

    public float getPoint() {
        return point;
    }

    public void setPoint(float point) {
        this.point = point;
    }
}

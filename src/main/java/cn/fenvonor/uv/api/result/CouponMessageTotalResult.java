package cn.fenvonor.uv.api.result;

public class CouponMessageTotalResult extends RequestResult {
    private int num;

    public int getNum() {
        return num;
    }
}

package cn.fenvonor.uv.api.result;

/**
 * Description: CouponMessageTotal Class
 * api Interface Class
 */

public class CouponMessageTotalResult extends RequestResult {
    /**
     * An absent "num" key leaves 0, the same as no messages.
     */
    private int num;    //纸条（消息）数量，大于0时在“我的纸条”上显示

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}

package cn.fenvonor.uv.api.result;

public class CouponUploadImgResult extends RequestResult {
    private String url;

    public String getUrl() {
        return url;
    }
}

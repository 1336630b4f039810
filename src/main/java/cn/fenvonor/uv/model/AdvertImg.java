package cn.fenvonor.uv.model;

/**
 * A banner or advert: its picture and the page it opens.
 */
public class AdvertImg {
    /**
     * No setters: Gson fills both fields by reflection from the "title_pic" and "url" keys.
     */
    private String title_pic;
    private String url;

    public String getTitle_pic() {
        return title_pic;
    }

    public String getUrl() {
        return url;
    }
}

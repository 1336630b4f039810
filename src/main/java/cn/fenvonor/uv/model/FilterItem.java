package cn.fenvonor.uv.model;

/**
 * One choice of a filter list: the id sent to the server, the text shown and an optional icon.
 */
public class FilterItem {
    private int id;
    private String value;
    private int drawable;

    public FilterItem(int id, String value) {
        this.id = id;
        this.value = value;
    }

    public FilterItem(int id, String value, int drawable) {
        this(id, value);
        this.drawable = drawable;
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }

    public int getDrawable() {
        return drawable;
    }
}

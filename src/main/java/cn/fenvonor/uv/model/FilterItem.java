package cn.fenvonor.uv.model;

/**
 * One choice of a filter list: the id sent to the server and the text shown (the icon is not shown).
 */
public class FilterItem {
    private int id;
    private String value;

    public FilterItem(int id, String value) {
        this.id = id;
        this.value = value;
    }

    /**
     * The drawable is accepted but not stored, so the getters return the same as with the
     * two-argument form.
     */
    public FilterItem(int id, String value, int drawable) {
        this(id, value);
    }

    public int getId() {
        return id;
    }

    public String getValue() {
        return value;
    }
}

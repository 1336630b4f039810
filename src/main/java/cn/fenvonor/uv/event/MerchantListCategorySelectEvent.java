package cn.fenvonor.uv.event;

/**
 * The id of the category filter item chosen on the shop tab.
 */
public class MerchantListCategorySelectEvent {
    private int id;

    public MerchantListCategorySelectEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

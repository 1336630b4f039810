package cn.fenvonor.uv.event;

/**
 * The id of the order filter item chosen on the shop tab.
 */
public class MerchantListOrderSelectEvent {
    private int id;

    public MerchantListOrderSelectEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

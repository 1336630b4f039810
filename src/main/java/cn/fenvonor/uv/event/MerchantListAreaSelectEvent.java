package cn.fenvonor.uv.event;

/**
 * The id of the area filter item chosen on the shop tab.
 */
public class MerchantListAreaSelectEvent {
    private int id;

    public MerchantListAreaSelectEvent(int id) {
        this.id = id;
    }

    public int getId() {
        return id;
    }
}

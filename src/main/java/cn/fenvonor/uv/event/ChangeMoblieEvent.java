/*
 * Holds one mutable string, set by the constructor or the setter and returned unchanged.
 */
package cn.fenvonor.uv.event;

public class ChangeMoblieEvent {
    private String moblie;

    public String getMoblie() {
        return moblie;
    }

    public void setMoblie(String moblie) {
        this.moblie = moblie;
    }

    public ChangeMoblieEvent(String moblie) {
        this.moblie = moblie;
    }
}

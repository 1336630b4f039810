/*
 * Carries two int counters, youBi and beiKe, with plain getters and setters.
 */
package cn.fenvonor.uv.event;

public class UpdateAcountEvent {
    private int youBi;
    private int beiKe;

    public int getYouBi() {
        return youBi;
    }

    public void setYouBi(int youBi) {
        this.youBi = youBi;
    }

    public int getBeiKe() {
        return beiKe;
    }

    public void setBeiKe(int beiKe) {
        this.beiKe = beiKe;
    }

    /**
     * Arguments run beiKe first, then youBi, the reverse of the field order, so new
     * UpdateAcountEvent(3, 7) gives beiKe 3 and youBi 7.
     */
    public UpdateAcountEvent(int beiKe, int youBi) {
        this.beiKe = beiKe;
        this.youBi = youBi;
    }

}

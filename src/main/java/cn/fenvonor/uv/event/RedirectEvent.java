package cn.fenvonor.uv.event;

/**
 * Asks the home screen to switch to the tab at index.
 */
public class RedirectEvent {
    private int index;

    /**
     * index must be a tab position the home screen has; nothing here checks it.
     */
    public RedirectEvent(int index) {
        this.index = index;
    }

    public int getIndex() {
        return index;
    }
}

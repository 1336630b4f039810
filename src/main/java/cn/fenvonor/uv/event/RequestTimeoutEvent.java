/*
 * Wraps one boolean flag, given at construction and changeable later through setIsTimeout.
 */
package cn.fenvonor.uv.event;

public class RequestTimeoutEvent {
    private boolean isTimeout;

    public boolean isTimeout() {
        return isTimeout;
    }

    public void setIsTimeout(boolean isTimeout) {
        this.isTimeout = isTimeout;
    }

    public RequestTimeoutEvent(boolean isTimeout) {
        this.isTimeout = isTimeout;
    }

}

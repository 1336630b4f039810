/*
 * Has no setters, so every subscriber sees the connection state as it was when the broadcast
 * arrived.
 */
package cn.fenvonor.uv.event;

/**
 * Posted by NetworkStatusManager whenever connectivity changes.
 */
public class NetworkStatusChangedEvent {
    private boolean connected;

    public NetworkStatusChangedEvent(boolean connected) {
        this.connected = connected;
    }

    public boolean isConnected() {
        return connected;
    }
}

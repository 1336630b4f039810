package cn.fenvonor.uv.event;

import in.srain.cube.app.lifecycle.LifeCycleComponent;

/**
 * Subscriber on EventCenter's bus (subclasses declare public onEvent(X) methods), bound to the
 * lifecycle of its container. It stays registered while the container is paused or hidden, so a
 * screen under another still gets its events, and unregisters when the container is destroyed.
 */
public class EventHandler implements LifeCycleComponent {

    /**
     * The isRegistered check keeps it registered once, however often the container becomes visible
     * again.
     */
    public EventHandler tryToRegisterIfNot() {
        if (!EventCenter.getInstance().isRegistered(this)) {
            EventCenter.getInstance().register(this);
        }
        return this;
    }

    @Override
    public void onBecomesVisible() {
        tryToRegisterIfNot();
    }

    @Override
    public void onBecomesVisibleFromTotallyInvisible() {
    }

    @Override
    public void onBecomesPartiallyInvisible() {
    }

    @Override
    public void onBecomesTotallyInvisible() {
    }

    @Override
    public void onDestroy() {
        // Tied only to destroy; after this the handler gets no events until it is registered
        // again.
        EventCenter.getInstance().unregister(this);
    }
}

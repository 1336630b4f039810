/*
 * Keeps one process-wide greenrobot EventBus, created when the class loads and returned by
 * getInstance.
 */
package cn.fenvonor.uv.event;

import de.greenrobot.event.EventBus;

import in.srain.cube.app.lifecycle.LifeCycleComponentManager;

public class EventCenter {

    private static final EventBus instance = new EventBus();

    private EventCenter() {
    }

    /**
     * Registers the handler as a lifecycle component of the container, then returns that same
     * handler so a caller can keep it in one expression.
     */
    public static EventHandler bindContainerAndHandler(Object container, EventHandler handler) {
        LifeCycleComponentManager.tryAddComponentToContainer(handler, container);
        return handler;
    }

    final public static EventBus getInstance() {
        return instance;
    }
}

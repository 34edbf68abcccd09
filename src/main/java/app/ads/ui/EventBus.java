/*
 * Static front for greenrobot's default bus; register skips subscribers that are already
 * registered, so repeated calls are harmless, and events are sent as BusEvent objects.
 */
package app.ads.ui;

/** The app's event bus, over greenrobot's default bus. */
public class EventBus {

    public static void register(Object subscriber) {
        if (!org.greenrobot.eventbus.EventBus.getDefault().isRegistered(subscriber)) {
            org.greenrobot.eventbus.EventBus.getDefault().register(subscriber);
        }
    }

    public static void unregister(Object subscriber) {
        org.greenrobot.eventbus.EventBus.getDefault().unregister(subscriber);
    }

    public static void sendEvent(BusEvent event) {
        org.greenrobot.eventbus.EventBus.getDefault().post(event);
    }
}

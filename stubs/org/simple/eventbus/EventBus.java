// Stand-in for AndroidEventBus (org.simple.eventbus.EventBus), not served by Maven Central.
package org.simple.eventbus;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tagged event dispatch to {@link Subscriber} methods. Events are delivered on the main thread: at
 * once when posted there, otherwise through a main-looper Handler. A failing subscriber is logged
 * and does not stop delivery to the others.
 */
public class EventBus {
    private static final EventBus DEFAULT = new EventBus();

    private final List<Subscription> subscriptions = new CopyOnWriteArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public static EventBus getDefault() {
        return DEFAULT;
    }

    public synchronized void register(Object subscriber) {
        for (Subscription s : subscriptions) if (s.target == subscriber) return;
        for (Class<?> c = subscriber.getClass(); c != null && !isPlatform(c.getName()); c = c.getSuperclass()) {
            for (Method m : c.getDeclaredMethods()) {
                Subscriber a = m.getAnnotation(Subscriber.class);
                if (a == null || m.getParameterTypes().length != 1) continue;
                m.setAccessible(true);
                subscriptions.add(new Subscription(subscriber, m, a.tag()));
            }
        }
    }

    public synchronized void unregister(Object subscriber) {
        subscriptions.removeIf(s -> s.target == subscriber);
    }

    public void post(Object event) {
        post(event, "");
    }

    /**
     * Every event goes to the main thread in this stub, unlike AndroidEventBus, where a
     * subscriber's thread mode can also ask for delivery on the posting thread or on a background
     * thread.
     */
    public void post(Object event, String tag) {
        if (Looper.myLooper() == Looper.getMainLooper()) deliver(event, tag);
        else mainHandler.post(() -> deliver(event, tag));
    }

    private void deliver(Object event, String tag) {
        for (Subscription s : subscriptions) {
            if (!s.tag.equals(tag) || !s.method.getParameterTypes()[0].isInstance(event) || !subscriptions.contains(s)) continue;
            try {
                s.method.invoke(s.target, event);
            } catch (InvocationTargetException e) {
                Log.e("EventBus", "subscriber " + s.method + " failed on tag " + tag, e.getCause());
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static boolean isPlatform(String name) {
        return name.startsWith("java.") || name.startsWith("android.") || name.startsWith("androidx.");
    }

    private static final class Subscription {
        final Object target;
        final Method method;
        final String tag;

        Subscription(Object target, Method method, String tag) {
            this.target = target;
            this.method = method;
            this.tag = tag;
        }
    }
}

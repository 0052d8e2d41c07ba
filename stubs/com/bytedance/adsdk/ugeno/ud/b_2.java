// Stand-in for the Pangle template SDK's ugeno base component: keeps the attributes it is given
// (i(name, value)), builds with ud(), and hands template events (ud(name, value)) to its listener.
package com.bytedance.adsdk.ugeno.ud;

import android.content.Context;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class b_2<T> {
    /** Receives the events a component raises. */
    public interface EventListener {
        void onEvent(String name, String value);
    }

    public final Context context;
    public final Map<String, String> attributes = new LinkedHashMap<>();
    public EventListener eventListener;
    public boolean built;

    public b_2(Context context) {
        this.context = context;
    }

    /** Sets an attribute. */
    public void i(String name, String value) {
        attributes.put(name, value);
    }

    /** Builds the component. */
    public void ud() {
        built = true;
    }

    /** Raises an event to the listener. */
    public void ud(String name, String value) {
        if (eventListener != null) {
            eventListener.onEvent(name, value);
        }
    }
}

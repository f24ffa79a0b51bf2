// Stand-in for the device's window extension (a host, not rebuilt): keeps layout listeners and reports layout info to them.
package androidx.window.extensions.layout;

import android.app.Activity;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.function.Consumer;

public class WindowLayoutComponent {
    public final LinkedHashMap<Consumer, Activity> listeners = new LinkedHashMap<>();

    public void addWindowLayoutInfoListener(Activity activity, Consumer consumer) {
        listeners.put(consumer, activity);
    }

    public void removeWindowLayoutInfoListener(Consumer consumer) {
        listeners.remove(consumer);
    }

    public void report(Object layoutInfo) {
        for (Consumer consumer : new ArrayList<>(listeners.keySet())) {
            consumer.accept(layoutInfo);
        }
    }
}

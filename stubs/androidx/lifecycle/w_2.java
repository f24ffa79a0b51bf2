// Stand-in for AndroidX's minified lifecycle registry: keeps the events handled and the observers added.
package androidx.lifecycle;

import java.util.ArrayList;

public class w_2 {
    public final ArrayList<n_2> events = new ArrayList<>();
    public final ArrayList<Object> observers = new ArrayList<>();

    public void e(n_2 event) {
        events.add(event);
    }

    public void b(Object observer) {
        observers.add(observer);
    }
}

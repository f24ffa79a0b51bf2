/*
 * Pairs the sink that network change events go to with the ConnectivityManager they are read from.
 * The nested Connectivity class only wraps the manager, so it can be handed around without the
 * sink.
 */
package connectivity;

import android.net.ConnectivityManager;

import io.flutter.plugin.common.EventChannel;

/** The event sink that network changes are sent to, and where they are read from. */
public final class NetworkEventsHolder {
    public final EventChannel.EventSink eventSink;
    public final Connectivity connectivity;

    public NetworkEventsHolder(EventChannel.EventSink eventSink, Connectivity connectivity) {
        this.eventSink = eventSink;
        this.connectivity = connectivity;
    }

    public static final class Connectivity {
        public final ConnectivityManager manager;

        public Connectivity(ConnectivityManager manager) {
            this.manager = manager;
        }
    }
}

// Stand-in for Flutter's EventChannel: only the type this project uses.
package io.flutter.plugin.common;

public class EventChannel {
    public interface EventSink {
        void success(Object event);
    }
}

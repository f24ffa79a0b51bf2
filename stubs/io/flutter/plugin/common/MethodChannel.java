// Stand-in for Flutter's MethodChannel: only the type this project uses.
package io.flutter.plugin.common;

public class MethodChannel {
    public interface Result {
        void notImplemented();
    }
}

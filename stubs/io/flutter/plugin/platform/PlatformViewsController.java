// Stand-in for Flutter's minified PlatformViewsController: counts the hand-overs.
package io.flutter.plugin.platform;

public class PlatformViewsController {
    public int calls;

    public static void b(PlatformViewsController controller) {
        controller.calls++;
    }
}

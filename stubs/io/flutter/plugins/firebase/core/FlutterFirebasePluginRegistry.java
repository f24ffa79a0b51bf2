// Stand-in for Flutter Firebase's minified plugin registry: keeps the registered plugins.
package io.flutter.plugins.firebase.core;

import plugins.PluginInstance;

import java.util.ArrayList;

public class FlutterFirebasePluginRegistry {
    public static final ArrayList<PluginInstance> plugins = new ArrayList<>();

    public static void a(PluginInstance plugin) {
        plugins.add(plugin);
    }
}

package plugins;

/** A plugin instance that registers itself with the plugin registry. */
public interface PluginInstance {
}

// Stand-in for Apache Cordova's PluginEntry (org.apache.cordova:framework, the Cordova host
// program, which no registry serves as a Java package): a plugin that config.xml names.
package org.apache.cordova;

public class PluginEntry {

    /** The name pages call it by. */
    public final String service;
    /** The plugin's class. */
    public final String pluginClass;

    public PluginEntry(String service, String pluginClass) {
        this.service = service;
        this.pluginClass = pluginClass;
    }
}

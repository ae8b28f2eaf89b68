// Stand-in for Apache Cordova's PluginManager (org.apache.cordova:framework, the Cordova host
// program, which no registry serves as a Java package): makes each plugin of config.xml when a
// page first calls it and hands it the call; an unknown service or action is answered with an
// error status.
package org.apache.cordova;

import org.json.JSONArray;
import org.json.JSONException;

import java.util.Collection;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class PluginManager {

    private final Map<String, PluginEntry> entries = new LinkedHashMap<>();
    private final Map<String, CordovaPlugin> plugins = new HashMap<>();
    private final CordovaInterface ctx;
    private final CordovaWebView webView;

    public PluginManager(CordovaWebView webView, CordovaInterface ctx, Collection<PluginEntry> pluginEntries) {
        this.webView = webView;
        this.ctx = ctx;
        for (PluginEntry entry : pluginEntries) {
            entries.put(entry.service, entry);
        }
    }

    public CordovaPlugin getPlugin(String service) {
        CordovaPlugin plugin = plugins.get(service);
        if (plugin == null) {
            PluginEntry entry = entries.get(service);
            if (entry == null) {
                return null;
            }
            try {
                plugin = (CordovaPlugin) Class.forName(entry.pluginClass).getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException("Error adding plugin " + entry.pluginClass + ".", e);
            }
            plugin.privateInitialize(ctx, webView);
            plugins.put(service, plugin);
        }
        return plugin;
    }

    /** One page call: cordova.exec(success, error, service, action, args). */
    public void exec(String service, String action, String callbackId, String rawArgs) {
        CordovaPlugin plugin = getPlugin(service);
        if (plugin == null) {
            webView.sendPluginResult(new PluginResult(PluginResult.Status.CLASS_NOT_FOUND_EXCEPTION), callbackId);
            return;
        }
        CallbackContext callbackContext = new CallbackContext(callbackId, webView);
        try {
            if (!plugin.execute(action, new JSONArray(rawArgs), callbackContext)) {
                callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.INVALID_ACTION));
            }
        } catch (JSONException e) {
            callbackContext.sendPluginResult(new PluginResult(PluginResult.Status.JSON_EXCEPTION));
        } catch (Exception e) {
            LOG.i("PluginManager", "Uncaught exception from plugin " + service + ": " + e);
            callbackContext.error(String.valueOf(e.getMessage()));
        }
    }
}

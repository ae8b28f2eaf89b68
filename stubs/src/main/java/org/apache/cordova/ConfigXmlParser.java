// Stand-in for Apache Cordova's ConfigXmlParser (org.apache.cordova:framework, the Cordova host
// program, which no registry serves as a Java package): reads res/xml/config.xml, its start page
// (<content src>) and its plugins (<feature> with the "android-package" param).
package org.apache.cordova;

import android.content.Context;
import android.content.res.XmlResourceParser;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.ArrayList;

/**
 * Unlike Cordova's own parser, this reads no <preference> tags and takes a plugin class only from
 * an "android-package" param.
 */
public class ConfigXmlParser {

    private static final String TAG = "ConfigXmlParser";
    private static final String ASSET_WWW = "file:///android_asset/www/";

    private String launchUrl = ASSET_WWW + "index.html";
    private final ArrayList<PluginEntry> pluginEntries = new ArrayList<>();

    public String getLaunchUrl() {
        return launchUrl;
    }

    public ArrayList<PluginEntry> getPluginEntries() {
        return pluginEntries;
    }

    public void parse(Context context) {
        int id = context.getResources().getIdentifier("config", "xml", context.getPackageName());
        if (id == 0) {
            LOG.i(TAG, "res/xml/config.xml is missing!");
            return;
        }
        XmlResourceParser xml = context.getResources().getXml(id);
        String service = null;
        try {
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    String name = xml.getName();
                    if ("feature".equals(name)) {
                        service = xml.getAttributeValue(null, "name");
                    } else if ("param".equals(name) && service != null
                            && "android-package".equals(xml.getAttributeValue(null, "name"))) {
                        pluginEntries.add(new PluginEntry(service, xml.getAttributeValue(null, "value")));
                    } else if ("content".equals(name)) {
                        String src = xml.getAttributeValue(null, "src");
                        // A <content> with no src throws here, and a leading slash is kept;
                        // Cordova skips a null src and strips the slash.
                        launchUrl = src.contains("://") ? src : ASSET_WWW + src;
                    }
                } else if (event == XmlPullParser.END_TAG && "feature".equals(xml.getName())) {
                    service = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            LOG.i(TAG, "config.xml: " + e);
        } finally {
            xml.close();
        }
    }
}

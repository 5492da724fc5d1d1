// Stand-in for GrowingIO's analytics settings.
package com.growingio.android.sdk.collection;

/**
 * Keeps no settings, unlike GrowingIO's Configuration.
 */
public class Configuration {
    public Configuration useID() { return this; }
    public Configuration trackAllFragments() { return this; }
    public Configuration setChannel(String channel) { return this; }
}

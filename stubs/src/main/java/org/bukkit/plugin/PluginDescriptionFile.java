/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.plugin;

/** What a plug-in's plugin.yml says of it. */
public class PluginDescriptionFile {

    private final String version;

    /** @param version The plug-in's version */
    public PluginDescriptionFile(String version) {
        // Bukkit reads this from plugin.yml instead.
        this.version = version;
    }

    /** @return The plug-in's version */
    public String getVersion() {
        return this.version;
    }
}

/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.configuration;

/** Thrown when a configuration file holds no valid YAML map. */
public class InvalidConfigurationException extends Exception {

    /** @param message What is wrong */
    public InvalidConfigurationException(String message) {
        super(message);
    }
}

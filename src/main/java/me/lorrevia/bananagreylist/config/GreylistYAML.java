/*
 * Manages greylist.yml in the plugin's data folder, the same way as the applications manager.
 * loadConfiguration creates a fresh YamlConfiguration backed by the jar's greylist.yml defaults,
 * saves it if no file exists, loads the file and returns whether that worked. The loaded object is
 * what GreylistHandler later reads under players.<name> and saves after each change.
 */
package me.lorrevia.bananagreylist.config;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

import me.lorrevia.bananagreylist.BananaGreylist;
import me.lorrevia.bananagreylist.utils.LoggerUtils;

import org.bukkit.configuration.InvalidConfigurationException;
import org.bukkit.configuration.file.YamlConfiguration;

/**
 * Greylist.yml manager.
 *
 */
public class GreylistYAML {

    private YamlConfiguration config;
    private BananaGreylist plugin;
    private File configFile;

    public GreylistYAML(BananaGreylist plugin) {
        this.plugin = plugin;
        // Resolved against getDataFolder; nothing is read until loadConfiguration.
        this.configFile = new File(this.plugin.getDataFolder(), "greylist.yml");
    }

    /**
     * Gets the configuration.
     *
     * @return Yaml configuration
     */
    public YamlConfiguration getConfig() {
        return this.config;
    }

    /**
     * Loads the configuration.
     *
     * @return true if loaded, false if the file couldn't be created or read
     */
    public boolean loadConfiguration() {
        this.config = new YamlConfiguration();
        // Needed so a first-time save copies the bundled defaults into the new file.
        config.options().copyDefaults(true);
        config.options().copyHeader(true);
        config.setDefaults(YamlConfiguration.loadConfiguration(this.plugin.getResource("greylist.yml")));
        try {
            new File("plugins/BananaGreylist/").mkdirs();
            if (!this.configFile.exists()) {
                // Only an absent file is written, so an existing greylist is never replaced here.
                this.config.save(this.configFile);
            }
            this.config.load(this.configFile);
            LoggerUtils.print("Successfully created or loaded greylist.yml.");
            // True only after the load itself succeeded.
            return true;
        } catch (FileNotFoundException ex) {
            LoggerUtils.printException(ex);
        } catch (IOException ex) {
            LoggerUtils.printException(ex);
        } catch (InvalidConfigurationException ex) {
            LoggerUtils.printException(ex);
        }
        // Any logged exception lands here, and onEnable then stops before creating the handlers.
        return false;
    }
}

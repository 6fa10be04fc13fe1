package me.lorrevia.bananagreylist.config;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import me.lorrevia.bananagreylist.utils.LoggerUtils;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * ApplicationsHandler class for applications.yml.
 *
 */
public class ApplicationsHandler {

    private YamlConfiguration config;

    public ApplicationsHandler(YamlConfiguration config) {
        this.config = config;
    }

    /**
     * Gets a list of pending applications.
     *
     * @return List of pending applications' usernames
     */
    public List<String> getApplications() {
        // The list is rebuilt from the top-level keys on every call, so changing it does not touch
        // the config.
        List<String> applications = new ArrayList<String>();
        for (String app : this.config.getKeys(false)) {
            // The commands list shares the file, but is no application.
            if (!app.equals("executewhengreylisted")) {
                applications.add(app);
            }
        }
        return applications;
    }

    /**
     * Removes a pending application.
     *
     * @param player Player to be removed from pending applications
     */
    public void removeApplication(String player) {
        // Setting the key to null drops the player's whole section. An unknown name skips the
        // save.
        if (this.config.get(player) != null) {
            this.config.set(player, null);
            try {
                // This path is relative to the working directory, while ApplicationsYAML loads
                // from getDataFolder(). They name the same file only when the data folder is
                // plugins/BananaGreylist.
                this.config.save("plugins/BananaGreylist/applications.yml");
            } catch (IOException ex) {
                LoggerUtils.printException(ex);
            }
        }
    }

    /**
     * Gets the list of commands to be executed when a player gets accepted.
     *
     * @return List of commands
     */
    public List<String> getCommands() {
        // getStringList gives an empty list when the key is absent, so no commands run.
        return this.config.getStringList("executewhengreylisted");
    }

    /**
     * Adds a new application.
     *
     * @param player Player's username
     * @param age Age of the player
     * @param agree Agree to rules
     * @param other Other information
     */
    public void addApplication(String player, Integer age, String agree, String other) {
        // Writes three children under the player's key and saves at once. Applying again
        // overwrites the earlier values.
        this.config.set(player + ".age", age);
        this.config.set(player + ".other", other);
        this.config.set(player + ".agreetorules", agree);
        try {
            this.config.save("plugins/BananaGreylist/applications.yml");
        } catch (IOException ex) {
            LoggerUtils.printException(ex);
        }
    }

    /**
     * Gets the age of a pending applicant.
     *
     * @param player Applicant to get the age from
     * @return Age
     */
    public int getAge(String player) {
        // getInt returns 0 when the key is missing.
        return this.config.getInt(player + ".age");
    }

    /**
     * Gets the other information given with the application.
     *
     * @param player Applicant to get the information from
     * @return Other information
     */
    public String getOtherInfo(String player) {
        return this.config.getString(player + ".other");
    }

    /**
     * Gets the "Agree to rules" information given with the application.
     *
     * @param player Applicant to get the information from
     * @return Agree to rules
     */
    public String getAcceptedRules(String player) {
        return this.config.getString(player + ".agreetorules");
    }
}

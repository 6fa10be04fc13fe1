package me.lorrevia.bananagreylist.config;

import java.io.IOException;

import me.lorrevia.bananagreylist.utils.LoggerUtils;

import org.bukkit.configuration.file.YamlConfiguration;

/**
 * GreylistHandler class for greylist.yml.
 *
 */
public class GreylistHandler {

    private YamlConfiguration config;

    public GreylistHandler(YamlConfiguration config) {
        this.config = config;
    }

    /**
     * Checks if a player is greylisted.
     *
     * @param player Player to be checked
     * @return true if player is greylisted, false if no
     */
    public boolean isGreylisted(String player) {
        // Any stored value counts, so a player whose flag is false is still greylisted.
        if (this.config.contains("players." + player)) {
            return true;
        }
        return false;
    }

    /**
     * Adds someone to the greylist.
     *
     * @param player Player to be added to the greylist
     * @param first If the player has joined the server for the first time (and also been given authorization)
     */
    public void addToGreylist(String player, boolean first) {
        // The flag is stored at "players.<name>", replacing any earlier value, and written to disk
        // straight away.
        this.config.set("players." + player, first);

        try {
            this.config.save("plugins/BananaGreylist/greylist.yml");
        } catch (IOException ex) {
            LoggerUtils.printException(ex);
        }
    }

    /**
     * Gets first boolean from a player.
     *
     * @param player Player to get the boolean from
     * @return true if the player has been given authorization yet (first join), false if still waiting
     */
    public boolean getFirst(String player) {
        // getBoolean returns false both for a missing key and for a stored false. Use isGreylisted
        // to tell the two apart.
        return this.config.getBoolean("players." + player);
    }

    /**
     * Sets first boolean to given player.
     *
     * @param player Player to set the boolean to
     * @param first Boolean to set
     */
    public void setFirst(String player, boolean first) {
        // Saved as addToGreylist does, so the accepted greeting isn't repeated after a restart.
        this.addToGreylist(player, first);
    }
}

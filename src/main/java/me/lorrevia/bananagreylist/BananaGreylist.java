/*
 * Plugin entry point: on enable it refuses to start while the server whitelist is on, then creates
 * and loads applications.yml and greylist.yml and wraps each loaded configuration in a handler
 * kept in a static field. It then registers the player, block and entity listeners and binds the
 * applications and apply commands to a command executor. Command classes reach the handlers
 * through the static getters, so both getters return null until onEnable gets past config loading.
 * initializeVariables must run first, because loading and event registration both use objects it
 * creates.
 */
package me.lorrevia.bananagreylist;

import java.util.logging.Logger;

import me.lorrevia.bananagreylist.commands.WhitelistCommandHandler;
import me.lorrevia.bananagreylist.config.ApplicationsHandler;
import me.lorrevia.bananagreylist.config.ApplicationsYAML;
import me.lorrevia.bananagreylist.config.GreylistHandler;
import me.lorrevia.bananagreylist.config.GreylistYAML;
import me.lorrevia.bananagreylist.listeners.GreylistBlockListener;
import me.lorrevia.bananagreylist.listeners.GreylistEntityListener;
import me.lorrevia.bananagreylist.listeners.GreylistPlayerListener;
import me.lorrevia.bananagreylist.utils.LoggerUtils;

import org.bukkit.event.Event;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * BananaGreylist plugin class, basically the "everything" class for the plugin;)
 *
 */
public class BananaGreylist extends JavaPlugin {

    /* Variable containers */
    public static final Logger log = Logger.getLogger("Minecraft");
    /**
     * Set by initializeVariables; registerEvents uses it, so it must not run before that.
     */
    public static PluginManager pm;
    /**
     * Static so command classes can reach it through getApplicationsHandler without a plugin
     * reference; it stays null if onEnable returns early.
     */
    private static ApplicationsHandler applicationsHandler;
    private ApplicationsYAML applicationsYaml;
    private GreylistYAML greylistYaml;
    private static GreylistHandler greylistHandler;

    /* Listeners */
    private final GreylistPlayerListener playerListener = new GreylistPlayerListener(this);
    /**
     * Unlike the player listener, the block and entity listeners are built without a plugin
     * reference.
     */
    private final GreylistBlockListener blockListener = new GreylistBlockListener();
    private final GreylistEntityListener entityListener = new GreylistEntityListener();

    @Override
    public void onDisable() {
        LoggerUtils.print("Disabled version " + this.getDescription().getVersion());
    }

    @Override
    public void onEnable() {
        // Returning here registers no listeners and no command executors, and both handler getters
        // keep returning null.
        if (this.getServer().hasWhitelist()) {
            LoggerUtils.printWarning("Sorry, BananaGreylist requires whitelist to be disabled!");
            return;
        }

        // Initialize variables
        this.initializeVariables();

        // Create and load configuration files; one that can't be read stops enabling, so no save overwrites it
        if (!applicationsYaml.loadConfiguration() || !greylistYaml.loadConfiguration()) {
            // The || short-circuits, so greylist.yml is not loaded at all when applications.yml
            // fails.
            return;
        }

        // Create config handlers
        applicationsHandler = new ApplicationsHandler(applicationsYaml.getConfig());
        // Each handler receives the YamlConfiguration its manager just loaded, and it edits and
        // saves that same object.
        greylistHandler = new GreylistHandler(greylistYaml.getConfig());

        // Initialize and register event handlers
        this.registerEvents();

        // Register commands
        getCommand("applications").setExecutor(new WhitelistCommandHandler());
        // Each command gets its own executor instance, although WhitelistCommandHandler dispatches
        // on the label, so one instance could serve both.
        getCommand("apply").setExecutor(new WhitelistCommandHandler());

        LoggerUtils.print("Enabled version " + this.getDescription().getVersion());
    }

    /**
     * Initializes variables.
     */
    private void initializeVariables() {
        pm = this.getServer().getPluginManager();
        // The managers only resolve their file location here; nothing is read until
        // loadConfiguration is called.
        this.applicationsYaml = new ApplicationsYAML(this);
        this.greylistYaml = new GreylistYAML(this);
    }

    /**
     * Registers events.
     */
    private void registerEvents() {
        // All six registrations use Normal priority: join and interact go to the player listener,
        // break and place to the block listener, and target and damage to the entity listener.
        pm.registerEvent(Event.Type.PLAYER_JOIN, this.playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.PLAYER_INTERACT, this.playerListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_BREAK, this.blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.BLOCK_PLACE, this.blockListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENTITY_TARGET, this.entityListener, Event.Priority.Normal, this);
        pm.registerEvent(Event.Type.ENTITY_DAMAGE, this.entityListener, Event.Priority.Normal, this);
    }

    /**
     * Returns the ApplicationsHandler-instance.
     *
     * @return ApplicationsHandler-instance
     */
    public static ApplicationsHandler getApplicationsHandler() {
        // Null before a successful onEnable, so callers must not run before the plugin is enabled.
        return applicationsHandler;
    }

    /**
     * Returns the GreylistHandler-instance.
     *
     * @return GreylistHandler-instance
     */
    public static GreylistHandler getGreylistHandler() {
        // Null until onEnable has loaded greylist.yml.
        return greylistHandler;
    }
}

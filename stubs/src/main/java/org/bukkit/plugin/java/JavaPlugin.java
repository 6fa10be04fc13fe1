/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.plugin.java;

import java.io.File;
import java.io.InputStream;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.plugin.PluginDescriptionFile;

/** A plug-in's main class, created and handed its parts by the server. */
public abstract class JavaPlugin {

    private Server server;
    private PluginDescriptionFile description;
    private File dataFolder;
    private Map<String, PluginCommand> commands;

    /**
     * Hands the plug-in its parts; the server calls this before onEnable.
     *
     * @param server The server
     * @param description What plugin.yml says of the plug-in
     * @param dataFolder The folder of the plug-in's files
     * @param commands The plug-in's commands by name and alias
     */
    public final void initialize(Server server, PluginDescriptionFile description, File dataFolder,
            Map<String, PluginCommand> commands) {
        // Bukkit's initialize also takes the loader, jar file and class loader.
        this.server = server;
        this.description = description;
        this.dataFolder = dataFolder;
        this.commands = commands;
    }

    /** @return The server the plug-in runs on */
    public Server getServer() {
        return this.server;
    }

    /** @return What plugin.yml says of the plug-in */
    public PluginDescriptionFile getDescription() {
        return this.description;
    }

    /** @return The folder of the plug-in's files, plugins/NAME */
    public File getDataFolder() {
        return this.dataFolder;
    }

    /**
     * @param filename A resource's name
     * @return The resource from the plug-in's classpath, or null
     */
    public InputStream getResource(String filename) {
        return this.getClass().getClassLoader().getResourceAsStream(filename);
    }

    /**
     * @param name A command's name
     * @return The command, or null if plugin.yml doesn't declare it
     */
    public PluginCommand getCommand(String name) {
        // A map handed in here; Bukkit asks the server instead.
        return this.commands.get(name);
    }

    /** Called when the plug-in is enabled. */
    public void onEnable() {
    }

    /** Called when the plug-in is disabled. */
    public void onDisable() {
    }
}

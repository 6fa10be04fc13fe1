/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit;

import org.bukkit.command.CommandSender;
import org.bukkit.plugin.PluginManager;

/** The server a plug-in runs on. */
public interface Server {

    /** @return true if the server's whitelist is on */
    boolean hasWhitelist();

    /** @return The plug-in manager, where listeners are registered */
    PluginManager getPluginManager();

    /**
     * Runs a command line as the given sender.
     *
     * @param sender Who runs the command
     * @param commandLine The command line, without its slash
     * @return true if a plug-in command ran it
     */
    boolean dispatchCommand(CommandSender sender, String commandLine);

    /** @return The console's command sender */
    CommandSender getConsoleSender();
}

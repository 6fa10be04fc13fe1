/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.command;

/** Runs a command when it is typed. */
public interface CommandExecutor {

    /**
     * @param sender Who typed the command
     * @param command The command
     * @param label The command's name or alias, as typed
     * @param args The arguments
     * @return false to have the command's usage sent to the sender
     */
    boolean onCommand(CommandSender sender, Command command, String label, String[] args);
}

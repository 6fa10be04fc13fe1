/*
 * Routes each invocation by the label the sender typed to a fresh ApplicationsCommand or
 * ApplyCommand, and runs it immediately on the calling thread.
 */
package me.lorrevia.bananagreylist.commands;

import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

/**
 * CommandExecutor for whitelist commands.
 *
 */
public class WhitelistCommandHandler implements CommandExecutor {

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // The label is compared ignoring case, so "Apps" and "APPLICATIONS" reach the same command
        // class.
        if (label.equalsIgnoreCase("applications") || label.equalsIgnoreCase("apps")) {
            new ApplicationsCommand(label, args, sender).command();
        } else if (label.equalsIgnoreCase("apply")) {
            new ApplyCommand(label, args, sender).command();
        }
        // Always true, so Bukkit never prints the plugin.yml usage, even for a label that matched
        // neither branch.
        return true;
    }
}

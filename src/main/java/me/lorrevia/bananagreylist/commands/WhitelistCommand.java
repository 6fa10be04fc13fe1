/*
 * Base for the command classes. The constructor keeps the label, arguments and sender that Bukkit
 * passed, for subclasses to read, and command() carries out the action. WhitelistCommandHandler
 * creates one instance per invocation.
 */
package me.lorrevia.bananagreylist.commands;

import org.bukkit.command.CommandSender;

/**
 * Superclass for other whitelist command classes.
 *
 */
public abstract class WhitelistCommand {

    protected String commandLabel;
    protected String[] commandArgs;
    protected CommandSender commandSender;

    public WhitelistCommand(String commandLabel, String[] commandArgs, CommandSender commandSender) {
        this.commandLabel = commandLabel;
        this.commandArgs = commandArgs;
        this.commandSender = commandSender;
    }

    public abstract void command();
}

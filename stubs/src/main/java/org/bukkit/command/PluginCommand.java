/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.command;

/** A command that a plug-in declares in its plugin.yml. */
public class PluginCommand extends Command {

    private final String usage;
    private CommandExecutor executor;

    /** @param usage The usage line from plugin.yml */
    public PluginCommand(String usage) {
        this.usage = usage;
    }

    /** @param executor The executor that runs the command */
    public void setExecutor(CommandExecutor executor) {
        this.executor = executor;
    }

    /**
     * Runs the command through its executor; sends the usage when there is none or it returns false.
     *
     * @param sender Who typed the command
     * @param label The command's name or alias, as typed
     * @param args The arguments
     */
    public void execute(CommandSender sender, String label, String[] args) {
        if (this.executor == null || !this.executor.onCommand(sender, this, label, args)) {
            // No usage line throws here; Bukkit then sends nothing.
            sender.sendMessage(this.usage.replace("<command>", label));
        }
    }
}

/*
 * Handles /applications for players. With no arguments it lists pending applicants. With "<name>
 * view" it shows the stored age, rules answer and other info. With "<name> deny" or "<name>
 * accept" it removes the pending entry, and on accept it also adds the name to the greylist. On
 * accept, an applicant who is online is stored with true and the configured commands run at once,
 * while an offline one is stored with false. Non-player senders get no reply, and two arguments
 * with an unknown action do nothing.
 */
package me.lorrevia.bananagreylist.commands;

import me.lorrevia.bananagreylist.BananaGreylist;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /applications-command handler.
 *
 */
public class ApplicationsCommand extends WhitelistCommand {

    public ApplicationsCommand(String commandLabel, String[] commandArgs, CommandSender commandSender) {
        super(commandLabel, commandArgs, commandSender);
    }

    @Override
    public void command() {
        // Check if sender was a player
        if (!(this.commandSender instanceof Player)) {
            // Console senders are ignored silently; the executor still returns true, so Bukkit
            // prints no usage either.
            return;
        }

        Player player = (Player) this.commandSender;

        if (this.commandArgs.length == 0) {
            // Show list of pending applications
            player.sendMessage(ChatColor.WHITE + "--------------------");
            // getApplications builds a fresh list from the file's top-level keys on each call, so
            // this branch builds it up to three times.
            player.sendMessage(ChatColor.GREEN + "There are " + BananaGreylist.getApplicationsHandler().getApplications().size() + " pending applications.");
            if (BananaGreylist.getApplicationsHandler().getApplications().size() > 0) {
                // Example: for the list [Alex, Sam], toString gives "[Alex, Sam]", '[' becomes a
                // space and ']' becomes '.', which prints "Pending applications: Alex, Sam."
                player.sendMessage(ChatColor.GREEN + "Pending applications:" + ChatColor.DARK_GREEN + BananaGreylist.getApplicationsHandler().getApplications().toString().replace('[', ' ').replace(']', '.'));
            }
            player.sendMessage(ChatColor.WHITE + "--------------------");
        } else if (this.commandArgs.length == 2 && this.commandArgs[1].equalsIgnoreCase("view")) {
            // View greylist application
            if (BananaGreylist.getApplicationsHandler().getApplications().contains(this.commandArgs[0])) {
                // contains is case-sensitive, so the name must match the stored key exactly, while
                // the action word "view" is matched ignoring case.
                String application = this.commandArgs[0];
                player.sendMessage(ChatColor.WHITE + "--------------------");
                player.sendMessage(ChatColor.GREEN + application + "'s greylist application:");
                // YamlConfiguration.getInt returns 0 when the key is missing.
                player.sendMessage(ChatColor.GREEN + "Age: " + ChatColor.DARK_GREEN + BananaGreylist.getApplicationsHandler().getAge(application));
                player.sendMessage(ChatColor.GREEN + "Agreed to rules: " + ChatColor.DARK_GREEN + BananaGreylist.getApplicationsHandler().getAcceptedRules(application));
                player.sendMessage(ChatColor.GREEN + "Other information: " + ChatColor.DARK_GREEN + BananaGreylist.getApplicationsHandler().getOtherInfo(application));
                player.sendMessage(ChatColor.GREEN + "To accept or deny his/her application, please use /applications " + application + " accept/deny.");
                player.sendMessage(ChatColor.WHITE + "--------------------");
            } else {
                player.sendMessage(ChatColor.RED + "The application you were looking for was not found!");
            }
        } else if (this.commandArgs.length == 2) {

            // Two arguments whose action is neither deny nor accept reach neither branch and send
            // nothing.
            if (this.commandArgs[1].equalsIgnoreCase("deny")) {

                // Denying only removes the entry and adds nothing to the greylist, so
                // ApplyCommand's checks will let the same player apply again.
                if (BananaGreylist.getApplicationsHandler().getApplications().contains(this.commandArgs[0])) {

                    // Remove from pending applications
                    BananaGreylist.getApplicationsHandler().removeApplication(this.commandArgs[0]);

                    // Send message to administrator
                    player.sendMessage(ChatColor.GREEN + this.commandArgs[0] + "'s application has been denied.");

                    // Send message to player if online
                    if (Bukkit.getPlayer(this.commandArgs[0]) != null) {
                        // The player is looked up again here, not reused from the null check.
                        Bukkit.getPlayer(this.commandArgs[0]).sendMessage(ChatColor.RED + "Your greylist application has been denied. For a specific reason please ask an administrator.");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "The application you were looking for was not found!");
                }
            } else if (this.commandArgs[1].equalsIgnoreCase("accept")) {
                if (BananaGreylist.getApplicationsHandler().getApplications().contains(this.commandArgs[0])) {

                    // Add to greylist
                    if (Bukkit.getPlayer(this.commandArgs[0]) != null) {
                        // The boolean is stored under players.<name> in greylist.yml; true is used
                        // only when the applicant is online at the moment of acceptance.
                        BananaGreylist.getGreylistHandler().addToGreylist(this.commandArgs[0], true);

                        // Run commands
                        for (String command : BananaGreylist.getApplicationsHandler().getCommands()) {
                            // Every entry of executewhengreylisted is sent to the console sender
                            // verbatim, in list order, and only on this online path.
                            Bukkit.getServer().dispatchCommand(Bukkit.getServer().getConsoleSender(), command);
                        }
                    } else {
                        // An offline applicant is greylisted with false, and no commands run at
                        // this point.
                        BananaGreylist.getGreylistHandler().addToGreylist(this.commandArgs[0], false);
                    }

                    // Remove from pending applications
                    BananaGreylist.getApplicationsHandler().removeApplication(this.commandArgs[0]);

                    // Send message to administrator
                    player.sendMessage(ChatColor.GREEN + this.commandArgs[0] + "'s application has been accepted.");

                    // Send message to player if online
                    if (Bukkit.getPlayer(this.commandArgs[0]) != null) {
                        // The online check is repeated, so a player who left during this handler
                        // gets no message.
                        Bukkit.getPlayer(this.commandArgs[0]).sendMessage(ChatColor.GREEN + "Your greylist application has been accepted. You can now play on the server.");
                    }
                } else {
                    player.sendMessage(ChatColor.RED + "The application you were looking for was not found!");
                }
            }
        } else {
            // Send usage
            this.sendUsage(player);
        }
    }

    /**
     * Sends the usage of the command.
     *
     * @param player Player to send the usage to
     */
    private void sendUsage(Player player) {
        // Shown for zero arguments only when there is something to list, and for any argument
        // count other than zero or two.
        player.sendMessage(ChatColor.DARK_GREEN + "Usage: /applications [player] [view/deny/accept]");
    }
}

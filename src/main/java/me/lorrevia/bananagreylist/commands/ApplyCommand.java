/*
 * Handles /apply. A player who is neither greylisted nor already pending gives an age, a rules
 * answer and free text. These are stored through ApplicationsHandler.addApplication, which saves
 * applications.yml. The player is then told, and each online player with the admin permission is
 * sent the view command for the new entry. The checks run in a fixed order: greylisted, already
 * applied, argument count, then age parsing. Any failure replies and stops before anything is
 * stored.
 */
package me.lorrevia.bananagreylist.commands;

import me.lorrevia.bananagreylist.BananaGreylist;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;

/**
 * /apply command handler.
 *
 */
public class ApplyCommand extends WhitelistCommand {

    public ApplyCommand(String commandLabel, String[] commandArgs, CommandSender commandSender) {
        super(commandLabel, commandArgs, commandSender);
    }

    @Override
    public void command() {
        // Check if sender was a player
        if (!(this.commandSender instanceof Player)) {
            return;
        }

        // The player's name is the key used both for the greylist check and for the pending entry.
        Player player = (Player) this.commandSender;

        // Check if player is greylisted
        if (BananaGreylist.getGreylistHandler().isGreylisted(player.getName())) {
            // Checked before the pending check, so a greylisted player never reaches the
            // application store.
            player.sendMessage(ChatColor.RED + "You are already greylisted!");
            return;
        }

        // Check if player has already applied
        if (BananaGreylist.getApplicationsHandler().getApplications().contains(player.getName())) {
            // A second /apply is refused, so the stored entry is never overwritten by the player.
            player.sendMessage(ChatColor.RED + "You have already applied for greylisting!");
            return;
        }

        // Send usage
        if (this.commandArgs.length < 3) {
            // At least three arguments are needed, so the other-information part must hold at
            // least one word.
            this.sendUsage(player);
            return;
        }

        // These defaults are always replaced or abandoned before anything is stored.
        int age = 0;
        String rules = "";
        String other = "";

        // Set age
        try {
            // Any int text parses; for example "-5" is stored as -5, while "ten" throws and ends
            // the command.
            age = Integer.parseInt(this.commandArgs[0]);
        } catch (Exception e) {
            player.sendMessage(ChatColor.RED + "The age you entered was invalid.");
            return;
        }

        // Set rules
        try {
            // The second argument is stored exactly as typed, so "yes" and "true" are kept as
            // different strings.
            rules = this.commandArgs[1];
        } catch (Exception e) {
            player.sendMessage(ChatColor.RED + "The agree to rules-argument must be " + ChatColor.DARK_RED + "true " + ChatColor.RED + "or " + ChatColor.DARK_RED + "false" + ChatColor.RED + ".");
            return;
        }

        // Set other info
        for (int argument = 2; argument < this.commandArgs.length; argument++) {
            other = other + " " + this.commandArgs[argument];
        }

        // Add player to pending applications
        BananaGreylist.getApplicationsHandler().addApplication(player.getName(), age, rules, other);

        // Send info message
        player.sendMessage(ChatColor.GREEN + "You have applied for greylisting. Online admins have been notified and you will receive a message of the state of your application as soon as possible.");

        // Send info message to administrators
        for (Player online : Bukkit.getOnlinePlayers()) {
            // Only players holding this exact permission node are notified.
            if (online.hasPermission("bananagreylist.admin.*")) {
                online.sendMessage(ChatColor.WHITE + "--------------------");
                online.sendMessage(ChatColor.DARK_GREEN + player.getName() + ChatColor.GREEN + " has applied for greylisting. To see his application details please use:");
                online.sendMessage(ChatColor.DARK_GREEN + "/applications " + player.getName() + " view");
                online.sendMessage(ChatColor.WHITE + "--------------------");
            }
        }
    }

    /**
     * Sends the usage of the command.
     *
     * @param player Player to send the usage to
     */
    private void sendUsage(Player player) {
        // Shown when fewer than three arguments are given.
        player.sendMessage(ChatColor.DARK_GREEN + "Usage: /apply [age] [agree to rules yes/no] [other information]");
    }
}

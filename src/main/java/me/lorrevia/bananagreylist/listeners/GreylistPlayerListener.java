package me.lorrevia.bananagreylist.listeners;

import me.lorrevia.bananagreylist.BananaGreylist;

import org.bukkit.ChatColor;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.event.player.PlayerListener;

/**
 * PlayerListener that handles the Bukkit event onPlayerInteract(PlayerInteractEvent) and 
 * onPlayerJoin(PlayerJoinEvent).
 * <br><br>
 * Doesn't allow interacting if the player isn't greylisted.
 */
public class GreylistPlayerListener extends PlayerListener {
    
    /**
     * Instance of the plugin.
     */
    private BananaGreylist plugin;
    
    /**
     * Creates the listener for the given plugin instance.
     *
     * @param plugin Instance of the plugin.
     */
    public GreylistPlayerListener(BananaGreylist plugin) {
        this.plugin = plugin;
    }
    
    /**
     * Tells the player if there's applications pending if he has permission 
     * bananagreylist.admin.*, handles greylisting if the player has permission 
     * bananagreylist.ignore and tells the player about /apply if he hasn't applied yet.
     *
     * @param event the PlayerJoinEvent
     */
    @Override
    public void onPlayerJoin(PlayerJoinEvent event) { 
        // Tell the player about pending applications if he has permission.
        if (event.getPlayer().hasPermission("bananagreylist.admin.*")) {
            event.getPlayer().sendMessage(ChatColor.GREEN + "There are "+ChatColor.DARK_GREEN + BananaGreylist.getApplicationsHandler().getApplications().size()+ChatColor.GREEN + " pending greylisting applications.");
        }
        // Check if player has permission bananagreylist.ignore
        if (event.getPlayer().hasPermission("bananagreylist.ignore")) {
            // Greylist the player if he's not greylisted
            if (!BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName())) {
                // Runs before the pending and accepted checks below, so a player added here
                // already counts as greylisted when they read the handler.
                BananaGreylist.getGreylistHandler().addToGreylist(event.getPlayer().getName(), true);
            }
        }
        // Check if the player's greylist application is pending
        if (BananaGreylist.getApplicationsHandler().getApplications().contains(event.getPlayer().getName())) {
            event.getPlayer().sendMessage(ChatColor.RED + "Your greylist application is still pending. Check back later.");
        }
        // Check if the player's greylist application was just accepted
        if (BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName()) && !BananaGreylist.getGreylistHandler().getFirst(event.getPlayer().getName())) {
            // Reached only when the player is greylisted and getFirst is false. setFirst(name,
            // true) below keeps this block to one run per player.
            event.getPlayer().sendMessage(ChatColor.GREEN + "While you were gone your application was accepted, have fun!");
            // Dispatch the application handler's commands as the console
            for (String command : BananaGreylist.getApplicationsHandler().getCommands()) {
                // Every configured command is dispatched once per accepted player, with console
                // rights, not the player's own. An empty command list just skips the loop.
                this.plugin.getServer().dispatchCommand(this.plugin.getServer().getConsoleSender(), command);
            }
            // Set after the commands run, so the greeting and commands are not repeated on later
            // joins.
            BananaGreylist.getGreylistHandler().setFirst(event.getPlayer().getName(), true);
        }
        // Tell the player to apply if he isn't greylisted
        if (!BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName())) {
            // Checked last, so a player greylisted above through bananagreylist.ignore never sees
            // this prompt.
            event.getPlayer().sendMessage(ChatColor.GREEN+"Welcome! In order to play on this server you must apply for greylisting with "+ChatColor.DARK_GREEN+"/apply [age] [agreetorules yes/no] [other information]"+ChatColor.GREEN+".");
        }
    }
    
    /**
     * Cancels the player's interaction with the world if he isn't greylisted.
     * 
     * @param event The PlayerInteractEvent
     */
    @Override
    public void onPlayerInteract(PlayerInteractEvent event) {
        if (!BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName())) {
            // No message here, unlike the block listener, since interact events can fire many
            // times per click. Block placing and breaking are checked separately.
            event.setCancelled(true);
        }
    }

}

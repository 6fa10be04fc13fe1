package me.lorrevia.bananagreylist.listeners;

import me.lorrevia.bananagreylist.BananaGreylist;

import org.bukkit.ChatColor;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockListener;
import org.bukkit.event.block.BlockPlaceEvent;

/**
 * BlockListener that handles the Bukkit event onBlockBreak(BlockBreakEvent)
 * and onBlockPlace(BlockPlaceEvent).
 * <br><br>
 * Doesn't allow building if the player isn't greylisted.
 * 
 */
public class GreylistBlockListener extends BlockListener {

    /**
     * Tells a player to use /apply if he isn't greylisted
     * when breaking blocks.
     *
     * @param event the BlockBreakEvent
     */
    @Override
    public void onBlockBreak(BlockBreakEvent event) {
        // Lookup is by player name, so the greylist must store names in the same form Bukkit
        // reports them.
        if (!BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName())) {
            event.getPlayer().sendMessage(ChatColor.RED + "In order to play on the server, you have to apply using /apply!");
            // Cancelling stops the block from breaking. The message above is sent on every
            // attempt, so a held break repeats it.
            event.setCancelled(true);
        }
    }
    
    /**
     * Tells a player to use /apply if he isn't greylisted
     * when placing blocks.
     *
     * @param event the BlockPlaceEvent
     */
    @Override
    public void onBlockPlace(BlockPlaceEvent event) {
        // Same rule as breaking, so placing and breaking stay in step.
        if (!BananaGreylist.getGreylistHandler().isGreylisted(event.getPlayer().getName())) {
            event.getPlayer().sendMessage(ChatColor.RED + "In order to play on the server, you have to apply using /apply!");
            // Cancelling keeps the block out of the world. Build checks here and in the interact
            // listener must agree.
            event.setCancelled(true);
        }
    }
}

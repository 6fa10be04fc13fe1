/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired when a player breaks a block. */
public class BlockBreakEvent extends Event {

    private final Player player;

    /** @param player The player */
    public BlockBreakEvent(Player player) {
        // Bukkit's constructor also takes the block.
        this.player = player;
    }

    /** @return The player */
    public Player getPlayer() {
        return this.player;
    }
}

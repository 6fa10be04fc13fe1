/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.block;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired when a player places a block. */
public class BlockPlaceEvent extends Event {

    private final Player player;

    /** @param player The player */
    public BlockPlaceEvent(Player player) {
        // Bukkit's constructor also takes the blocks and item.
        this.player = player;
    }

    /** @return The player */
    public Player getPlayer() {
        return this.player;
    }
}

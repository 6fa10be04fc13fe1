/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.Event;

/** Fired when a player joins. */
public class PlayerJoinEvent extends Event {

    private final Player player;

    /** @param player The player */
    public PlayerJoinEvent(Player player) {
        // Bukkit's constructor also takes a join message.
        this.player = player;
    }

    /** @return The player */
    public Player getPlayer() {
        return this.player;
    }
}

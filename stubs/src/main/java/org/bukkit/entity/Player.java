/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.entity;

import org.bukkit.command.CommandSender;

/** A player who is online. */
public interface Player extends Entity, CommandSender {

    /** @return The player's name */
    String getName();

    /**
     * @param permission A permission
     * @return true if the player holds it
     */
    boolean hasPermission(String permission);
}

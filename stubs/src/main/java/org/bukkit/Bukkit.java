/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit;

import org.bukkit.entity.Player;

/** Static access to the running server. */
public final class Bukkit {

    static StandInServer server;

    /** Hidden: only static members. */
    private Bukkit() {
    }

    /** @return The running server */
    public static Server getServer() {
        return server;
    }

    /**
     * @param name A player's name
     * @return The player, or null if he isn't online
     */
    public static Player getPlayer(String name) {
        // Exact names only; Bukkit also takes a name's start.
        return server.getPlayer(name);
    }

    /** @return The players who are online */
    public static Player[] getOnlinePlayers() {
        return server.getOnlinePlayers();
    }
}

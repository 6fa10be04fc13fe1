/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.player;

import org.bukkit.event.Listener;

/** Listens to player events; a plug-in overrides the ones it handles. */
public class PlayerListener implements Listener {

    /** @param event Fired when a player joins */
    public void onPlayerJoin(PlayerJoinEvent event) {
    }

    /** @param event Fired when a player clicks */
    public void onPlayerInteract(PlayerInteractEvent event) {
    }
}

/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.block;

import org.bukkit.event.Listener;

/** Listens to block events; a plug-in overrides the ones it handles. */
public class BlockListener implements Listener {

    /** @param event Fired when a player breaks a block */
    public void onBlockBreak(BlockBreakEvent event) {
    }

    /** @param event Fired when a player places a block */
    public void onBlockPlace(BlockPlaceEvent event) {
    }
}

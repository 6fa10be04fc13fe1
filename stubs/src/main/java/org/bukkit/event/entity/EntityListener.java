/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.entity;

import org.bukkit.event.Listener;

/** Listens to entity events; a plug-in overrides the ones it handles. */
public class EntityListener implements Listener {

    /** @param event Fired when a mob targets an entity */
    public void onEntityTarget(EntityTargetEvent event) {
    }

    /** @param event Fired when an entity takes damage */
    public void onEntityDamage(EntityDamageEvent event) {
    }
}

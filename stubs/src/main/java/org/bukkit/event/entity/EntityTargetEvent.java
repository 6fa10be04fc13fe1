/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Fired when a mob targets an entity. */
public class EntityTargetEvent extends Event {

    private final Entity target;

    /** @param target The entity targeted */
    public EntityTargetEvent(Entity target) {
        // Bukkit also takes the targeting mob and reason.
        this.target = target;
    }

    /** @return The entity targeted */
    public Entity getTarget() {
        return this.target;
    }
}

/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

/** Fired when an entity takes damage. */
public class EntityDamageEvent extends Event {

    private final Entity entity;

    /** @param entity The entity damaged */
    public EntityDamageEvent(Entity entity) {
        // Bukkit's constructor also takes a cause and damage.
        this.entity = entity;
    }

    /** @return The entity damaged */
    public Entity getEntity() {
        return this.entity;
    }
}

/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;

/** Fired when an entity takes damage from another one. */
public class EntityDamageByEntityEvent extends EntityDamageEvent {

    private final Entity damager;

    /**
     * @param damager The entity that deals the damage
     * @param entity The entity damaged
     */
    public EntityDamageByEntityEvent(Entity damager, Entity entity) {
        // Bukkit's constructor also takes a cause and damage.
        super(entity);
        this.damager = damager;
    }

    /** @return The entity that deals the damage */
    public Entity getDamager() {
        return this.damager;
    }
}

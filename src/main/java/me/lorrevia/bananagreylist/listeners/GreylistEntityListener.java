package me.lorrevia.bananagreylist.listeners;

import me.lorrevia.bananagreylist.BananaGreylist;

import org.bukkit.entity.Entity;
import org.bukkit.entity.Player;
import org.bukkit.event.entity.EntityDamageByEntityEvent;
import org.bukkit.event.entity.EntityDamageEvent;
import org.bukkit.event.entity.EntityListener;
import org.bukkit.event.entity.EntityTargetEvent;

/**
 * EntityListener that handles the Bukkit event onEntityTarget(EntityTargetEvent)
 * and onEntityDamage(EntityDamageEvent).
 * <br><br>
 * Doesn't allow fighting if the player isn't greylisted: mobs don't target him,
 * and he neither takes nor deals damage.
 */
public class GreylistEntityListener extends EntityListener {

    /**
     * Keeps mobs from targeting a player who isn't greylisted.
     *
     * @param event the EntityTargetEvent
     */
    @Override
    public void onEntityTarget(EntityTargetEvent event) {
        // No message here: target and damage events fire many times, as interact events do.
        if (this.isGuest(event.getTarget())) {
            event.setCancelled(true);
        }
    }

    /**
     * Cancels damage taken or dealt by a player who isn't greylisted.
     *
     * @param event the EntityDamageEvent
     */
    @Override
    public void onEntityDamage(EntityDamageEvent event) {
        // For a hit the damager is checked as well, so a guest's blow is cancelled whoever it
        // lands on, a greylisted player or a mob.
        if (this.isGuest(event.getEntity())
                || (event instanceof EntityDamageByEntityEvent && this.isGuest(((EntityDamageByEntityEvent) event).getDamager()))) {
            event.setCancelled(true);
        }
    }

    /**
     * Checks if an entity is a player who isn't greylisted.
     *
     * @param entity Entity to be checked
     * @return true if the entity is a player who isn't greylisted
     */
    private boolean isGuest(Entity entity) {
        // Anything but a player fails instanceof, a null target included, so mobs are never guests
        // and a null target is never cancelled.
        return entity instanceof Player && !BananaGreylist.getGreylistHandler().isGreylisted(((Player) entity).getName());
    }
}

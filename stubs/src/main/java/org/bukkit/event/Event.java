/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event;

/** Something that happens on the server; every event here can be cancelled. */
public abstract class Event {

    private boolean cancelled;

    /** @return true if a listener cancelled the event */
    public boolean isCancelled() {
        return this.cancelled;
    }

    /** @param cancel true to cancel the event, false to let it go through */
    public void setCancelled(boolean cancel) {
        this.cancelled = cancel;
    }

    /** The kinds of event a listener can be registered for. */
    public enum Type {
        /**
         * Bukkit also has Lowest, Low, High, Highest and Monitor.
         */
        PLAYER_JOIN, PLAYER_INTERACT, BLOCK_BREAK, BLOCK_PLACE, ENTITY_TARGET, ENTITY_DAMAGE
    }

    /** The priorities a listener can be registered with. */
    public enum Priority {
        Normal
    }
}

/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.plugin;

import org.bukkit.event.Event;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

/** Keeps the listeners that plug-ins register. */
public interface PluginManager {

    /**
     * @param type The kind of event
     * @param listener The listener, whose method for that kind is called
     * @param priority The priority
     * @param plugin The plug-in that registers it
     */
    void registerEvent(Event.Type type, Listener listener, Event.Priority priority, JavaPlugin plugin);
}

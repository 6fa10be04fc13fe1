/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.event;

/** Something that listens to events. */
public interface Listener {
}

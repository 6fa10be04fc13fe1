/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.entity;

/** A player, a mob or any other thing in the world. */
public interface Entity {
}

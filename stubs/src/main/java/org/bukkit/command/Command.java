/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.command;

/** A command that can be typed. */
public abstract class Command {
}

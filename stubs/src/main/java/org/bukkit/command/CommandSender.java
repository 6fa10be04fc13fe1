/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit.command;

/** Someone who can send commands and receive messages: a player or the console. */
public interface CommandSender {

    /** @param message The message to send to this sender */
    void sendMessage(String message);
}

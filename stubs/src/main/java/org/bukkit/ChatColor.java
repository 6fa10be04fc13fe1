/* Stand-in for the Bukkit server API: only what BananaGreylist calls. */
package org.bukkit;

/** Colours of chat text, written into a message as a section sign and a code. */
public enum ChatColor {
    /**
     * Only five of Bukkit's colours.
     */
    DARK_GREEN('2'), DARK_RED('4'), GREEN('a'), RED('c'), WHITE('f');

    private final char code;

    /** @param code The colour's code */
    ChatColor(char code) {
        this.code = code;
    }

    /** @return The section sign and the colour's code */
    @Override
    public String toString() {
        return "\u00A7" + this.code;
    }
}

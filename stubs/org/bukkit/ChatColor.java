// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

public enum ChatColor {
    /**
     * Only three constants here.
     */
    BLUE('9'), BOLD('l'), GOLD('6');

    private final char code;
    ChatColor(char code) { this.code = code; }
    public String toString() { return "\u00a7" + code; }
    public static String translateAlternateColorCodes(char alt, String s) { return s.replaceAll(alt + "([0-9a-fk-orA-FK-OR])", "\u00a7$1"); }
    public static String stripColor(String s) { return s.replaceAll("\u00a7[0-9a-fk-orA-FK-OR]", ""); }
}

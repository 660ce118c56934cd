// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

public enum Sound { ENTITY_WOLF_HOWL }

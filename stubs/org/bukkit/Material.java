// Stand-in for the Bukkit server API (not the real server).
package org.bukkit;

public enum Material { AIR, AMETHYST_SHARD, ANVIL, BEACON, BLUE_STAINED_GLASS_PANE, DIAMOND_BLOCK, GOLD_BLOCK, IRON_BLOCK, IRON_INGOT, PLAYER_HEAD, PRISMARINE_SHARD }

// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.event.entity;

import org.bukkit.entity.Player;

public class PlayerDeathEvent {
    private final Player player;

    public PlayerDeathEvent(Player player) { this.player = player; }
    public Player getEntity() { return player; }
}

// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.event.player;

import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;

public class PlayerInteractEvent {
    private final Player player;
    private final Action action;
    private boolean cancelled;

    public PlayerInteractEvent(Player player, Action action) {
        this.player = player;
        this.action = action;
    }

    public Action getAction() { return action; }
    public Player getPlayer() { return player; }
    /**
     * Cancelling changes nothing in this stub.
     */
    public void setCancelled(boolean cancel) { cancelled = cancel; }
}

// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.inventory.meta;

import java.util.List;

public class ItemMeta {
    private String displayName;
    private List<String> lore;
    private int customModelData;
    private boolean unbreakable;

    public String getDisplayName() { return displayName; }
    public void setDisplayName(String name) { displayName = name; }
    public List<String> getLore() { return lore; }
    public void setLore(List<String> lore) { this.lore = lore; }
    public int getCustomModelData() { return customModelData; }
    /**
     * Passing null throws here, while Bukkit takes null to clear the value.
     */
    public void setCustomModelData(Integer data) { customModelData = data; }
    public void setUnbreakable(boolean unbreakable) { this.unbreakable = unbreakable; }
}

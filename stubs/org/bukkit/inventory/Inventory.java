// Stand-in for the Bukkit server API (not the real server).
package org.bukkit.inventory;

public class Inventory {
    private final Object holder;
    private final ItemStack[] items;
    final String title;

    public Inventory(Object holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public Object getHolder() { return holder; }
    public int getSize() { return items.length; }
    public ItemStack getItem(int slot) { return items[slot]; }
    public void setItem(int slot, ItemStack item) { items[slot] = item; }

    /**
     * Fills only empty slots, never stacks onto like items, and silently drops overflow; Bukkit
     * stacks and returns leftovers.
     */
    public void addItem(ItemStack... added) {
        for (ItemStack item : added)
            for (int i = 0; i < items.length; i++)
                if (items[i] == null) {
                    items[i] = item;
                    break;
                }
    }
}

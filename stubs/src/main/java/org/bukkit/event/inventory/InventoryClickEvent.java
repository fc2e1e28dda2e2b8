// Stand-in for the server API: a click on an item while an inventory is open.
package org.bukkit.event.inventory;

import org.bukkit.entity.HumanEntity;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class InventoryClickEvent {
	private final HumanEntity who;
	private final Inventory inventory;
	private final ItemStack item;
	private boolean cancelled;

	/**
	 * Unlike Bukkit's event, this one is built from the clicker, inventory and item directly, with
	 * no view, slot or click type.
	 */
	public InventoryClickEvent(HumanEntity who, Inventory inventory, ItemStack item) {
		this.who = who;
		this.inventory = inventory;
		this.item = item;
	}

	public ItemStack getCurrentItem() {
		return item;
	}

	public Inventory getInventory() {
		return inventory;
	}

	public HumanEntity getWhoClicked() {
		return who;
	}

	public boolean isCancelled() {
		return cancelled;
	}

	public void setCancelled(boolean cancelled) {
		this.cancelled = cancelled;
	}
}

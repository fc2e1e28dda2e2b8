// Stand-in for the server API: a being that can have an inventory open.
package org.bukkit.entity;

import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;

public interface HumanEntity extends InventoryHolder {
	void openInventory(Inventory inventory);
}

// Stand-in for the server API: whatever an inventory belongs to.
package org.bukkit.inventory;

public interface InventoryHolder {
}

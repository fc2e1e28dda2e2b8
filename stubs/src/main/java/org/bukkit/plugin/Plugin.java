// Stand-in for the server API: a plugin, as the server knows it.
package org.bukkit.plugin;

public interface Plugin {
}

// Stand-in for the server API: the materials the plugin and its config name, by numeric id.
package org.bukkit;

public enum Material {
	STONE(1), WOOL(35), BARRIER(166), PAPER(339), BOOK(340);

	private final int id;

	Material(int id) {
		this.id = id;
	}

	public static Material getMaterial(int id) {
		for (Material m : values()) {
			if (m.id == id) return m;
		}
		return null;
	}
}

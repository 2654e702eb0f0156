// Stand-in for the Bukkit API.
package org.bukkit.block;

import java.util.Map;

import org.bukkit.Location;
import org.bukkit.Material;

public class Block {
	private final Location location;
	private final Map<String, Material> blocks;

	public Block(Location location, Map<String, Material> blocks) {
		this.location = location;
		this.blocks = blocks;
	}

	public Location getLocation() {
		return location;
	}

	public Material getType() {
		Material type = blocks.get(location.toString());
		return type != null ? type : location.getBlockY() < 64 ? Material.STONE : Material.AIR;
	}

	/**
	 * No physics update here, unlike Bukkit's setType, which applies physics.
	 */
	public void setType(Material type) {
		blocks.put(location.toString(), type);
	}
}

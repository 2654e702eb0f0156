// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, STONE, STONE_BUTTON, WOOD_BUTTON
}

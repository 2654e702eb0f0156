// Stand-in for the Bukkit API: a player with a name, a location, an op flag and permissions.
package org.bukkit.entity;

import java.util.HashSet;
import java.util.Set;

import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.command.CommandSender;

public class Player implements CommandSender {
	private final String name;
	private final Set<String> permissions = new HashSet<>();
	private Location location;
	private boolean op;

	public Player(String name, Location location) {
		this.name = name;
		this.location = location;
	}

	public String getName() {
		return name;
	}

	/**
	 * Ignores op, while Bukkit grants ops permissions whose default is op.
	 */
	public boolean hasPermission(String permission) {
		return permissions.contains(permission);
	}

	public void addPermission(String permission) {
		permissions.add(permission);
	}

	public boolean isOp() {
		return op;
	}

	public void setOp(boolean op) {
		this.op = op;
	}

	/**
	 * Prints to System.out, stripping color codes.
	 */
	public void sendMessage(String message) {
		System.out.println(name + ": " + message.replaceAll("\u00a7.", ""));
	}

	public Location getLocation() {
		return location;
	}

	public void setLocation(Location location) {
		this.location = location;
	}

	public World getWorld() {
		return location.getWorld();
	}

	public void teleport(Location location) {
		this.location = location;
		System.out.println(name + " teleported to " + location);
	}
}

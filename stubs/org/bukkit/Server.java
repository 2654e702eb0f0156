// Stand-in for a Minecraft server: loads the plug-in and lets a user play the host, one line an action.
package org.bukkit;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.entity.Player;
import org.bukkit.event.block.Action;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.yaml.snakeyaml.Yaml;

public class Server {
	private final PluginManager pluginManager = new PluginManager();
	private final World world = new World("world");
	private final Map<String, Player> players = new HashMap<>();
	private final JavaPlugin plugin;

	public Server(File directory) throws ReflectiveOperationException {
		Map<?, ?> description = new Yaml().load(Server.class.getClassLoader().getResourceAsStream("plugin.yml"));
		plugin = (JavaPlugin) Class.forName((String) description.get("main")).getDeclaredConstructor().newInstance();
		plugin.init(this, new File(directory, "plugins/" + description.get("name")));
		plugin.onEnable();
	}

	public PluginManager getPluginManager() {
		return pluginManager;
	}

	/**
	 * Any name gives the one world; Bukkit gives null for an unknown name.
	 */
	public World getWorld(String name) {
		return world;
	}

	/**
	 * Reads "block x y z TYPE", or a player name then op, perm P, at x y z, click x y z, or
	 * /command args.
	 */
	public void handle(String line) throws ReflectiveOperationException {
		String[] words = line.split(" +");
		if (words[0].equals("block")) {
			block(words, 1).setType(Material.valueOf(words[4]));
			return;
		}
		Player player = players.computeIfAbsent(words[0], name -> new Player(name, new Location(world, 0.5, 64, 0.5)));
		if (words[1].equals("op")) {
			player.setOp(true);
		} else if (words[1].equals("perm")) {
			player.addPermission(words[2]);
		} else if (words[1].equals("at")) {
			player.setLocation(block(words, 2).getLocation());
		} else if (words[1].equals("click")) {
			pluginManager.callEvent(new PlayerInteractEvent(player, Action.RIGHT_CLICK_BLOCK, block(words, 2)));
		} else if (words[1].startsWith("/")) {
			plugin.onCommand(player, new Command(), words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
		}
	}

	private Block block(String[] words, int from) {
		return world.getBlockAt(Integer.parseInt(words[from]), Integer.parseInt(words[from + 1]), Integer.parseInt(words[from + 2]));
	}

	public static void main(String[] args) throws Exception {
		Server server = new Server(new File("."));
		BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
		for (String line; (line = in.readLine()) != null;) {
			server.handle(line);
		}
		server.plugin.onDisable();
	}
}

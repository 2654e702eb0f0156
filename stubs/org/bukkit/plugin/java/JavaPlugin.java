// Stand-in for the Bukkit API: a plug-in, given its server and data folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.util.logging.Logger;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;

public class JavaPlugin {
	private Server server;
	private File dataFolder;
	private FileConfiguration config;

	public void init(Server server, File dataFolder) {
		this.server = server;
		this.dataFolder = dataFolder;
	}

	public void onEnable() {
	}

	public void onDisable() {
	}

	public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String[] args) {
		return false;
	}

	public Server getServer() {
		return server;
	}

	public Logger getLogger() {
		return Logger.getLogger(dataFolder.getName());
	}

	public File getDataFolder() {
		return dataFolder;
	}

	/**
	 * Starts empty without a file; Bukkit's also reads the jar's config.yml as defaults.
	 */
	public FileConfiguration getConfig() {
		if (config == null) {
			config = new FileConfiguration();
			File file = new File(dataFolder, "config.yml");
			if (file.exists()) {
				config.load(file);
			}
		}
		return config;
	}

	public void saveConfig() {
		dataFolder.mkdirs();
		getConfig().save(new File(dataFolder, "config.yml"));
	}
}

// Stand-in for the Bukkit API: a configuration kept in a YAML file.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.io.Writer;
import java.nio.file.Files;

import org.bukkit.configuration.Configuration;
import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration extends Configuration {
	public FileConfiguration options() {
		return this;
	}

	// No defaults to copy.
	public FileConfiguration copyDefaults(boolean value) {
		return this;
	}

	/**
	 * Throws UncheckedIOException, where Bukkit's load declares IOException and
	 * InvalidConfigurationException.
	 */
	public void load(File file) {
		try (Reader reader = Files.newBufferedReader(file.toPath())) {
			root = new Yaml().load(reader);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	public void save(File file) {
		DumperOptions options = new DumperOptions();
		options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
		try (Writer writer = Files.newBufferedWriter(file.toPath())) {
			new Yaml(options).dump(root, writer);
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}
}

// Paper/Folia API stand-in.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.command.PluginCommand;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {
  private final Map<String, PluginCommand> commands = new HashMap<>();
  private Server server;
  private File dataFolder;
  private FileConfiguration config;

  public void init(Server server, File dataFolder, Map<String, ?> commands) throws IOException {
    this.server = server;
    this.dataFolder = dataFolder;
    commands.keySet().forEach(name -> this.commands.put(name, new PluginCommand()));
    Map<String, Object> values = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
    if (configFile().exists()) {
      // Jar values are merged into the saved map; Bukkit keeps them as defaults, left out of saves
      // unless copyDefaults is on.
      values.putAll(new Yaml().load(Files.readString(configFile().toPath())));
    }
    config = new FileConfiguration(values);
  }

  public void onEnable() {
  }

  public void onDisable() {
  }

  public Server getServer() {
    return server;
  }

  public File getDataFolder() {
    return dataFolder;
  }

  public PluginCommand getCommand(String name) {
    return commands.get(name);
  }

  public FileConfiguration getConfig() {
    return config;
  }

  public void saveDefaultConfig() {
    if (!configFile().exists()) {
      // Bukkit copies the jar's config.yml instead.
      saveConfig();
    }
  }

  public void saveConfig() {
    try {
      config.save(configFile());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private File configFile() {
    return new File(dataFolder, "config.yml");
  }
}

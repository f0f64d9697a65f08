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

  public void init(Server server, File dataFolder, Map<String, ?> commands) {
    this.server = server;
    this.dataFolder = dataFolder;
    commands.keySet().forEach(name -> this.commands.put(name, new PluginCommand()));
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

  @Override
  public FileConfiguration getConfig() {
    if (config == null) {
      Map<String, Object> values = new Yaml().load(getClass().getClassLoader().getResourceAsStream("config.yml"));
      try {
        if (configFile().exists()) {
          values.putAll(new Yaml().load(Files.readString(configFile().toPath())));
        }
      } catch (IOException e) {
        throw new UncheckedIOException(e);
      }
      config = new FileConfiguration(values);
    }
    return config;
  }

  public void saveDefaultConfig() {
    if (!configFile().exists()) {
      saveConfig();
    }
  }

  @Override
  public void saveConfig() {
    try {
      getConfig().save(configFile());
    } catch (IOException e) {
      throw new UncheckedIOException(e);
    }
  }

  private File configFile() {
    return new File(dataFolder, "config.yml");
  }
}

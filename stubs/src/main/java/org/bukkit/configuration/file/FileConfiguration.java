// Paper/Folia API stand-in.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Map;
import java.util.Objects;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  /**
   * Paths are flat map keys; Bukkit reads dotted paths as nested sections.
   */
  private final Map<String, Object> values;

  public FileConfiguration(Map<String, Object> values) {
    this.values = values;
  }

  public String getString(String path) {
    return Objects.toString(values.get(path), null);
  }

  public boolean getBoolean(String path) {
    return values.get(path) instanceof Boolean value && value;
  }

  public double getDouble(String path) {
    return values.get(path) instanceof Number value ? value.doubleValue() : 0;
  }

  public void set(String path, Object value) {
    values.put(path, value);
  }

  public void save(File file) throws IOException {
    DumperOptions options = new DumperOptions();
    options.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    file.getParentFile().mkdirs();
    Files.writeString(file.toPath(), new Yaml(options).dump(values));
  }
}

// Stand-in for the Bukkit API, which no registry here serves: YAML whose dotted paths are nested sections; a path
// that the file lacks answers its default, and save copies the defaults in when options().copyDefaults is set.
package org.bukkit.configuration.file;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.io.Writer;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.Map;

import org.yaml.snakeyaml.DumperOptions;
import org.yaml.snakeyaml.Yaml;

public class FileConfiguration {
  private Map<String, Object> root = new LinkedHashMap<>();
  private final Map<String, Object> defaults = new LinkedHashMap<>();
  private final FileConfigurationOptions options = new FileConfigurationOptions();

  /**
   * Defaults are stored flat under their full dotted path, so only a lookup of that exact path
   * sees them, unlike Bukkit, which nests defaults so that a parent path answers a section.
   */
  public void addDefault(String path, Object value) { defaults.put(path, value); }
  public FileConfigurationOptions options() { return options; }
  public double getDouble(String path) { Object v = get(path); return v instanceof Number ? ((Number) v).doubleValue() : 0; }
  public boolean getBoolean(String path) { return Boolean.TRUE.equals(get(path)); }
  public String getString(String path) { Object v = get(path); return v == null ? null : v.toString(); }

  private Object get(String path) {
    Object v = find(path);
    return v != null ? v : defaults.get(path);
  }
  private Object find(String path) {
    Object node = root;
    for (String key : path.split("\\.")) node = node instanceof Map ? ((Map<?, ?>) node).get(key) : null;
    return node;
  }
  @SuppressWarnings("unchecked")
  private void set(String path, Object value) {
    String[] keys = path.split("\\.");
    Map<String, Object> section = root;
    for (int i = 0; i < keys.length - 1; i++) section = (Map<String, Object>) section.computeIfAbsent(keys[i], k -> new LinkedHashMap<String, Object>());
    section.put(keys[keys.length - 1], value);
  }

  public void load(File file) throws IOException {
    // A missing file returns quietly and keeps the current values here, unlike Bukkit, whose
    // load(File) throws FileNotFoundException.
    if (!file.exists()) return;
    try (Reader in = Files.newBufferedReader(file.toPath())) {
      Map<String, Object> yml = new Yaml().load(in);
      root = yml != null ? yml : new LinkedHashMap<>();
    }
  }
  public void save(File file) throws IOException {
    if (options.copyDefaults) defaults.forEach((path, value) -> { if (find(path) == null) set(path, value); });
    file.getParentFile().mkdirs();
    DumperOptions style = new DumperOptions();
    style.setDefaultFlowStyle(DumperOptions.FlowStyle.BLOCK);
    try (Writer out = Files.newBufferedWriter(file.toPath())) { new Yaml(style).dump(root, out); }
  }
}

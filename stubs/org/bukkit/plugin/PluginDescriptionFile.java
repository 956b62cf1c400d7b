// Stand-in for the Bukkit API, which no registry here serves: a plug-in's plugin.yml.
package org.bukkit.plugin;

import java.io.InputStream;
import java.util.Map;

import org.yaml.snakeyaml.Yaml;

public final class PluginDescriptionFile {
  private final Map<String, Object> yml;
  /**
   * Bukkit rejects a plugin.yml lacking name, main or version; here such a value reads as "null".
   */
  public PluginDescriptionFile(InputStream stream) { yml = new Yaml().load(stream); }
  public String getName() { return String.valueOf(yml.get("name")); }
  public String getMain() { return String.valueOf(yml.get("main")); }
  public String getVersion() { return String.valueOf(yml.get("version")); }
  @SuppressWarnings("unchecked")
  public Map<String, Map<String, Object>> getCommands() { return (Map<String, Map<String, Object>>) yml.get("commands"); }
}

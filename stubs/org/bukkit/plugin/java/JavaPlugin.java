// Stand-in for the Bukkit API, which no registry here serves: the base of a plug-in, handed its server, description
// and data folder by whoever loads it; its config is config.yml in that folder.
package org.bukkit.plugin.java;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;

import org.bukkit.Server;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;

public abstract class JavaPlugin implements Plugin {
  private Server server;
  private PluginDescriptionFile description;
  private File configFile;
  private FileConfiguration config;

  public final void init(Server server, PluginDescriptionFile description, File dataFolder) {
    this.server = server;
    this.description = description;
    configFile = new File(dataFolder, "config.yml");
  }
  public Server getServer() { return server; }
  public PluginDescriptionFile getDescription() { return description; }
  public FileConfiguration getConfig() {
    if (config == null) reloadConfig();
    return config;
  }
  public void reloadConfig() {
    config = new FileConfiguration();
    try { config.load(configFile); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public void saveConfig() {
    try { getConfig().save(configFile); } catch (IOException e) { throw new UncheckedIOException(e); }
  }
  public void onEnable() {}
  public void onDisable() {}
  public boolean onCommand(CommandSender sender, Command command, String label, String[] args) { return false; }
}

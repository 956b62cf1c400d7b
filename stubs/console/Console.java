// Stand-in for a Bukkit server with Vault and an economy plug-in, which these machines lack: it loads the plug-in
// from plugin.yml as a server does and plays one player in one world from typed lines. The economy plug-in's
// part is an in-memory Economy: accounts by player name, opened at the starting balance.
package console;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import net.milkbowl.vault.economy.Economy;
import net.milkbowl.vault.economy.EconomyResponse;

import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.PlayerInventory;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.ServicesManager;
import org.bukkit.plugin.java.JavaPlugin;

public class Console implements Server, Player, PlayerInventory, PluginManager, ServicesManager, Economy {

  // what the player was told and what was broadcast since the last line
  public final List<String> told = new ArrayList<>();
  public ItemStack helmet, chestplate, leggings, boots, hand = new ItemStack(0, 1);
  public double health = 10;
  public int food = 10;
  public long time = 6000;
  public boolean storm;

  private final String name;
  private final double start;
  private final List<String> permissions;
  private final boolean vault, economy;
  private final Map<String, Double> accounts = new HashMap<>();
  private final Map<Method, Listener> handlers = new LinkedHashMap<>();
  private JavaPlugin plugin;
  private boolean enabled;
  private final World world = new World() {
    public String getName() { return "world"; }
    public void setTime(long t) { time = t; }
    public void setStorm(boolean s) { storm = s; }
  };

  public Console(String name, double start, List<String> permissions, boolean vault, boolean economy) {
    this.name = name;
    this.start = start;
    this.permissions = permissions;
    this.vault = vault;
    this.economy = economy;
  }

  // start options: name=Steve balance=500 perms=* (or a list: as.armor.get,fs.sword.get) vault=true economy=true
  public static void main(String[] args) throws Exception {
    Map<String, String> o = new HashMap<>(Map.of("name", "Steve", "balance", "500", "perms", "*", "vault", "true", "economy", "true"));
    for (String arg : args) o.put(arg.split("=", 2)[0], arg.split("=", 2)[1]);
    Console c = new Console(o.get("name"), Double.parseDouble(o.get("balance")), List.of(o.get("perms").split(",")),
        Boolean.parseBoolean(o.get("vault")), Boolean.parseBoolean(o.get("economy")));
    c.load(new File("plugins"));
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line; (line = in.readLine()) != null; ) {
      if (line.isBlank()) continue;
      c.play(line);
      for (String m : c.told) System.out.println(m.replaceAll("\u00A7.", ""));
      c.told.clear();
      System.out.println("balance=" + c.getBalance(c.name) + " helmet=" + c.helmet + " chestplate=" + c.chestplate + " leggings=" + c.leggings
          + " boots=" + c.boots + " hand=" + c.hand + " health=" + c.health + " food=" + c.food + " time=" + c.time + " storm=" + c.storm);
    }
    c.disablePlugin(c.plugin);
  }

  // the player joins, then the plug-in named by plugin.yml is created, handed this server and plugins/<name>, and enabled
  public void load(File plugins) throws Exception {
    accounts.put(name, start);
    PluginDescriptionFile description = new PluginDescriptionFile(Console.class.getClassLoader().getResourceAsStream("plugin.yml"));
    plugin = Class.forName(description.getMain()).asSubclass(JavaPlugin.class).getDeclaredConstructor().newInstance();
    plugin.init(this, description, new File(plugins, description.getName()));
    enabled = true;
    plugin.onEnable();
  }

  // one typed line: /command args... (from the player, or from the server console after "console"),
  // break MATERIAL, place MATERIAL (each followed by "protected" where another plug-in cancels it) or respawn
  public void play(String line) throws Exception {
    String[] words = line.trim().split("\\s+");
    CommandSender sender = words[0].equals("console") ? m -> told.add("[Console] " + m) : this;
    if (sender != this) words = Arrays.copyOfRange(words, 1, words.length);
    boolean cancelled = words.length > 2 && words[2].equals("protected");
    if (words[0].startsWith("/")) {
      String label = words[0].substring(1);
      // Only the exact command name is looked up, so plugin.yml aliases are not honoured and no
      // command permission is checked before onCommand, unlike Bukkit.
      Map<String, Object> command = enabled ? plugin.getDescription().getCommands().get(label) : null;
      if (command == null) sender.sendMessage("Unknown command.");
      else if (!plugin.onCommand(sender, new Command(label) {}, label, Arrays.copyOfRange(words, 1, words.length)))
        sender.sendMessage(String.valueOf(command.get("usage")).replace("<command>", label));
    } else if (words[0].equals("break")) fire(new BlockBreakEvent(block(words[1]), this), cancelled);
    else if (words[0].equals("place")) fire(new BlockPlaceEvent(block(words[1]), this), cancelled);
    else if (words[0].equals("respawn")) fire(new PlayerRespawnEvent(this), false);
    else told.add("Unknown line: type [console] /command, break MATERIAL [protected], place MATERIAL [protected] or respawn.");
  }
  private static Block block(String material) {
    Material type = Material.valueOf(material);
    return () -> type;
  }
  // a handler marked ignoreCancelled does not see an event that another plug-in has cancelled
  private void fire(Object event, boolean cancelled) throws Exception {
    // Handlers run in registration order and EventPriority is ignored in this stub, whereas Bukkit
    // calls them by priority from LOWEST to MONITOR; cancellation comes only from the typed line.
    for (Map.Entry<Method, Listener> h : handlers.entrySet())
      if (h.getKey().getParameterTypes()[0].isInstance(event) && !(cancelled && h.getKey().getAnnotation(EventHandler.class).ignoreCancelled()))
        h.getKey().invoke(h.getValue(), event);
  }

  // Server, PluginManager, ServicesManager
  public PluginManager getPluginManager() { return this; }
  public ServicesManager getServicesManager() { return this; }
  /**
   * Always reports one recipient here; Bukkit returns the number of players who received the
   * message.
   */
  public int broadcastMessage(String message) { told.add("[Broadcast] " + message); return 1; }
  public void registerEvents(Listener listener, Plugin plugin) {
    for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
  }
  public boolean isPluginEnabled(String name) { return name.equals("Vault") ? vault : enabled && name.equals(plugin.getDescription().getName()); }
  public void disablePlugin(Plugin plugin) {
    if (plugin != this.plugin || !enabled) return;
    enabled = false;
    handlers.clear();
    plugin.onDisable();
  }
  public <T> RegisteredServiceProvider<T> getRegistration(Class<T> service) {
    return vault && economy && service == Economy.class ? new RegisteredServiceProvider<>(service.cast(this)) : null;
  }

  // Player
  public String getName() { return name; }
  public void sendMessage(String message) { told.add(message); }
  /**
   * "*" grants every permission in this stub; Bukkit's own permission check gives "*" no such
   * meaning.
   */
  public boolean hasPermission(String permission) { return permissions.contains("*") || permissions.contains(permission); }
  public PlayerInventory getInventory() { return this; }
  public World getWorld() { return world; }
  public void setHealth(double health) { this.health = health; }
  public void setFoodLevel(int food) { this.food = food; }

  // PlayerInventory
  public ItemStack getHelmet() { return helmet; }
  public ItemStack getChestplate() { return chestplate; }
  public ItemStack getLeggings() { return leggings; }
  public ItemStack getBoots() { return boots; }
  public ItemStack getItemInHand() { return hand; }
  public void setHelmet(ItemStack item) { helmet = item; }
  public void setChestplate(ItemStack item) { chestplate = item; }
  public void setLeggings(ItemStack item) { leggings = item; }
  public void setBoots(ItemStack item) { boots = item; }
  public void setItemInHand(ItemStack item) { hand = item; }

  // Economy: a withdrawal larger than the balance changes nothing
  public double getBalance(String player) { return accounts.getOrDefault(player, 0.0); }
  public boolean hasAccount(String player) { return accounts.containsKey(player); }
  public boolean createPlayerAccount(String player) { return accounts.putIfAbsent(player, start) == null; }
  public EconomyResponse withdrawPlayer(String player, double amount) {
    boolean paid = amount <= getBalance(player);
    if (paid) accounts.put(player, getBalance(player) - amount);
    return new EconomyResponse(paid);
  }
  public EconomyResponse depositPlayer(String player, double amount) {
    accounts.put(player, getBalance(player) + amount);
    return new EconomyResponse(true);
  }
}

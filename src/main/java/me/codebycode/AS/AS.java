/*
 * Runs a server shop plugin that sells armor sets, swords, healing, food, and time or weather
 * changes for money held in a Vault economy, and moves money when players break or place certain
 * ore blocks. onEnable loads every price and message from the config into fields, registers this
 * class as its own event listener, and then binds the economy provider or disables the plugin. The
 * event handlers and onCommand read those fields and call the economy by player name, writing that
 * name into the shared playerName field before each use. Commands are matched by name inside a
 * chain of permission blocks, and the asreload and fsreload commands refresh the same fields at
 * runtime.
 */
package me.codebycode.AS;

import net.milkbowl.vault.economy.Economy;

import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.Command;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.EventPriority;
import org.bukkit.event.Listener;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.player.PlayerRespawnEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.plugin.PluginDescriptionFile;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.RegisteredServiceProvider;
import org.bukkit.plugin.java.JavaPlugin;

/**
 * Serves as plugin, listener and command handler at once; onEnable registers this same instance
 * for events, so every handler and command shares the fields below.
 */
public class AS extends JavaPlugin implements Listener {

	// ECO
	public Economy economy = null;
	/**
	 * Looks up the Economy service registered with the server's services manager and stores its
	 * provider in economy. Returns false when no registration exists, which onEnable treats as
	 * fatal; in that case economy keeps its previous value, null on the first call.
	 */
	private Boolean setupEconomy() {
		RegisteredServiceProvider<Economy> economyProvider = getServer().getServicesManager().getRegistration(
				net.milkbowl.vault.economy.Economy.class);
		if (economyProvider != null) {
			economy = economyProvider.getProvider();
		}
		return (economy != null);
	}
	/**
	 * Makes sure an account exists, then compares the balance to the price, with equality counting
	 * as affordable: a balance of 110.0 against the default leather price of 110.0 returns true.
	 * Nothing is withdrawn here; callers withdraw separately once their other checks pass.
	 */
	public boolean canAfford(String playerName, double amount) {
		// getBalance calls checkExist again, but checkExist creates an account only when
		// hasAccount is false, so the repeat creates at most one account.
		checkExist(playerName);
		double holdings = getBalance(playerName);
		if (holdings >= amount) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Returns the economy balance for the name, creating an account first so that a player who has
	 * never been seen can still be looked up.
	 */
	public double getBalance(String playerName)
	{
		checkExist(playerName);
		return economy.getBalance(playerName);
	}
	/**
	 * Creates an account only when hasAccount reports none, so it can run before any read or
	 * deposit, as often as needed, without duplicating accounts.
	 */
	private void checkExist(String playerName) {
		if (!economy.hasAccount(playerName)) {
			economy.createPlayerAccount(playerName);
		}
	}
	
	// ECO OK	
	
  boolean hideMessage;
  // Accounts
  String playerName;

  // Config Double
  private double asleather, asiron, asgold, asdia, aschain, asheal, asfood;
  /**
   * Sword prices, filled from Shop.FightShop.Sword by loadConfiguration and the reload commands.
   * The integer defaults arrive as doubles, so a price of 110 is shown to players as 110.0.
   */
  double fswood, fsstone, fsiron, fsgold, fsdia;  
  /**
   * Ore amounts and the time and weather prices, held as boxed Double. They stay null until
   * loadConfiguration runs and are unboxed when passed to the economy, so the config has to be
   * loaded before any event or command uses them. Each er amount is deposited when a permitted
   * player breaks the matching ore and withdrawn when a player places it.
   */
  Double ercoal, erlapis, erred, erdia, ergold, eriron, asweather, astime;

  // Config String
  String deathmsg = "", moinfo = "", moinfogift = "", buyok = "", buyprice = "", Warningsnomoney = "", Warningsarmor = "", Warningssword = "",
  Warningsnoperm = "", Ingameshoparmor = "", Ingameshopsword = "", Ingameshopgotoarmor = "", Ingameshopgotosword = "";

  /**
   * Only prints a shutdown line. Prices and messages live in the config file and balances are kept
   * by the economy provider, so no state is written here.
   */
  public void onDisable() {
	  System.out.println("AS Unloading ....");	  
  }
  /**
   * Runs in a fixed order: config first, then listener registration, then the Vault and economy
   * checks. If either check fails, the plugin disables itself.
   */
  public void onEnable() {
    System.out.println("AS Listener OK");    
    System.out.println("AS Daten Laden .");
	  System.out.println("AS Daten Laden ..");
	  System.out.println("AS Daten Laden ...");
	  System.out.println("AS Daten Laden ....");
	  System.out.println("AS Daten Laden .....");
	  System.out.println("AS Daten Laden ......");
	  System.out.println("AS Daten Laden .......");
	  System.out.println("AS Daten Laden ........");
	  System.out.println("AS Daten Laden .........");
	  // Runs before registerEvents, so no handler can fire while the boxed Double fields are still
	  // null.
	  loadConfiguration();     
	  System.out.println("AS Daten Laden OK");
	  PluginDescriptionFile pdfFile = this.getDescription();
	  System.out.println("AS Loading ....");
    System.out.println("AS Version: " + pdfFile.getVersion());    
    System.out.println("AS Listener");
    getServer().getPluginManager().registerEvents(this, this);
    PluginManager pm = getServer().getPluginManager();
    // Vault has to be enabled before an Economy registration can exist. Without it, the plugin
    // disables itself and setupEconomy is never called.
    if (!pm.isPluginEnabled("Vault")) {
        System.out.println("[ArmorShop] Vault is required in order to use this plugin.");
        System.out.println("[ArmorShop] dev.bukkit.org/server-mods/vault/");
        pm.disablePlugin(this);
    } else {
        // Vault can be enabled with no economy plugin behind it. In that case no Economy
        // registration exists and setupEconomy returns false.
        if (!setupEconomy()) {
            System.out.println("[ArmorShop] An economy plugin is required in order to use this plugin.");
            pm.disablePlugin(this);
        }        
    }
  }
  // ---------------  Config ----------------------------------------------------------------------------------------------------------------------------  
  public void loadConfiguration() {	  
	// Registers a default for every key read below. With copyDefaults(true) and saveConfig, any
	// key missing from the file is written into it with these values, while values already present
	// in the file are kept.
	getConfig().addDefault("Shop.ArmorShop.Armor.asleather", 110);
    getConfig().addDefault("Shop.ArmorShop.Armor.asiron", 210);
    getConfig().addDefault("Shop.ArmorShop.Armor.asgold", 310);
    getConfig().addDefault("Shop.ArmorShop.Armor.asdia", 410);
    getConfig().addDefault("Shop.ArmorShop.Armor.aschain", 510);    
    getConfig().addDefault("Shop.FightShop.Sword.fswood", 110);
    getConfig().addDefault("Shop.FightShop.Sword.fsstone", 210);
    getConfig().addDefault("Shop.FightShop.Sword.fsiron", 510);
    getConfig().addDefault("Shop.FightShop.Sword.fsgold", 310);
    getConfig().addDefault("Shop.FightShop.Sword.fsdia", 410);
    getConfig().addDefault("Shop.ArmorShop.Extras.time", 1000);
    getConfig().addDefault("Shop.ArmorShop.Extras.weather", 1000);
    getConfig().addDefault("Shop.ArmorShop.Extras.asheal", 100);
    getConfig().addDefault("Shop.ArmorShop.Extras.asfood", 100);        
    // Per-ore amounts used by both block handlers: deposited when a player holding
    // as.free.getmoney breaks the ore, and withdrawn when any player places it.
    getConfig().addDefault("Shop.MvB.Free.getPLUS.coal_ORE", 10);
    getConfig().addDefault("Shop.MvB.Free.getPLUS.lapis_ORE", 75);
    getConfig().addDefault("Shop.MvB.Free.getPLUS.redstone_ORE", 50);
    getConfig().addDefault("Shop.MvB.Free.getPLUS.dia_ORE", 100);
    getConfig().addDefault("Shop.MvB.Free.getPLUS.gold_ORE", 75);
    getConfig().addDefault("Shop.MvB.Free.getPLUS.iron_ORE", 25);
    // When true, both block handlers still move money but send no chat messages.
    getConfig().addDefault("Shop.MvB.Free.hideMessage", false);
    getConfig().addDefault("Shop.Msg.DeathMsg", "Died? Buy a sword with the /fsshop command. Or use the /asshop command to get a set of armor for better protection.");
    getConfig().addDefault("Shop.Msg.Moneyinfo.money", "[Money Info -> Me] You have: ");
    getConfig().addDefault("Shop.Msg.Moneyinfo.gift", "[Money Info -> Me] You get: ");
    getConfig().addDefault("Shop.Msg.Buy.ok", "Info: You have bought an item!");
    getConfig().addDefault("Shop.Msg.Buy.price", "Info: Cost: ");
    getConfig().addDefault("Shop.Msg.Warnings.nomoney", "Info: You do not have enough money!");
    getConfig().addDefault("Shop.Msg.Warnings.armor", "Attention: You have a an armor! Put it off!");
    getConfig().addDefault("Shop.Msg.Warnings.sword", "Attention: You have an item in your hand. Discard it!");
    getConfig().addDefault("Shop.Msg.Warnings.noperm", "Info: The admin has locked this feature!");
    getConfig().addDefault("Shop.Msg.Ingameshop.armor", "armor");
    getConfig().addDefault("Shop.Msg.Ingameshop.sword", "sword");
    getConfig().addDefault("Shop.Msg.Ingameshop.gotoarmor", "Do you have an armor?");
    getConfig().addDefault("Shop.Msg.Ingameshop.gotosword", "Do you need a sword?");
    getConfig().options().copyDefaults(true);
    saveConfig();
    // Re-reading after the save makes getConfig reflect the file just written, so the reads below
    // see either the file's values or the defaults now stored in it.
    reloadConfig();	    
    // Integer defaults are read with getDouble, so 110 becomes 110.0, and a message such as
    // buyprice plus asleather shows "Info: Cost: 110.0".
    asleather = getConfig().getDouble("Shop.ArmorShop.Armor.asleather");
    asiron = getConfig().getDouble("Shop.ArmorShop.Armor.asiron");
    asgold = getConfig().getDouble("Shop.ArmorShop.Armor.asgold");
    asdia = getConfig().getDouble("Shop.ArmorShop.Armor.asdia");
    aschain = getConfig().getDouble("Shop.ArmorShop.Armor.aschain");
    fswood = getConfig().getDouble("Shop.FightShop.Sword.fswood");
    fsstone = getConfig().getDouble("Shop.FightShop.Sword.fsstone");
    fsiron = getConfig().getDouble("Shop.FightShop.Sword.fsiron");
    fsgold = getConfig().getDouble("Shop.FightShop.Sword.fsgold");
    fsdia = getConfig().getDouble("Shop.FightShop.Sword.fsdia");
    // The time and weather keys sit under Extras without the as prefix, unlike the asheal and
    // asfood keys beside them, so key names here and in the reload lists must match the addDefault
    // paths exactly.
    astime = getConfig().getDouble("Shop.ArmorShop.Extras.time");
    asweather = getConfig().getDouble("Shop.ArmorShop.Extras.weather");
    asheal = getConfig().getDouble("Shop.ArmorShop.Extras.asheal");
    asfood = getConfig().getDouble("Shop.ArmorShop.Extras.asfood");        
    ercoal = getConfig().getDouble("Shop.MvB.Free.getPLUS.coal_ORE");
    erlapis = getConfig().getDouble("Shop.MvB.Free.getPLUS.lapis_ORE");
    erred = getConfig().getDouble("Shop.MvB.Free.getPLUS.redstone_ORE");
    erdia = getConfig().getDouble("Shop.MvB.Free.getPLUS.dia_ORE");
    ergold = getConfig().getDouble("Shop.MvB.Free.getPLUS.gold_ORE");
    eriron = getConfig().getDouble("Shop.MvB.Free.getPLUS.iron_ORE");
    // Each field is read only here and in the two reload commands, so edits to the file take
    // effect only after one of those commands or a restart.
    hideMessage = getConfig().getBoolean("Shop.MvB.Free.hideMessage");
    deathmsg = getConfig().getString("Shop.Msg.DeathMsg");
    moinfo = getConfig().getString("Shop.Msg.Moneyinfo.money");
    moinfogift = getConfig().getString("Shop.Msg.Moneyinfo.gift");
    buyok = getConfig().getString("Shop.Msg.Buy.ok");
    buyprice = getConfig().getString("Shop.Msg.Buy.price");
    Warningsnomoney = getConfig().getString("Shop.Msg.Warnings.nomoney");
    Warningsarmor = getConfig().getString("Shop.Msg.Warnings.armor");    
    Warningssword = getConfig().getString("Shop.Msg.Warnings.sword");
    Warningsnoperm = getConfig().getString("Shop.Msg.Warnings.noperm");
    Ingameshoparmor = getConfig().getString("Shop.Msg.Ingameshop.armor");
    Ingameshopsword = getConfig().getString("Shop.Msg.Ingameshop.sword");
    Ingameshopgotoarmor = getConfig().getString("Shop.Msg.Ingameshop.gotoarmor");
    Ingameshopgotosword = getConfig().getString("Shop.Msg.Ingameshop.gotosword");
  }  
  
  // --- Death
  @EventHandler(priority = EventPriority.NORMAL)
  public void onPlayerRespawnEvent(PlayerRespawnEvent e) 
  {
    Player p = e.getPlayer();
    // playerName is one shared field that every handler and command overwrites before use. Its
    // value only holds for the call that has just set it.
    playerName = p.getName();
    // The account is created before getBalance so that a first-time player's balance can be read.
    checkExist(playerName);
    double money = economy.getBalance(playerName);
    p.sendMessage(ChatColor.GREEN + deathmsg);
    // The balance is appended using Java's double formatting; with the default prefix, a balance
    // of 250 shows as "[Money Info -> Me] You have: 250.0".
    p.sendMessage(ChatColor.YELLOW + moinfo + money);
  }
  // --- Money verlust by set
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onBlockPlaceEvent(BlockPlaceEvent e) throws Exception { 	  
	  // Runs at MONITOR priority with ignoreCancelled, so it sees only placements that no other
	  // listener cancelled, after all other priorities have run.
	  Player p = e.getPlayer();
	  playerName = p.getName();        
	  // The block type can match at most one of the six checks, so a placement withdraws one
	  // configured amount or nothing. The unbraced inner if makes the message block the body of
	  // the transactionSuccess test, so messages appear only after a successful withdrawal and
	  // only while hideMessage is false; for coal with the default of 10 the second line reads
	  // "Info: Cost: 10.0".
	  if(e.getBlock().getType() == Material.COAL_ORE) { if (economy.withdrawPlayer(playerName, ercoal).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + ercoal);}}    
	  // The remaining ore checks repeat the coal pattern with their own amount: withdraw, then
	  // show the purchase lines only after a successful transaction.
	  if(e.getBlock().getType() == Material.LAPIS_ORE) { if (economy.withdrawPlayer(playerName, erlapis).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + erlapis);}}    
	  if(e.getBlock().getType() == Material.REDSTONE_ORE) { if (economy.withdrawPlayer(playerName, erred).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + erred);}}
	  if(e.getBlock().getType() == Material.DIAMOND_ORE) { if (economy.withdrawPlayer(playerName, erdia).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + erdia);}}
	  if(e.getBlock().getType() == Material.GOLD_ORE) { if (economy.withdrawPlayer(playerName, ergold).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + ergold);}}	    
	  if(e.getBlock().getType() == Material.IRON_ORE) { if (economy.withdrawPlayer(playerName, eriron).transactionSuccess())
	  if (!hideMessage) {
		p.sendMessage(ChatColor.BLUE + buyok);
	  	p.sendMessage(ChatColor.BLUE + buyprice + eriron);}}
  }
  // --- Money get by break
  @EventHandler(priority = EventPriority.MONITOR, ignoreCancelled = true)
  public void onBlockBreakEvent(BlockBreakEvent e) 
  {
    // Uses MONITOR priority with ignoreCancelled like the place handler, so money is paid only for
    // breaks that no earlier listener cancelled.
    Player p = e.getPlayer();
    playerName = p.getName();
    checkExist(playerName);    
    // This first balance read is replaced inside the matching ore branch before it is ever shown.
    double money = economy.getBalance(playerName);
    // Only players with as.free.getmoney are paid; anyone else breaks ores with no change in money
    // and no message.
    if (p.hasPermission("as.free.getmoney")) {
    checkExist(playerName);
	// Deposits first, then re-reads the balance so the total shown includes the gift. A balance of
	// 40 plus the default coal amount of 10 shows "You get: 10.0" and then "You have: 50.0".
	if(e.getBlock().getType() == Material.COAL_ORE) { economy.depositPlayer(playerName, ercoal);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + ercoal);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}
	// Each later ore branch repeats the coal pattern with its own amount. The types are exclusive,
	// so at most one deposit happens per break.
	if(e.getBlock().getType() == Material.LAPIS_ORE) { economy.depositPlayer(playerName, erlapis);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + erlapis);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}
	if(e.getBlock().getType() == Material.REDSTONE_ORE) { economy.depositPlayer(playerName, erred);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + erred);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}
	if(e.getBlock().getType() == Material.DIAMOND_ORE) { economy.depositPlayer(playerName, erdia);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + erdia);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}
	if(e.getBlock().getType() == Material.GOLD_ORE) { economy.depositPlayer(playerName, ergold);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + ergold);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}	    
	if(e.getBlock().getType() == Material.IRON_ORE) { economy.depositPlayer(playerName, eriron);
	if (!hideMessage) {money = economy.getBalance(playerName);
	p.sendMessage(ChatColor.YELLOW + moinfogift + eriron);
	p.sendMessage(ChatColor.YELLOW + moinfo + money);}}
    }
  } 
  // Check Armor: every empty slot throws and is counted; true only when all four are empty
  public boolean checkarmor(Player p) throws Exception {
      int emptySlots = 0;
      // The toString result is discarded; only whether the call chain completes or lands in the
      // catch matters for the count.
      try {p.getInventory().getHelmet().getType().toString();
      } catch (Exception e1) {
          emptySlots = emptySlots + 1;
      }
      try {p.getInventory().getBoots().getType().toString();
      } catch (Exception e1) {
          emptySlots = emptySlots + 1;
      }
      try {p.getInventory().getChestplate().getType().toString();
      } catch (Exception e1) {
          emptySlots = emptySlots + 1;
      }
      try {p.getInventory().getLeggings().getType().toString();
      } catch (Exception e1) {
          emptySlots = emptySlots + 1;
      }
      // Only four empty slots pass. A player wearing just a helmet counts three empty slots, gets
      // false and is sent the armor warning here, so callers do not send that warning themselves.
      if (emptySlots == 4) {
          return true;
      }
      p.sendMessage(ChatColor.DARK_RED + Warningsarmor);
      return false;
  }
  /**
   * Matches cmd.getName() against each command in a fixed order of permission blocks, and a
   * matched command returns from its own branch. Returning true means the command was handled;
   * returning false lets Bukkit show the command's usage text.
   */
  public boolean onCommand(CommandSender sender, Command cmd, String commandLabel, String args[]) {

    // Non-player senders such as the console get false before any name is checked, so even the
    // help and reload commands work only for players.
    if (!(sender instanceof Player)) return false;

    Player p = (Player) sender;
    
    // Help takes no arguments and only sends two fixed credit lines; any argument makes it return
    // false.
    if (cmd.getName().equalsIgnoreCase("ashelp")) {
      if(args.length == 0) {
      p.sendMessage(ChatColor.GREEN + "This plugin was created by exampledev and sampleauthor.");
      p.sendMessage(ChatColor.RED + "Copyright: John Example 2012");
      return true;
      }
      return false;
    }
    
    // Same behavior as ashelp, under the sword shop's command name.
    if (cmd.getName().equalsIgnoreCase("fshelp")) {
        if(args.length == 0) {
        p.sendMessage(ChatColor.GREEN + "This plugin was created by exampledev and sampleauthor.");
        p.sendMessage(ChatColor.RED + "Copyright: John Example 2012");
        return true;
        }
        return false;
      }

    // A player without as.admin skips this block, so asreload matches no later name and ends at
    // the final return false.
    if (p.hasPermission("as.admin")) {
      if (cmd.getName().equalsIgnoreCase("asreload")) {
        if (args.length == 0) {
          // Re-reads the file without repeating loadConfiguration's addDefault and save steps,
          // then copies each key into the same fields. A key added to loadConfiguration also has
          // to be added here and to the fsreload list, or reloads leave that field stale.
          reloadConfig();
          asleather = getConfig().getDouble("Shop.ArmorShop.Armor.asleather");
          asiron = getConfig().getDouble("Shop.ArmorShop.Armor.asiron");
          asgold = getConfig().getDouble("Shop.ArmorShop.Armor.asgold");
          asdia = getConfig().getDouble("Shop.ArmorShop.Armor.asdia");
          aschain = getConfig().getDouble("Shop.ArmorShop.Armor.aschain");
          fswood = getConfig().getDouble("Shop.FightShop.Sword.fswood");
          fsstone = getConfig().getDouble("Shop.FightShop.Sword.fsstone");
          fsiron = getConfig().getDouble("Shop.FightShop.Sword.fsiron");
          fsgold = getConfig().getDouble("Shop.FightShop.Sword.fsgold");
          fsdia = getConfig().getDouble("Shop.FightShop.Sword.fsdia");
          astime = getConfig().getDouble("Shop.ArmorShop.Extras.time");
          asweather = getConfig().getDouble("Shop.ArmorShop.Extras.weather");
          asheal = getConfig().getDouble("Shop.ArmorShop.Extras.asheal");
          asfood = getConfig().getDouble("Shop.ArmorShop.Extras.asfood");        
          ercoal = getConfig().getDouble("Shop.MvB.Free.getPLUS.coal_ORE");
          erlapis = getConfig().getDouble("Shop.MvB.Free.getPLUS.lapis_ORE");
          erred = getConfig().getDouble("Shop.MvB.Free.getPLUS.redstone_ORE");
          erdia = getConfig().getDouble("Shop.MvB.Free.getPLUS.dia_ORE");
          ergold = getConfig().getDouble("Shop.MvB.Free.getPLUS.gold_ORE");
          eriron = getConfig().getDouble("Shop.MvB.Free.getPLUS.iron_ORE");
          hideMessage = getConfig().getBoolean("Shop.MvB.Free.hideMessage");
          deathmsg = getConfig().getString("Shop.Msg.DeathMsg");
          moinfo = getConfig().getString("Shop.Msg.Moneyinfo.money");
          moinfogift = getConfig().getString("Shop.Msg.Moneyinfo.gift");
          buyok = getConfig().getString("Shop.Msg.Buy.ok");
          buyprice = getConfig().getString("Shop.Msg.Buy.price");
          Warningsnomoney = getConfig().getString("Shop.Msg.Warnings.nomoney");
          Warningsarmor = getConfig().getString("Shop.Msg.Warnings.armor");    
          Warningssword = getConfig().getString("Shop.Msg.Warnings.sword");
          Warningsnoperm = getConfig().getString("Shop.Msg.Warnings.noperm");
          Ingameshoparmor = getConfig().getString("Shop.Msg.Ingameshop.armor");
          Ingameshopsword = getConfig().getString("Shop.Msg.Ingameshop.sword");
          Ingameshopgotoarmor = getConfig().getString("Shop.Msg.Ingameshop.gotoarmor");
          Ingameshopgotosword = getConfig().getString("Shop.Msg.Ingameshop.gotosword");
          p.sendMessage(ChatColor.DARK_RED + "Info: Reload Ok");
          return true;
        }
        return false;
      }
    }

    if (p.hasPermission("fs.admin")) {
      // Does the same work as asreload but is gated by fs.admin, so the two field lists have to be
      // kept in step.
      if (cmd.getName().equalsIgnoreCase("fsreload")) {
        if (args.length == 0) {
          reloadConfig();
          asleather = getConfig().getDouble("Shop.ArmorShop.Armor.asleather");
          asiron = getConfig().getDouble("Shop.ArmorShop.Armor.asiron");
          asgold = getConfig().getDouble("Shop.ArmorShop.Armor.asgold");
          asdia = getConfig().getDouble("Shop.ArmorShop.Armor.asdia");
          aschain = getConfig().getDouble("Shop.ArmorShop.Armor.aschain");
          fswood = getConfig().getDouble("Shop.FightShop.Sword.fswood");
          fsstone = getConfig().getDouble("Shop.FightShop.Sword.fsstone");
          fsiron = getConfig().getDouble("Shop.FightShop.Sword.fsiron");
          fsgold = getConfig().getDouble("Shop.FightShop.Sword.fsgold");
          fsdia = getConfig().getDouble("Shop.FightShop.Sword.fsdia");
          astime = getConfig().getDouble("Shop.ArmorShop.Extras.time");
          asweather = getConfig().getDouble("Shop.ArmorShop.Extras.weather");
          asheal = getConfig().getDouble("Shop.ArmorShop.Extras.asheal");
          asfood = getConfig().getDouble("Shop.ArmorShop.Extras.asfood");        
          ercoal = getConfig().getDouble("Shop.MvB.Free.getPLUS.coal_ORE");
          erlapis = getConfig().getDouble("Shop.MvB.Free.getPLUS.lapis_ORE");
          erred = getConfig().getDouble("Shop.MvB.Free.getPLUS.redstone_ORE");
          erdia = getConfig().getDouble("Shop.MvB.Free.getPLUS.dia_ORE");
          ergold = getConfig().getDouble("Shop.MvB.Free.getPLUS.gold_ORE");
          eriron = getConfig().getDouble("Shop.MvB.Free.getPLUS.iron_ORE");
          hideMessage = getConfig().getBoolean("Shop.MvB.Free.hideMessage");
          deathmsg = getConfig().getString("Shop.Msg.DeathMsg");
          moinfo = getConfig().getString("Shop.Msg.Moneyinfo.money");
          moinfogift = getConfig().getString("Shop.Msg.Moneyinfo.gift");
          buyok = getConfig().getString("Shop.Msg.Buy.ok");
          buyprice = getConfig().getString("Shop.Msg.Buy.price");
          Warningsnomoney = getConfig().getString("Shop.Msg.Warnings.nomoney");
          Warningsarmor = getConfig().getString("Shop.Msg.Warnings.armor");    
          Warningssword = getConfig().getString("Shop.Msg.Warnings.sword");
          Warningsnoperm = getConfig().getString("Shop.Msg.Warnings.noperm");
          Ingameshoparmor = getConfig().getString("Shop.Msg.Ingameshop.armor");
          Ingameshopsword = getConfig().getString("Shop.Msg.Ingameshop.sword");
          Ingameshopgotoarmor = getConfig().getString("Shop.Msg.Ingameshop.gotoarmor");
          Ingameshopgotosword = getConfig().getString("Shop.Msg.Ingameshop.gotosword");
          p.sendMessage(ChatColor.DARK_RED + "Info: Reload Ok");
          return true;
        }
        return false;
      }
    }

    // --------------------------- ARMOR ------ Shop ---------------------------------------------------------------------------------------------
    if (p.hasPermission("as.armor.get")) {
      // Armor purchases follow one order: price check, then the empty-slot check, and only then
      // the withdrawal and the four slot items. A player wearing anything is warned by checkarmor
      // and is not charged, while a player who cannot pay gets the no-money text even when wearing
      // armor.
      if (cmd.getName().equalsIgnoreCase("asleather")) {
        if (args.length == 0) {
        	playerName = p.getName();
        	// canAfford creates the account when needed, so the armor branches call no separate
        	// checkExist, unlike the heal, food and sword branches.
        	if (canAfford(playerName, asleather)) {
          try {
            if (checkarmor(p)){
          	// The withdrawal comes before the items are placed. Any exception inside the try is
          	// printed, and the command still returns true.
          	economy.withdrawPlayer(playerName, asleather);
            // Items are built from numeric ids with a count of one each; every set uses four
            // consecutive ids placed in helmet, chestplate, leggings and boots order.
            p.getInventory().setHelmet(new ItemStack(298, 1));
            p.getInventory().setChestplate(new ItemStack(299, 1));
            p.getInventory().setLeggings(new ItemStack(300, 1));            
            p.getInventory().setBoots(new ItemStack(301, 1));
            p.sendMessage(ChatColor.BLUE + buyok);
            p.sendMessage(ChatColor.BLUE + buyprice + asleather);
            }
          } catch (Exception e) {
            e.printStackTrace();
          }
          return true;
        	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
        }
        return false;
      }
      // The iron, gold, diamond and chain branches repeat the leather flow with their own price
      // field and item ids.
      if (cmd.getName().equalsIgnoreCase("asiron")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, asiron)) {
            try {
              if (checkarmor(p)){
            	economy.withdrawPlayer(playerName, asiron);
              p.getInventory().setHelmet(new ItemStack(306, 1));
              p.getInventory().setChestplate(new ItemStack(307, 1));
              p.getInventory().setLeggings(new ItemStack(308, 1));            
              p.getInventory().setBoots(new ItemStack(309, 1));
              p.sendMessage(ChatColor.BLUE + buyok);
              p.sendMessage(ChatColor.BLUE + buyprice + asiron);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
          	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("asgold")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, asgold)) {
            try {
              if (checkarmor(p)){
            	economy.withdrawPlayer(playerName, asgold);
              p.getInventory().setHelmet(new ItemStack(314, 1));
              p.getInventory().setChestplate(new ItemStack(315, 1));
              p.getInventory().setLeggings(new ItemStack(316, 1));            
              p.getInventory().setBoots(new ItemStack(317, 1));
              p.sendMessage(ChatColor.BLUE + buyok);
              p.sendMessage(ChatColor.BLUE + buyprice + asgold);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
          	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("asdia")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, asdia)) {
            try {
              if (checkarmor(p)){
            	economy.withdrawPlayer(playerName, asdia);
              p.getInventory().setHelmet(new ItemStack(310, 1));
              p.getInventory().setChestplate(new ItemStack(311, 1));
              p.getInventory().setLeggings(new ItemStack(312, 1));            
              p.getInventory().setBoots(new ItemStack(313, 1));
              p.sendMessage(ChatColor.BLUE + buyok);
              p.sendMessage(ChatColor.BLUE + buyprice + asdia);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
          	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("aschain")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, aschain)) {
            try {
              if (checkarmor(p)){
            	economy.withdrawPlayer(playerName, aschain);
              p.getInventory().setHelmet(new ItemStack(302, 1));
              p.getInventory().setChestplate(new ItemStack(303, 1));
              p.getInventory().setLeggings(new ItemStack(304, 1));            
              p.getInventory().setBoots(new ItemStack(305, 1));
              p.sendMessage(ChatColor.BLUE + buyok);
              p.sendMessage(ChatColor.BLUE + buyprice + aschain);
              }
            } catch (Exception e) {
              e.printStackTrace();
            }
            return true;
          	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
        // -------------------------------------- ARMOR ENDE
      } else {p.sendMessage(ChatColor.DARK_RED + Warningsnoperm);}    
    //  -------------------------------------- ARMOR Shop 
    if (p.hasPermission("as.shop.info")) {
      // Every command not handled above reaches this point, including commands from players
      // lacking as.armor.get. Those players have already been sent the no-permission text by the
      // else branch before this block; that branch does not return, so the checks continue here.
      if (cmd.getName().equalsIgnoreCase("asshop")) {
        if (args.length == 0) {
          // Prices use double formatting, for example "(110.0)" for the default leather price. The
          // item word comes from Ingameshoparmor, while the material words are fixed text.
          p.sendMessage(ChatColor.GREEN + "Leder " + Ingameshoparmor + " = /asleather (" + asleather + ")");
          p.sendMessage(ChatColor.GREEN + "Iron " + Ingameshoparmor + " = /asiron (" + asiron + ")");
          p.sendMessage(ChatColor.GREEN + "Gold " + Ingameshoparmor + " = /asgold (" + asgold + ")");
          p.sendMessage(ChatColor.GREEN + "Dia " + Ingameshoparmor + " = /asdia (" + asdia + ")");
          p.sendMessage(ChatColor.GREEN + "Chain " + Ingameshoparmor + " = /aschain (" + aschain + ")");
          p.sendMessage(ChatColor.GREEN + "Set 20x Live = /asheal (" + asheal + ") Xp");
          p.sendMessage(ChatColor.GREEN + "+20 Food = /asfood (" + asfood + ") Xp");        
          p.sendMessage(ChatColor.GREEN + "Weather Change = /assun or /asstorm (" + asweather + ")");
          p.sendMessage(ChatColor.GREEN + "Time Change = /asday or /asnight (" + astime + ")"); 
          p.sendMessage(ChatColor.AQUA + Ingameshopgotosword + " --> /fsshop");            
          p.sendMessage(ChatColor.GREEN + "Help = /ashelp");            
          return true;
        }
        return false;
      }
    }    
    // -------------------------------------- ARMOR Extra
    if (p.hasPermission("as.extra.get")) {
    // Time and weather purchases change only the sender's current world, but the change is
    // announced to the whole server with the buyer's and the world's names. The withdrawal happens
    // before the world is changed.
    if (cmd.getName().equalsIgnoreCase("asday")) {
        if (args.length == 0) {
        	playerName = p.getName();
    	if (canAfford(playerName, astime)) {
    		economy.withdrawPlayer(playerName, astime);
        getServer().broadcastMessage(ChatColor.AQUA + "The time has been set by " + ChatColor.GOLD + p.getName() + ChatColor.AQUA + " in " + ChatColor.RED + p.getWorld().getName() + ChatColor.AQUA + " to " + ChatColor.DARK_GREEN + "Day.");
        // Sets the world clock to tick 0, which the broadcast calls Day; asnight below uses 14000
        // for Night.
        p.getWorld().setTime(0);
        p.sendMessage(ChatColor.BLUE + buyok);
        p.sendMessage(ChatColor.BLUE + buyprice + astime);
    	}
          return true;
        }
        return false;
      }
      if (cmd.getName().equalsIgnoreCase("asnight")) {
        if (args.length == 0) {
        	playerName = p.getName();
        	if (canAfford(playerName, astime)) {
        		economy.withdrawPlayer(playerName, astime);
        getServer().broadcastMessage(ChatColor.AQUA + "The time has been set by " + ChatColor.GOLD + p.getName() + ChatColor.AQUA + " in " + ChatColor.RED + p.getWorld().getName() + ChatColor.AQUA + " to " + ChatColor.DARK_GREEN + "Night.");
        p.getWorld().setTime(14000);
        p.sendMessage(ChatColor.BLUE + buyok);
        p.sendMessage(ChatColor.BLUE + buyprice + astime);
          }
          return true;
        }
        return false;
      }
      // Both weather commands charge asweather and only toggle the storm flag: false for sun, true
      // for storm.
      if (cmd.getName().equalsIgnoreCase("assun")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, asweather)) {
                economy.withdrawPlayer(playerName, asweather);
          getServer().broadcastMessage(ChatColor.AQUA + "The weather has been set by " + ChatColor.GOLD + p.getName() + ChatColor.AQUA + " in " + ChatColor.RED + p.getWorld().getName() + ChatColor.AQUA + " to " + ChatColor.DARK_GREEN + "Sun.");
          p.getWorld().setStorm(false);
          p.sendMessage(ChatColor.BLUE + buyok);
          p.sendMessage(ChatColor.BLUE + buyprice + asweather);
          }
            return true;
        }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("asstorm")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	if (canAfford(playerName, asweather)) {
                economy.withdrawPlayer(playerName, asweather);
          getServer().broadcastMessage(ChatColor.AQUA + "The weather has been set by " + ChatColor.GOLD + p.getName() + ChatColor.AQUA + " in " + ChatColor.RED + p.getWorld().getName() + ChatColor.AQUA + " to " + ChatColor.DARK_GREEN + "Storm.");
          p.getWorld().setStorm(true);
          p.sendMessage(ChatColor.BLUE + buyok);
          p.sendMessage(ChatColor.BLUE + buyprice + asweather);
          }
            return true;
        }
          return false;
        }
      // Charges asheal and then sets health to 20 whatever the current value. The explicit
      // checkExist and the one inside canAfford both make sure the account exists.
      if (cmd.getName().equalsIgnoreCase("asheal")) {
        if (args.length == 0) {
        	playerName = p.getName();
        	checkExist(playerName);
            if (canAfford(playerName, asheal)) {
                economy.withdrawPlayer(playerName, asheal);
                p.setHealth(20);
	            p.sendMessage(ChatColor.BLUE + buyok);
	            p.sendMessage(ChatColor.BLUE + buyprice + asheal);
	            return true;
        	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          
        }
        return false;
      }
      // Charges asfood and then sets the food level to 20, with the same account and price checks
      // as asheal.
      if (cmd.getName().equalsIgnoreCase("asfood")) {
        if (args.length == 0) {
        	playerName = p.getName();
        	checkExist(playerName);
            if (canAfford(playerName, asfood)) {
                economy.withdrawPlayer(playerName, asfood);
            p.setFoodLevel(20);
            p.sendMessage(ChatColor.BLUE + buyok);
            p.sendMessage(ChatColor.BLUE + buyprice + asfood);
            return true;
        	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          
        }
        return false;
      }
      // -------------------------------------- ARMOR Extra ENDE
      } else {p.sendMessage(ChatColor.DARK_RED + Warningsnoperm);}
    // --------------------------- SWORD --- Shop -----------------------------------------------------------------------------------------------        
    if (p.hasPermission("fs.sword.get")) {
      // Sword purchases check the price before the hand. A player who cannot pay gets the no-money
      // text even with a full hand, and one who can pay but holds an item gets the sword warning
      // and is not charged; both outcomes return true.
      if (cmd.getName().equalsIgnoreCase("fswood")) {
        if (args.length == 0) {
        	playerName = p.getName();
        	checkExist(playerName);
          if (canAfford(playerName, fswood)) {
              // Only an empty hand, reported as AIR, lets the purchase go ahead, so a bought sword
              // never replaces a held item.
              if (p.getInventory().getItemInHand().getType() == Material.AIR) {
          	economy.withdrawPlayer(playerName, fswood);
              // As in the armor sets, the item is built from a numeric id with a count of one and
              // is placed in the held slot.
              p.getInventory().setItemInHand(new ItemStack(268, 1));        
              p.sendMessage(ChatColor.BLUE + buyok);
              p.sendMessage(ChatColor.BLUE + buyprice + fswood);
              } else {p.sendMessage(ChatColor.DARK_RED + Warningssword);}
              return true;
          	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
        }
        return false;
      }
      // The stone, iron, gold and diamond branches repeat the wood flow with their own price field
      // and item id.
      if (cmd.getName().equalsIgnoreCase("fsstone")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	checkExist(playerName);
            if (canAfford(playerName, fsstone)) {
                if (p.getInventory().getItemInHand().getType() == Material.AIR) {
            	economy.withdrawPlayer(playerName, fsstone);
                p.getInventory().setItemInHand(new ItemStack(272, 1));        
                p.sendMessage(ChatColor.BLUE + buyok);
                p.sendMessage(ChatColor.BLUE + buyprice + fsstone);
                } else {p.sendMessage(ChatColor.DARK_RED + Warningssword);}
                return true;
            	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("fsiron")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	checkExist(playerName);
            if (canAfford(playerName, fsiron)) {
                if (p.getInventory().getItemInHand().getType() == Material.AIR) {
            	economy.withdrawPlayer(playerName, fsiron);
                p.getInventory().setItemInHand(new ItemStack(267, 1));        
                p.sendMessage(ChatColor.BLUE + buyok);
                p.sendMessage(ChatColor.BLUE + buyprice + fsiron);
                } else {p.sendMessage(ChatColor.DARK_RED + Warningssword);}
                return true;
            	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("fsgold")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	checkExist(playerName);
            if (canAfford(playerName, fsgold)) {
                if (p.getInventory().getItemInHand().getType() == Material.AIR) {
            	economy.withdrawPlayer(playerName, fsgold);
                p.getInventory().setItemInHand(new ItemStack(283, 1));        
                p.sendMessage(ChatColor.BLUE + buyok);
                p.sendMessage(ChatColor.BLUE + buyprice + fsgold);
                } else {p.sendMessage(ChatColor.DARK_RED + Warningssword);}
                return true;
            	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      if (cmd.getName().equalsIgnoreCase("fsdia")) {
          if (args.length == 0) {
          	playerName = p.getName();
          	checkExist(playerName);
            if (canAfford(playerName, fsdia)) {
                if (p.getInventory().getItemInHand().getType() == Material.AIR) {
            	economy.withdrawPlayer(playerName, fsdia);
                p.getInventory().setItemInHand(new ItemStack(276, 1));        
                p.sendMessage(ChatColor.BLUE + buyok);
                p.sendMessage(ChatColor.BLUE + buyprice + fsdia);
                } else {p.sendMessage(ChatColor.DARK_RED + Warningssword);}
                return true;
            	} else {p.sendMessage(ChatColor.DARK_RED + Warningsnomoney);return true;}
          }
          return false;
        }
      // -------------------------------------- SWORD ENDE
      } else {p.sendMessage(ChatColor.DARK_RED + Warningsnoperm);}    
    //  -------------------------------------- SWORD Shop    
    if (p.hasPermission("fs.shop.info")) {
    // Lists the sword prices after a fixed "Kosten:" label and points to /asshop using the
    // configured gotoarmor text. Like asshop, it runs after the earlier permission blocks, which
    // may already have sent no-permission lines.
    if (cmd.getName().equalsIgnoreCase("fsshop")) {
        if (args.length == 0) {
          // --------------------------------------  Sword Shop
          p.sendMessage(ChatColor.GREEN + "Wood " + Ingameshopsword + " = /fswood (Kosten: " + fswood + ")");
          p.sendMessage(ChatColor.GREEN + "Stone " + Ingameshopsword + " = /fsstone (Kosten: " + fsstone + ")");
          p.sendMessage(ChatColor.GREEN + "Iron " + Ingameshopsword + " = /fsiron (Kosten: " + fsiron + ")");
          p.sendMessage(ChatColor.GREEN + "Gold " + Ingameshopsword + " = /fsgold (Kosten: " + fsgold + ")");
          p.sendMessage(ChatColor.GREEN + "Dia " + Ingameshopsword + " = /fsdia (Kosten: " + fsdia + ")");
          p.sendMessage(ChatColor.AQUA + Ingameshopgotoarmor + " --> /asshop");
          p.sendMessage(ChatColor.GREEN + "Help = /fshelp");
          return true;
        }
        return false;
      }
    }    
    // Any command name not matched above, or matched but skipped because its permission was
    // missing, ends here with false.
    return false;
  }
}

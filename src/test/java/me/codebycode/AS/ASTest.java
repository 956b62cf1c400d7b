/*
 * Runs the ArmorShop plug-in end to end through the stub Console. start builds a new Console for
 * the player Steve with a balance and a permission list, then loads the plug-in into the JUnit
 * temporary folder. play feeds one typed line and returns only what that line told, with colour
 * codes removed. Each test asserts the exact messages, the balance afterwards and Console fields
 * such as armour slots, hand, health, food, time and storm. Tests that change config.yml start
 * once so the file exists, rewrite its text, then start or reload again so the new value is read.
 */
package me.codebycode.AS;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.yaml.snakeyaml.Yaml;

import console.Console;

// Each test loads AS as the console does: plugin.yml, a fresh data folder, Vault and the economy, one player.
class ASTest {

  /**
   * JUnit gives each test a new empty folder, so every test begins without a config.yml; later
   * start calls in the same test reuse it, which is how an edited config reaches the next start.
   */
  @TempDir File plugins;
  /**
   * Replaced by every start call, so assertions after a start see only the newest Console and its
   * freshly opened account.
   */
  Console c;

  /**
   * The two trailing true values mean Vault is present and an economy is registered; with no perms
   * passed, the player holds no permission at all.
   */
  Console start(double balance, String... perms) throws Exception {
    c = new Console("Steve", balance, List.of(perms), true, true);
    c.load(plugins);
    return c;
  }
  /**
   * told is cleared first so the result holds only this line's output; the regex drops each §
   * together with the character after it, which is the form ChatColor text takes.
   */
  List<String> play(String line) throws Exception {
    c.told.clear();
    c.play(line);
    return c.told.stream().map(m -> m.replaceAll("\u00A7.", "")).toList();
  }
  Path config() { return plugins.toPath().resolve("ArmorShop/config.yml"); }
  /**
   * Plain text replacement: if from is absent the file is rewritten unchanged and the test fails
   * only at a later assertion, so from must match the written default exactly, e.g. "asgold: 310".
   */
  void edit(String from, String to) throws Exception { Files.writeString(config(), Files.readString(config()).replace(from, to)); }
  double balance() { return c.getBalance("Steve"); }
  /**
   * Counts scalar values: a Map counts as the sum of its children, anything else as one, so {a: 1,
   * b: {c: 2, d: 3}} gives 3.
   */
  static int leaves(Object node) { return node instanceof Map ? ((Map<?, ?>) node).values().stream().mapToInt(ASTest::leaves).sum() : 1; }

  @Test
  void enablingWritesEveryDefault() throws Exception {
    start(500, "*");
    Map<String, Object> yml = new Yaml().load(Files.readString(config()));
    // 34 is the number of non-map values in the written config.yml, so adding or removing a
    // default changes this figure.
    assertEquals(34, leaves(yml));
    assertTrue(c.isPluginEnabled("ArmorShop"));
  }

  @Test
  void withoutVaultOrEconomyASIsDisabled() throws Exception {
    // Covers Vault absent and Vault present without an economy; either way the plug-in must end
    // disabled, so the command gets "Unknown command." and the break must leave the balance at
    // 500.
    for (boolean vault : new boolean[] {false, true}) {
      c = new Console("Steve", 500, List.of("*"), vault, false);
      c.load(plugins);
      assertFalse(c.isPluginEnabled("ArmorShop"));
      assertEquals(List.of("Unknown command."), play("/asleather"));
      play("break COAL_ORE");
      assertEquals(500, balance());
    }
  }

  @Test
  void helpGivesCreditsOrUsage() throws Exception {
    // Started with no permissions, so help is expected to answer anyone.
    start(500);
    for (String help : new String[] {"ashelp", "fshelp"}) {
      assertEquals(List.of("This plugin was created by exampledev and sampleauthor.", "Copyright: John Example 2012"), play("/" + help));
      // A trailing argument makes the command return false, so the Console prints the usage, which
      // is expected to be just the command itself.
      assertEquals(List.of("/" + help), play("/" + help + " x"));
      // Lines sent by the console sender carry a [Console] prefix; only the usage is expected, so
      // help declines a sender that is not the player.
      assertEquals(List.of("[Console] /" + help), play("console /" + help));
    }
  }

  @Test
  void shopsListConfiguredPrices() throws Exception {
    start(500, "*");
    edit("asgold: 310", "asgold: 333");
    // Restarting over the same folder must keep the edited 333 rather than write back the default
    // 310.
    start(500, "*");
    // containsAll ignores order and every other shop line, checking only these two entries.
    assertTrue(play("/asshop").containsAll(List.of("Gold armor = /asgold (333.0)", "Weather Change = /assun or /asstorm (1000.0)")));
    assertTrue(play("/fsshop").contains("Iron sword = /fsiron (Kosten: 510.0)"));
  }

  @Test
  void reloadShowsEditedPrices() throws Exception {
    start(500, "*");
    edit("asleather: 110", "asleather: 150");
    assertEquals(List.of("Info: Reload Ok"), play("/asreload"));
    assertTrue(play("/asshop").contains("Leder armor = /asleather (150.0)"));
    edit("fswood: 110", "fswood: 120");
    assertEquals(List.of("Info: Reload Ok"), play("/fsreload"));
    assertTrue(play("/fsshop").contains("Wood sword = /fswood (Kosten: 120.0)"));
  }

  @Test
  void reloadWithoutAdminReadsNothing() throws Exception {
    // These five nodes allow shops, items and extras but grant no reload right, so both reloads
    // are expected to print their usage and leave the old price of 110 in effect.
    start(500, "as.shop.info", "fs.shop.info", "as.armor.get", "as.extra.get", "fs.sword.get");
    edit("asleather: 110", "asleather: 150");
    assertEquals(List.of("/asreload"), play("/asreload"));
    assertEquals(List.of("/fsreload"), play("/fsreload"));
    assertTrue(play("/asshop").contains("Leder armor = /asleather (110.0)"));
  }

  @Test
  void armorSetsAreChargedAndWorn() throws Exception {
    // Each row is command, default price and material prefix; the price is cast int to double
    // because the messages print a double, e.g. 110 gives "Info: Cost: 110.0".
    Object[][] sets = {{"asleather", 110, "LEATHER"}, {"asiron", 210, "IRON"}, {"asgold", 310, "GOLD"}, {"asdia", 410, "DIAMOND"}, {"aschain", 510, "CHAINMAIL"}};
    for (Object[] set : sets) {
      // A fresh start per set restores 1000 and empty slots, since any worn piece blocks the next
      // purchase.
      start(1000, "*");
      assertEquals(List.of("Info: You have bought an item!", "Info: Cost: " + (double) (int) set[1]), play("/" + set[0]));
      assertEquals(1000 - (int) set[1], balance());
      assertEquals(List.of(set[2] + "_HELMET", set[2] + "_CHESTPLATE", set[2] + "_LEGGINGS", set[2] + "_BOOTS"),
          List.of(c.helmet.getType().name(), c.chestplate.getType().name(), c.leggings.getType().name(), c.boots.getType().name()));
    }
  }

  @Test
  void armorNeedsMoneyAndNoArmorOn() throws Exception {
    start(100, "*");
    assertEquals(List.of("Info: You do not have enough money!"), play("/asleather"));
    assertNull(c.helmet);
    start(1000, "*");
    // A single worn piece must be enough to refuse the purchase, charge nothing and leave the
    // helmet slot empty.
    c.boots = new ItemStack(301, 1);
    assertEquals(List.of("Attention: You have a an armor! Put it off!"), play("/asiron"));
    assertEquals(1000, balance());
    assertNull(c.helmet);
  }

  @Test
  void swordsAreChargedAndHeld() throws Exception {
    // Prices do not follow the row order: iron costs 510 and gold 310 in the defaults.
    Object[][] swords = {{"fswood", 110, "WOOD"}, {"fsstone", 210, "STONE"}, {"fsiron", 510, "IRON"}, {"fsgold", 310, "GOLD"}, {"fsdia", 410, "DIAMOND"}};
    for (Object[] sword : swords) {
      start(1000, "*");
      assertEquals(List.of("Info: You have bought an item!", "Info: Cost: " + (double) (int) sword[1]), play("/" + sword[0]));
      assertEquals(1000 - (int) sword[1], balance());
      assertEquals(Material.valueOf(sword[2] + "_SWORD"), c.hand.getType());
    }
  }

  @Test
  void swordNeedsAnEmptyHand() throws Exception {
    start(1000, "*");
    // The stub maps this id to LEATHER_HELMET, as asserted below; a non-empty hand must refuse the
    // sword, charge nothing and keep the held item.
    c.hand = new ItemStack(298, 1);
    assertEquals(List.of("Attention: You have an item in your hand. Discard it!"), play("/fsdia"));
    assertEquals(1000, balance());
    assertEquals(Material.LEATHER_HELMET, c.hand.getType());
  }

  @Test
  void timeAndWeatherAreSetAndBroadcast() throws Exception {
    // 5000 covers all four changes at 1000 each in one session, so each charge is checked against
    // the balance just before it.
    start(5000, "*");
    String[][] changes = {{"asnight", "time", "Night"}, {"asday", "time", "Day"}, {"asstorm", "weather", "Storm"}, {"assun", "weather", "Sun"}};
    for (String[] change : changes) {
      double before = balance();
      assertEquals(List.of("[Broadcast] The " + change[1] + " has been set by Steve in world to " + change[2] + ".",
          "Info: You have bought an item!", "Info: Cost: 1000.0"), play("/" + change[0]));
      assertEquals(before - 1000, balance());
      if (change[0].equals("asnight")) assertEquals(14000, c.time);
      if (change[0].equals("asday")) assertEquals(0, c.time);
      if (change[0].equals("asstorm")) assertTrue(c.storm);
    }
    // assun runs last, so the storm that asstorm turned on is expected to be off again.
    assertFalse(c.storm);
  }

  @Test
  void healAndFoodFillUp() throws Exception {
    start(500, "*");
    play("/asheal");
    // The Console starts health and food at 10; each is expected to reach 20, and each purchase
    // costs 100.
    assertEquals(20, c.health);
    assertEquals(400, balance());
    assertEquals(List.of("Info: You have bought an item!", "Info: Cost: 100.0"), play("/asfood"));
    assertEquals(20, c.food);
    assertEquals(300, balance());
  }

  @Test
  void respawnTellsDeathMessageAndBalance() throws Exception {
    start(500, "*");
    assertEquals(List.of("Died? Buy a sword with the /fsshop command. Or use the /asshop command to get a set of armor for better protection.",
        "[Money Info -> Me] You have: 500.0"), play("respawn"));
  }

  @Test
  void breakingOresPaysThePlayer() throws Exception {
    // Starting from 0 with only the money permission, the payouts sum to 10 + 75 + 50 + 100 + 75 +
    // 25 = 335, which must still hold after AIR and a protected break add nothing.
    start(0, "as.free.getmoney");
    Object[][] ores = {{"COAL_ORE", 10}, {"LAPIS_ORE", 75}, {"REDSTONE_ORE", 50}, {"DIAMOND_ORE", 100}, {"GOLD_ORE", 75}, {"IRON_ORE", 25}};
    for (Object[] ore : ores) {
      // Both lines print doubles, e.g. starting at 0, COAL_ORE gives "You get: 10.0" then "You
      // have: 10.0".
      double after = balance() + (int) ore[1];
      assertEquals(List.of("[Money Info -> Me] You get: " + (double) (int) ore[1], "[Money Info -> Me] You have: " + after), play("break " + ore[0]));
      assertEquals(after, balance());
    }
    assertEquals(List.of(), play("break AIR"));
    // protected marks the break as cancelled by another plug-in; the empty output and unchanged
    // total require the handler to skip cancelled events.
    assertEquals(List.of(), play("break DIAMOND_ORE protected"));
    assertEquals(335, balance());
  }

  @Test
  void breakingOresWithoutPermissionOrWithHiddenMessages() throws Exception {
    start(0, "*");
    edit("hideMessage: false", "hideMessage: true");
    // With hideMessage true the payout of 100 still arrives, but nothing is told.
    start(0, "*");
    assertEquals(List.of(), play("break DIAMOND_ORE"));
    assertEquals(100, balance());
    // as.armor.get alone lacks the money permission, so breaking pays nothing.
    start(0, "as.armor.get");
    assertEquals(List.of(), play("break DIAMOND_ORE"));
    assertEquals(0, balance());
  }

  @Test
  void placingOresCharges() throws Exception {
    // No permissions are given, yet placing still charges; 1000 minus 335 leaves 665 after the
    // protected place is skipped.
    start(1000);
    Object[][] ores = {{"COAL_ORE", 10}, {"LAPIS_ORE", 75}, {"REDSTONE_ORE", 50}, {"DIAMOND_ORE", 100}, {"GOLD_ORE", 75}, {"IRON_ORE", 25}};
    for (Object[] ore : ores) {
      double after = balance() - (int) ore[1];
      assertEquals(List.of("Info: You have bought an item!", "Info: Cost: " + (double) (int) ore[1]), play("place " + ore[0]));
      assertEquals(after, balance());
    }
    assertEquals(List.of(), play("place COAL_ORE protected"));
    assertEquals(665, balance());
    // 50 is below the DIAMOND_ORE cost of 100, so the place is expected to pass silently without
    // any charge.
    start(50);
    assertEquals(List.of(), play("place DIAMOND_ORE"));
    assertEquals(50, balance());
  }

  @Test
  void lockedFeaturesWarn() throws Exception {
    // Each row pairs the permission that is removed with a command it guards; the other two
    // permissions stay granted.
    String[][] locks = {{"as.armor.get", "/asleather"}, {"as.extra.get", "/asheal"}, {"fs.sword.get", "/fswood"}};
    for (String[] lock : locks) {
      List<String> perms = new ArrayList<>(List.of("as.armor.get", "as.extra.get", "fs.sword.get"));
      perms.remove(lock[0]);
      start(1000, perms.toArray(new String[0]));
      // The lock message is followed by the usage line, so the command is expected to return false
      // as well.
      assertEquals(List.of("Info: The admin has locked this feature!", lock[1]), play(lock[1]));
      assertEquals(1000, balance());
      assertNull(c.helmet);
      // 10 and AIR are the Console's starting health and hand, showing that nothing was applied.
      assertEquals(10, c.health);
      assertEquals(Material.AIR, c.hand.getType());
    }
  }
}

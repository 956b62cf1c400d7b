// Stand-in for the Bukkit API, which no registry here serves: the colours ArmorShop uses, each joined to a String as its § code.
package org.bukkit;

public enum ChatColor {
  DARK_GREEN('2'), DARK_RED('4'), GOLD('6'), BLUE('9'), GREEN('a'), AQUA('b'), RED('c'), YELLOW('e');

  private final char code;
  ChatColor(char code) { this.code = code; }
  public String toString() { return "\u00A7" + code; }
}

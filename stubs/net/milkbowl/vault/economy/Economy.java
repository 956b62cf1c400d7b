// Stand-in for Vault's API, which no registry here serves: the economy an economy plug-in registers through Vault.
package net.milkbowl.vault.economy;

public interface Economy {
  double getBalance(String playerName);
  boolean hasAccount(String playerName);
  boolean createPlayerAccount(String playerName);
  EconomyResponse withdrawPlayer(String playerName, double amount);
  EconomyResponse depositPlayer(String playerName, double amount);
}

// Stand-in for Vault's API, which no registry here serves: what an economy answers to a withdrawal or a deposit.
package net.milkbowl.vault.economy;

public class EconomyResponse {
  public final double amount, balance;
  public final boolean success;
  public EconomyResponse(double amount, double balance, boolean success) {
    this.amount = amount;
    this.balance = balance;
    this.success = success;
  }
  public boolean transactionSuccess() { return success; }
}

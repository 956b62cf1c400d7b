// Stand-in for Vault's API, which no registry here serves: what an economy answers to a withdrawal or a deposit.
package net.milkbowl.vault.economy;

/**
 * Only a success flag. Vault's response also carries amount, balance and an error message.
 */
public class EconomyResponse {
  private final boolean success;
  public EconomyResponse(boolean success) { this.success = success; }
  public boolean transactionSuccess() { return success; }
}

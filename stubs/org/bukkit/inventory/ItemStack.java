// Stand-in for the Bukkit API, which no registry here serves: a stack of one material, made from its old numeric id.
package org.bukkit.inventory;

import org.bukkit.Material;

public class ItemStack {
  private Material type;
  private final int amount;
  public ItemStack(int type, int amount) {
    for (Material m : Material.values()) if (m.getId() == type) this.type = m;
    this.amount = amount;
  }
  public Material getType() { return type; }
  public String toString() { return amount + " " + type; }
}

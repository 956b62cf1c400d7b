// Stand-in for the Bukkit API, which no registry here serves: an empty armour slot is null, an empty hand a stack of AIR.
package org.bukkit.inventory;

public interface PlayerInventory {
  ItemStack getHelmet();
  ItemStack getChestplate();
  ItemStack getLeggings();
  ItemStack getBoots();
  ItemStack getItemInHand();
  void setHelmet(ItemStack item);
  void setChestplate(ItemStack item);
  void setLeggings(ItemStack item);
  void setBoots(ItemStack item);
  void setItemInHand(ItemStack item);
}

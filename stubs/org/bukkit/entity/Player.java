// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit.entity;

import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.PlayerInventory;

public interface Player extends CommandSender {
  String getName();
  boolean hasPermission(String permission);
  PlayerInventory getInventory();
  World getWorld();
  void setHealth(double health);
  void setFoodLevel(int food);
}

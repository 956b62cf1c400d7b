// Stand-in for the Bukkit API, which no registry here serves.
package org.bukkit;

public interface World {
  String getName();
  void setTime(long time);
  void setStorm(boolean storm);
}

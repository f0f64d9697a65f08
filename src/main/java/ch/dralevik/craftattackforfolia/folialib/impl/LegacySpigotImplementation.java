/*
 * Schedules delayed async tasks through the classic Bukkit scheduler.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;
import org.bukkit.plugin.java.JavaPlugin;

public class LegacySpigotImplementation implements ServerImplementation {
  
  private final JavaPlugin plugin;
  
  public LegacySpigotImplementation(FoliaLib foliaLib) {
    this.plugin = foliaLib.getPlugin();
  }
  
  @Override
  public void runLaterAsync(Runnable runnable, long delay) {
    // The delay passes through unchanged in ticks, so 10 means ten server ticks.
    plugin.getServer().getScheduler().runTaskLaterAsynchronously(plugin, runnable, delay);
  }
}

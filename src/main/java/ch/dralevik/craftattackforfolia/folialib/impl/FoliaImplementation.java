/*
 * Schedules delayed tasks on the server's async scheduler, converting the tick-based delay to
 * milliseconds.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;
import java.util.concurrent.TimeUnit;
import org.bukkit.plugin.java.JavaPlugin;

public class FoliaImplementation implements ServerImplementation {
  
  private final JavaPlugin plugin;
  
  public FoliaImplementation(FoliaLib foliaLib) {
    this.plugin = foliaLib.getPlugin();
  }
  
  @Override
  public void runLaterAsync(Runnable runnable, long delay) {
    // Uses 50 ms per tick, so delay 10 runs after 500 ms; the task handle passed to the lambda is
    // ignored.
    plugin.getServer().getAsyncScheduler().runDelayed(plugin, task -> runnable.run(), delay * 50, TimeUnit.MILLISECONDS);
  }
}

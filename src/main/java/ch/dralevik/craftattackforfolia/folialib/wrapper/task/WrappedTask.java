/*
 * Handle to a scheduled task: cancel it, check cancellation, get its owning plugin.
 */
package ch.dralevik.craftattackforfolia.folialib.wrapper.task;

import org.bukkit.plugin.Plugin;

public interface WrappedTask {
  void cancel();
  
  boolean isCancelled();
  
  Plugin getOwningPlugin();
}

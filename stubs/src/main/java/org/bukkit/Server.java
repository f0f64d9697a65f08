// Paper/Folia API stand-in.
package org.bukkit;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;
import org.bukkit.plugin.PluginManager;
import org.bukkit.scheduler.BukkitScheduler;

public interface Server {
  World getWorld(String name);

  PluginManager getPluginManager();

  BukkitScheduler getScheduler();

  AsyncScheduler getAsyncScheduler();
}

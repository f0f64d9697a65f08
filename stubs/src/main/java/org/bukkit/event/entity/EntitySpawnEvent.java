// Paper/Folia API stand-in.
package org.bukkit.event.entity;

import org.bukkit.Location;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

public class EntitySpawnEvent extends Event implements Cancellable {
  private final Location location;
  private boolean cancelled;

  /**
   * Bukkit's constructor takes an Entity instead.
   */
  public EntitySpawnEvent(Location location) {
    this.location = location;
  }

  public Location getLocation() {
    return location;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}

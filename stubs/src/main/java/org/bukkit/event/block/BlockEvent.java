// Paper/Folia API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;

/**
 * Bukkit's BlockEvent is not Cancellable.
 */
public abstract class BlockEvent extends Event implements Cancellable {
  private final Block block;
  private boolean cancelled;

  protected BlockEvent(Block block) {
    this.block = block;
  }

  public Block getBlock() {
    return block;
  }

  public boolean isCancelled() {
    return cancelled;
  }

  public void setCancelled(boolean cancel) {
    cancelled = cancel;
  }
}

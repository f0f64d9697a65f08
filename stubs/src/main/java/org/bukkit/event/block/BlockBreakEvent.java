// Paper/Folia API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockBreakEvent extends BlockEvent {
  /**
   * Bukkit's constructor adds a Player.
   */
  public BlockBreakEvent(Block block) {
    super(block);
  }
}

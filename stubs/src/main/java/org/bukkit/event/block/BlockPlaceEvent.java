// Paper/Folia API stand-in.
package org.bukkit.event.block;

import org.bukkit.block.Block;

public class BlockPlaceEvent extends BlockEvent {
  /**
   * Bukkit also passes player and item.
   */
  public BlockPlaceEvent(Block block) {
    super(block);
  }
}

// Paper/Folia API stand-in.
package org.bukkit.entity;

import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.block.Block;
import org.bukkit.command.CommandSender;
import org.bukkit.potion.PotionEffect;

public interface Player extends CommandSender {
  UUID getUniqueId();

  boolean isOp();

  boolean hasPermission(String name);

  Location getLocation();

  Block getTargetBlock(Set<Material> transparent, int maxDistance);

  void setPlayerListName(String name);

  boolean addPotionEffect(PotionEffect effect);

  CompletableFuture<Boolean> teleportAsync(Location location);
}

/*
 * Inherits LegacySpigotImplementation unchanged, so Spigot also schedules through the Bukkit
 * scheduler.
 */
package ch.dralevik.craftattackforfolia.folialib.impl;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;

public class SpigotImplementation extends LegacySpigotImplementation {
  
  public SpigotImplementation(FoliaLib foliaLib) {
    super(foliaLib);
  }
  
}

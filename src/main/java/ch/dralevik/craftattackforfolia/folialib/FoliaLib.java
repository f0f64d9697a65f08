/*
 * Picks one scheduling backend for the plugin at construction, by probing the classpath for server
 * classes by name, and exposes it through getImpl; each backend reads the plugin back through
 * getPlugin.
 */
package ch.dralevik.craftattackforfolia.folialib;

import ch.dralevik.craftattackforfolia.folialib.impl.FoliaImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.LegacyPaperImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.LegacySpigotImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.PaperImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.ServerImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.SpigotImplementation;
import org.bukkit.plugin.java.JavaPlugin;

public class FoliaLib {
  private final JavaPlugin plugin;
  private final ServerImplementation implementation;
  
  public FoliaLib(JavaPlugin plugin) {
    // Set before probing, since each implementation constructor reads it via getPlugin on this
    // partly built object.
    this.plugin = plugin;
    // The first class found wins and the most specific is tried first, so with RegionizedServer
    // present Folia is chosen whatever else exists; if none is found, LegacySpigotImplementation
    // is used.
    if (isValidClass("io.papermc.paper.threadedregions.RegionizedServer")) {
      implementation = new FoliaImplementation(this);
    } else if (isValidClass("io.papermc.paper.configuration.Configuration")) {
      implementation = new PaperImplementation(this);
    } else if (isValidClass("com.destroystokyo.paper.PaperConfig")) {
      implementation = new LegacyPaperImplementation(this);
    } else if (isValidClass("org.spigotmc.SpigotConfig")) {
      implementation = new SpigotImplementation(this);
    } else {
      implementation = new LegacySpigotImplementation(this);
    }
  }
  
  public ServerImplementation getImpl() {
    return implementation;
  }
  
  public JavaPlugin getPlugin() {
    return plugin;
  }
  
  private static boolean isValidClass(String className) {
    try {
      // Class.forName also initializes the class; only ClassNotFoundException is caught, so other
      // load errors propagate.
      Class.forName(className);
      return true;
    } catch (ClassNotFoundException e) {
      return false;
    }
  }
}

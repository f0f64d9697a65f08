// Paper/Folia API stand-in.
package org.bukkit;

public final class Bukkit {
  private static Server server;

  /**
   * Bukkit refuses resetting; this overwrites.
   */
  public static void setServer(Server server) {
    Bukkit.server = server;
  }

  public static World getWorld(String name) {
    return server.getWorld(name);
  }
}

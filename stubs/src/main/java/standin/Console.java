// Folia server stand-in: loads the plug-in jar and plays the players from standard input.
package standin;

import io.papermc.paper.threadedregions.scheduler.*;

import java.io.File;
import java.lang.reflect.Method;
import java.net.*;
import java.util.*;
import java.util.concurrent.*;
import java.util.function.Consumer;

import org.bukkit.*;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.*;
import org.bukkit.event.block.*;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.*;
import org.bukkit.plugin.*;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.*;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, BukkitScheduler, AsyncScheduler {
  public final JavaPlugin plugin;
  private final World world = new World() {};
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<String, ConsolePlayer> players = new HashMap<>();
  private final Consumer<String> out;

  public Console(ClassLoader loader, File folder, Consumer<String> out) throws Exception {
    this.out = out;
    Bukkit.setServer(this);
    Map<String, Map<String, ?>> description = new Yaml().load(loader.getResourceAsStream("plugin.yml"));
    plugin = (JavaPlugin) loader.loadClass("" + description.get("main")).getConstructor().newInstance();
    plugin.init(this, new File(folder, "plugins/" + description.get("name")), description.get("commands"));
    plugin.onEnable();
  }

  public static void main(String[] args) throws Exception {
    URL jar = new File(args[0]).toURI().toURL();
    Console console = new Console(new URLClassLoader(new URL[] {jar}, Console.class.getClassLoader()), new File("."), System.out::println);
    Scanner in = new Scanner(System.in);
    for (String line; in.hasNextLine() && !(line = in.nextLine()).equals("stop"); ) {
      console.run(line);
    }
    console.plugin.onDisable();
    System.exit(0);
  }

  public void run(String line) {
    String[] words = line.trim().split(" +");
    try {
      if (words[0].equals("join")) {
        players.put(words[1], new ConsolePlayer(words[1], List.of(words).subList(2, words.length)));
        callEvent(new PlayerJoinEvent(players.get(words[1])));
      } else if (words[0].equals("spawn")) {
        report(words[0], new EntitySpawnEvent(location(words)));
      } else {
        ConsolePlayer player = players.get(words[0]);
        switch (words[1]) {
          case "at" -> player.location = location(words);
          case "look" -> player.target = location(words);
          case "plate" -> callEvent(new PlayerInteractEvent(player, Action.PHYSICAL));
          case "break" -> report(words[1], new BlockBreakEvent(block(location(words))));
          case "place" -> report(words[1], new BlockPlaceEvent(block(location(words))));
          default -> plugin.getCommand(words[1].substring(1)).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        }
      }
    } catch (RuntimeException e) {
      out.accept("Cannot do: " + line);
    }
  }

  private Location location(String[] words) {
    int x = words.length - 3;
    return new Location(world, Double.parseDouble(words[x]), Double.parseDouble(words[x + 1]), Double.parseDouble(words[x + 2]));
  }

  private static Block block(Location location) {
    return () -> location;
  }

  private void report(String what, Event event) {
    callEvent(event);
    out.accept(what + (((Cancellable) event).isCancelled() ? " cancelled" : " not cancelled"));
  }

  public void callEvent(Event event) {
    for (Listener listener : listeners) {
      for (Method method : listener.getClass().getMethods()) {
        if (method.isAnnotationPresent(EventHandler.class) && method.getParameterTypes()[0].isInstance(event)) {
          try {
            method.invoke(listener, event);
          } catch (ReflectiveOperationException e) {
            e.printStackTrace();
          }
        }
      }
    }
  }

  /**
   * Ignores the plugin; Bukkit registers listeners per plugin.
   */
  public void registerEvents(Listener listener, Plugin plugin) {
    listeners.add(listener);
  }

  public World getWorld(String name) {
    return name.equals("world") ? world : null;
  }

  public PluginManager getPluginManager() {
    return this;
  }

  public BukkitScheduler getScheduler() {
    return this;
  }

  public AsyncScheduler getAsyncScheduler() {
    return this;
  }

  public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
    // Each tick becomes 50 ms of wall-clock time, so 10 ticks run after 500 ms regardless of load;
    // Bukkit counts actual server ticks.
    CompletableFuture.runAsync(task, CompletableFuture.delayedExecutor(delay * 50, TimeUnit.MILLISECONDS));
    return new BukkitTask() {};
  }

  public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delay, TimeUnit unit) {
    ScheduledTask scheduled = new ScheduledTask() {};
    // The plugin argument is ignored.
    CompletableFuture.runAsync(() -> task.accept(scheduled), CompletableFuture.delayedExecutor(delay, unit));
    return scheduled;
  }

  private class ConsolePlayer implements Player {
    private final String name;
    private final List<String> permissions;
    private Location location = new Location(world, 0, 64, 0);
    private Location target = location;

    ConsolePlayer(String name, List<String> permissions) {
      this.name = name;
      this.permissions = permissions;
    }

    public String getName() {
      return name;
    }

    public UUID getUniqueId() {
      return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes());
    }

    public boolean isOp() {
      return permissions.contains("op");
    }

    public boolean hasPermission(String permission) {
      return isOp() || permissions.contains(permission);
    }

    public Location getLocation() {
      return location;
    }

    /**
     * Ignores both arguments and returns the block at the last look position.
     */
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
      return block(target);
    }

    public void sendMessage(String message) {
      out.accept(name + " gets: " + message);
    }

    public void setPlayerListName(String listName) {
      out.accept(name + " list name: " + listName);
    }

    public boolean addPotionEffect(PotionEffect effect) {
      out.accept(name + " effect: " + effect);
      return true;
    }

    public CompletableFuture<Boolean> teleportAsync(Location to) {
      location = to;
      out.accept(name + " teleported to " + to);
      return CompletableFuture.completedFuture(true);
    }
  }
}

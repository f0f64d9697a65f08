// Folia server stand-in: loads the plug-in jar and plays the players from standard input.
package standin;

import io.papermc.paper.threadedregions.scheduler.AsyncScheduler;
import io.papermc.paper.threadedregions.scheduler.ScheduledTask;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.net.URLClassLoader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.Server;
import org.bukkit.World;
import org.bukkit.block.Block;
import org.bukkit.entity.Player;
import org.bukkit.event.Cancellable;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.PluginManager;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.scheduler.BukkitScheduler;
import org.bukkit.scheduler.BukkitTask;
import org.yaml.snakeyaml.Yaml;

public class Console implements Server, PluginManager, BukkitScheduler, AsyncScheduler {
  public final JavaPlugin plugin;
  private final World world = new World() {};
  private final List<Listener> listeners = new ArrayList<>();
  private final Map<String, ConsolePlayer> players = new HashMap<>();
  private final Consumer<String> out;

  public Console(ClassLoader loader, File folder, Consumer<String> out) throws ReflectiveOperationException {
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
    BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
    for (String line = in.readLine(); line != null && !line.equals("stop"); line = in.readLine()) {
      console.run(line);
    }
    console.plugin.onDisable();
  }

  public void run(String line) {
    String[] words = line.trim().split(" +");
    try {
      if (words[0].equals("join")) {
        players.put(words[1], new ConsolePlayer(words[1], List.of(words).subList(2, words.length)));
        callEvent(new PlayerJoinEvent(players.get(words[1])));
      } else if (words[0].equals("spawn")) {
        report("spawn", new EntitySpawnEvent(location(words, 1)));
      } else {
        ConsolePlayer player = players.get(words[0]);
        switch (words[1]) {
          case "at" -> player.location = location(words, 2);
          case "look" -> player.target = location(words, 2);
          case "plate" -> callEvent(new PlayerInteractEvent(player, Action.PHYSICAL));
          case "break" -> report("break", new BlockBreakEvent(block(location(words, 2))));
          case "place" -> report("place", new BlockPlaceEvent(block(location(words, 2))));
          default -> plugin.getCommand(words[1].substring(1)).execute(player, words[1].substring(1), Arrays.copyOfRange(words, 2, words.length));
        }
      }
    } catch (RuntimeException e) {
      out.accept("Cannot do '" + line + "': " + e);
    }
  }

  private Location location(String[] words, int from) {
    return new Location(world, Double.parseDouble(words[from]), Double.parseDouble(words[from + 1]), Double.parseDouble(words[from + 2]));
  }

  private static Block block(Location location) {
    return () -> location;
  }

  private void report(String what, Event event) {
    callEvent(event);
    out.accept(what + (((Cancellable) event).isCancelled() ? " cancelled" : " not cancelled"));
  }

  @Override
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

  @Override
  public void registerEvents(Listener listener, Plugin plugin) {
    listeners.add(listener);
  }

  @Override
  public World getWorld(String name) {
    return name.equals("world") ? world : null;
  }

  @Override
  public PluginManager getPluginManager() {
    return this;
  }

  @Override
  public BukkitScheduler getScheduler() {
    return this;
  }

  @Override
  public AsyncScheduler getAsyncScheduler() {
    return this;
  }

  @Override
  public BukkitTask runTaskLaterAsynchronously(Plugin plugin, Runnable task, long delay) {
    CompletableFuture.runAsync(task, CompletableFuture.delayedExecutor(delay * 50, TimeUnit.MILLISECONDS));
    return new BukkitTask() {};
  }

  @Override
  public ScheduledTask runDelayed(Plugin plugin, Consumer<ScheduledTask> task, long delay, TimeUnit unit) {
    ScheduledTask scheduled = new ScheduledTask() {};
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

    @Override
    public String getName() {
      return name;
    }

    @Override
    public UUID getUniqueId() {
      return UUID.nameUUIDFromBytes(("OfflinePlayer:" + name).getBytes(StandardCharsets.UTF_8));
    }

    @Override
    public boolean isOp() {
      return permissions.contains("op");
    }

    @Override
    public boolean hasPermission(String permission) {
      return isOp() || permissions.contains(permission);
    }

    @Override
    public Location getLocation() {
      return location;
    }

    @Override
    public Block getTargetBlock(Set<Material> transparent, int maxDistance) {
      return block(target);
    }

    @Override
    public void sendMessage(String message) {
      out.accept(name + " gets: " + message);
    }

    @Override
    public void setPlayerListName(String listName) {
      out.accept(name + " list name: " + listName);
    }

    @Override
    public boolean addPotionEffect(PotionEffect effect) {
      out.accept(name + " effect: " + effect);
      return true;
    }

    @Override
    public CompletableFuture<Boolean> teleportAsync(Location to) {
      location = to;
      out.accept(name + " teleported to " + to);
      return CompletableFuture.completedFuture(true);
    }
  }
}

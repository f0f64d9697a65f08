/*
 * Protects a sphere around the configured spawn block by cancelling block breaking, block placing
 * and entity spawning inside it. A physical interaction there, such as stepping on a pressure
 * plate, teleports the player to just above the spawn block after a delay. The centre and radius
 * come from the config that /setup writes and are read only in the constructor.
 */
package ch.dralevik.craftattackforfolia.listeners;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;

import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.block.Action;
import org.bukkit.event.block.BlockBreakEvent;
import org.bukkit.event.block.BlockPlaceEvent;
import org.bukkit.event.entity.EntitySpawnEvent;
import org.bukkit.event.player.PlayerInteractEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;
import org.bukkit.potion.PotionEffect;
import org.bukkit.potion.PotionEffectType;

public class InteractionListeners implements Listener {
    private World world = Bukkit.getWorld("world");
    private Location spawnArea;
    private double radius;
    private Plugin plugin;
    private FoliaLib foliaLib;
    /**
     * Players with a teleport pending; this stops re-triggering while they still stand on the
     * plate, and the delayed task removes each one.
     */
    private final List<Player> teleporting = new ArrayList<>();


    public InteractionListeners(Plugin plugin) {
        this.radius = plugin.getConfig().getDouble("spawn_radius");
        this.spawnArea = new Location(world, plugin.getConfig().getDouble("spawn_x"), plugin.getConfig().getDouble("spawn_y"), plugin.getConfig().getDouble("spawn_z"));
        this.plugin = plugin;
        this.foliaLib = new FoliaLib((JavaPlugin) plugin);

    }

    @EventHandler
    public void onPressurePlate(PlayerInteractEvent event) {
        Player player = event.getPlayer();

        if (event.getAction() == Action.PHYSICAL && isWithinSpawnArea(player.getLocation()) && !teleporting.contains(player)) {
            teleporting.add(player);

            // Apply nausea and blindness to the player during the teleport delay
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.CONFUSION, 20 * 3 + 10, 10, false));
            // Both effects last 20 * 3 + 10 = 70 ticks, that is 3.5 seconds.
            event.getPlayer().addPotionEffect(new PotionEffect(PotionEffectType.BLINDNESS, 20 * 3 + 10, 249, false));
            Location destination = this.spawnArea.clone();
            // A clone is raised by one block so the player lands on top of the spawn block while
            // spawnArea itself stays unchanged.
            destination.setY(this.spawnArea.getY() + 1);
            // The player is freed for another teleport only after teleportAsync has been issued
            // inside the delayed task.
            foliaLib.getImpl().runLaterAsync(() -> {
                player.teleportAsync(destination);
                teleporting.remove(player);
            }, 40);

        }
    }

    @EventHandler
    public void onBlockBreak(BlockBreakEvent event) {
        if (isWithinSpawnArea(event.getBlock().getLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onBlockPlace(BlockPlaceEvent event) {
        if (isWithinSpawnArea(event.getBlock().getLocation())) {
            event.setCancelled(true);
        }
    }

    @EventHandler
    public void onEntitySpawn(EntitySpawnEvent event) {
        if (isWithinSpawnArea(event.getLocation())) {
            event.setCancelled(true);
        }
    }

    private boolean isWithinSpawnArea(Location location) {
        // Worlds are compared first because Location.distance throws for locations in different
        // worlds.
        return location.getWorld().equals(spawnArea.getWorld()) && location.distance(spawnArea) <= radius;
    }
}

/*
 * Handles the operator-only /setup command, a two-step guide that records the spawn block and a
 * protection radius in the plugin config. The 'spawn' step must come first: it stores the targeted
 * block's coordinates and sets fresh_setup to false, the flag the 'plate' step checks before it
 * runs. Each value is written and saved to disk at once through saveValueToConfig.
 */
package ch.dralevik.craftattackforfolia.commands;

import ch.dralevik.craftattackforfolia.models.StringParts;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Location;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class Setup implements CommandExecutor {

    private Plugin plugin;
    private StringParts stringParts;

    public Setup(Plugin plugin, StringParts stringParts) {
        this.plugin = plugin;
        this.stringParts = stringParts;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        Player player = (Player) sender;

        if (!player.isOp()) {
            player.sendMessage(stringParts.prefix + stringParts.no_permission);
            return false;
        }

        if (args.length != 1) {
            player.sendMessage(stringParts.prefix + "Use '/setup guide' to get help creating a new setup.");
            return false;
        }

        switch (args[0]) {
            case "guide" -> {
                player.sendMessage(stringParts.prefix + "For the first step, you need to set the spawnpoint. You can do this by looking at the 'spawnblock' and then using '/setup spawn'.");
            }
            case "spawn" -> {
                // A null transparency set makes only air see-through, and the search reaches at
                // most 5 blocks; the block coordinates are whole numbers stored as doubles.
                Location blockLocation = player.getTargetBlock(null, 5).getLocation();
                saveValueToConfig("spawn_x", blockLocation.getX());
                saveValueToConfig("spawn_y", blockLocation.getY());
                saveValueToConfig("spawn_z", blockLocation.getZ());
                player.sendMessage(stringParts.prefix + "Now move to the pressure plate, which should allow you to teleport to the spawn and look at it. Then type '/setup plate'.");
                saveValueToConfig("fresh_setup", false);
            }
            case "plate" -> {
                if (plugin.getConfig().getBoolean("fresh_setup") == false) {
                    Location spawnLocation = new Location(Bukkit.getWorld("world"), plugin.getConfig().getDouble("spawn_x"), plugin.getConfig().getDouble("spawn_y"), plugin.getConfig().getDouble("spawn_z"));
                    Location pressurePlateLocation = player.getTargetBlock(null, 5).getLocation();
                    // The radius is the spawn-to-plate distance plus a 5-block margin; for
                    // example, spawn (0,64,0) and plate (3,64,4) give 5 + 5 = 10.
                    double radius = Math.abs(spawnLocation.distance(pressurePlateLocation)) + 5;
                    saveValueToConfig("spawn_radius", radius);

                    // A restart is needed because InteractionListeners reads the spawn and radius
                    // only in its constructor.
                    player.sendMessage(stringParts.prefix + "The setup is now complete! " + ChatColor.BOLD + "A server restart is now required!");
                    // Setting the flag back to true means a further plate step is refused until
                    // the spawn step runs again.
                    saveValueToConfig("fresh_setup", true);
                } else {
                    player.sendMessage(stringParts.prefix + ChatColor.RED + "Please define a spawnpoint first!");
                }
            }
        }

        return false;
    }

    /**
     * Sets one key and writes the whole config file immediately, so each step survives a restart.
     */
    public void saveValueToConfig(String key, Object value) {
        FileConfiguration config = plugin.getConfig();
        config.set(key, value);
        plugin.saveConfig();
    }
}

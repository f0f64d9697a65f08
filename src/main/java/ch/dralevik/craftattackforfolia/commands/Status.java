/*
 * Lets a player who holds the configured permission set a single-argument status. The status is
 * saved through DataManager under the player's UUID and shown as a suffix on their tab-list name.
 * The stored value is read back instead of using the argument directly, so the displayed text is
 * whatever DataManager holds.
 */
package ch.dralevik.craftattackforfolia.commands;

import ch.dralevik.craftattackforfolia.models.DataManager;
import ch.dralevik.craftattackforfolia.models.StringParts;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;
import org.bukkit.entity.Player;
import org.bukkit.plugin.Plugin;
import org.jetbrains.annotations.NotNull;

public class Status implements CommandExecutor {

    private final String permission;
    StringParts stringParts;
    DataManager dataManager;

    public Status(Plugin plugin, DataManager dataManager, StringParts stringParts) {
        // The permission node is read from the config only once, so changing it takes effect only
        // when a new instance is built.
        this.permission = plugin.getConfig().getString("status_permission");
        this.stringParts = stringParts;
        this.dataManager = dataManager;
    }

    @Override
    public boolean onCommand(@NotNull CommandSender sender, @NotNull Command command, @NotNull String label, @NotNull String[] args) {
        Player player = (Player) sender;

        if (!player.hasPermission(permission)) {
            player.sendMessage(stringParts.prefix + stringParts.no_permission);
            return false;
        }

        if (args.length != 1) {
            player.sendMessage(stringParts.prefix + "Use '/status <status>'!");
            return false;
        }

        dataManager.saveString(player.getUniqueId(), args[0]);
        player.sendMessage(stringParts.prefix + "Your status is now " + ChatColor.translateAlternateColorCodes('&', dataManager.getString(player.getUniqueId())) + ChatColor.WHITE + ".");
        String msg = ChatColor.translateAlternateColorCodes('&', dataManager.getString(player.getUniqueId()));

        // '&' codes become colours, and the trailing WHITE resets them for the closing bracket;
        // for example, Steve with '&aAFK' shows as 'Steve [AFK]' with AFK in green.
        player.setPlayerListName(player.getName() + " [" + msg + ChatColor.WHITE + "]");
        return false;
    }
}

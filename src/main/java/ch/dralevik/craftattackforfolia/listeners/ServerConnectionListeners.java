/*
 * On each join, restores the player's saved status from DataManager as a bracketed suffix on their
 * tab-list name, in the same format that /status applies.
 */
package ch.dralevik.craftattackforfolia.listeners;

import ch.dralevik.craftattackforfolia.models.DataManager;
import ch.dralevik.craftattackforfolia.models.StringParts;

import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerJoinEvent;
import org.bukkit.plugin.Plugin;

public class ServerConnectionListeners implements Listener {

    private final DataManager dataManager;

    private StringParts stringParts;

    public ServerConnectionListeners(Plugin plugin, DataManager dataManager, StringParts stringParts) {
        this.dataManager = dataManager;
        this.stringParts = stringParts;
    }

    @EventHandler
    public void onJoin(PlayerJoinEvent event) {
        Player player = event.getPlayer();
        setPlayerSuffix(player);
    }

    /**
     * Any exception while reading or colouring the stored status is taken to mean no status has
     * been set: the player gets a hint and the list name stays unchanged.
     */
    public void setPlayerSuffix(Player player) {
        try {
            String msg = ChatColor.translateAlternateColorCodes('&', dataManager.getString(player.getUniqueId()));
            player.setPlayerListName(player.getName() + " [" + msg + ChatColor.WHITE + "]");
        } catch (Exception e) {
            player.sendMessage(stringParts.prefix + "You haven't set a status yet.");
        }
    }


}

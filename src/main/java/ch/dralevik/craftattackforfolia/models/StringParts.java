/*
 * Builds shared chat text pieces: a prefix from the config "name" value and a red no-permission
 * message that switches back to white afterwards.
 */
package ch.dralevik.craftattackforfolia.models;

import org.bukkit.ChatColor;
import org.bukkit.plugin.Plugin;

public class StringParts {

    private static StringParts instance;

    public String prefix = "";
    public final String no_permission = ChatColor.RED + "Du verfügst nicht über die Rechte," +
            " diesen Befehl auszuführen!" + ChatColor.WHITE;

    public StringParts(Plugin plugin) {
        // If the config has no "name" entry, getString yields null and the prefix contains the
        // text "null".
        this.prefix = ChatColor.GOLD
                + plugin.getConfig().getString("name")
                + ChatColor.GRAY + "> " + ChatColor.WHITE;
    }

    public static StringParts getInstance(Plugin plugin) {
        if (StringParts.instance == null) {
            StringParts.instance = new StringParts(plugin);
        }
        return StringParts.instance;
    }
}

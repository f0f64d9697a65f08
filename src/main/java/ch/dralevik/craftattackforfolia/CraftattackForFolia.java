/*
 * Plugin entry point. On enable it obtains the shared DataManager and StringParts through
 * getInstance and writes the default config if it does not exist yet. It then registers the
 * /status and /setup commands and the join and spawn-area listeners, handing each the shared
 * objects. On disable it saves player data.
 */
package ch.dralevik.craftattackforfolia;

import ch.dralevik.craftattackforfolia.commands.Setup;
import ch.dralevik.craftattackforfolia.commands.Status;
import ch.dralevik.craftattackforfolia.listeners.InteractionListeners;
import ch.dralevik.craftattackforfolia.listeners.ServerConnectionListeners;
import ch.dralevik.craftattackforfolia.models.DataManager;
import ch.dralevik.craftattackforfolia.models.StringParts;

import org.bukkit.plugin.java.JavaPlugin;

public final class CraftattackForFolia extends JavaPlugin {

    private DataManager dataManager;
    private StringParts stringParts;

    public void registerCommands() {
        getCommand("status").setExecutor(new Status(this, dataManager, stringParts));
        getCommand("setup").setExecutor(new Setup(this, stringParts));
    }

    public void registerListeners() {
        getServer().getPluginManager().registerEvents(new ServerConnectionListeners(this, dataManager, stringParts), this);
        getServer().getPluginManager().registerEvents(new InteractionListeners(this), this);
    }

    @Override
    public void onEnable() {
        // Plugin startup logic
        dataManager = DataManager.getInstance(getDataFolder());
        stringParts = StringParts.getInstance(this);
        // This must run before the listeners and commands are built, since InteractionListeners
        // and Status read spawn and permission values from the config in their constructors.
        saveDefaultConfig();
        registerListeners();
        registerCommands();
    }

    @Override
    public void onDisable() {
        // Plugin shutdown logic
        dataManager.savePlayerData();
    }
}

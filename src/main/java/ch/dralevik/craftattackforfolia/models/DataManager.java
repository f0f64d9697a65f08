/*
 * Keeps one string per player UUID in a concurrent in-memory map, mirrored to playerData.json
 * inside the given data folder. The constructor reads the file once; after that, reads come only
 * from the map. Each saveString call updates the map and then rewrites the whole file. getInstance
 * builds the shared instance on its first call.
 */
package ch.dralevik.craftattackforfolia.models;

import com.google.common.reflect.TypeToken;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonSyntaxException;

import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class DataManager {

    private static DataManager instance;
    private final Map<UUID, String> playerDataMap = new ConcurrentHashMap<>();
    private final File dataFile;
    private final Gson gson;

    private DataManager(File dataFolder) {
        this.dataFile = new File(dataFolder, "playerData.json");

        // Configure Gson to write pretty-printed JSON
        this.gson = new GsonBuilder().setPrettyPrinting().create();

        loadPlayerData();
    }

    public static DataManager getInstance(File dataFolder) {
        if (instance == null) {
            // Only the first call's dataFolder is used; later calls return the same instance
            // whatever folder they pass.
            instance = new DataManager(dataFolder);
        }
        return instance;
    }

    private void loadPlayerData() {

        // A missing file raises FileNotFoundException, an IOException, so a first start just logs
        // it and begins with an empty map.
        try (FileReader reader = new FileReader(dataFile)) {
            TypeToken<HashMap<UUID, String>> typeToken = new TypeToken<>() {};
            Map<UUID, String> loadedData = gson.fromJson(reader, typeToken.getType());
            // Gson returns null for an empty file, so the map is left as it was.
            if (loadedData != null) {
                playerDataMap.clear();
                playerDataMap.putAll(loadedData);
            }
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void savePlayerData() {
        // FileWriter truncates the file, so each save writes the full map.
        try (FileWriter writer = new FileWriter(dataFile)) {
            gson.toJson(playerDataMap, writer);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    public void saveString(UUID playerUUID, String savedString) {
        playerDataMap.remove(playerUUID);
        playerDataMap.put(playerUUID, savedString);
        savePlayerData();
    }

    public String getString(UUID playerUUID) {
        // Returns null for a player with no stored string.
        return playerDataMap.get(playerUUID);
    }
}

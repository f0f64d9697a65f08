/*
 * Drives the plugin end to end through Console. Each test starts a fresh Console, which loads the
 * plugin named in plugin.yml and enables it, then feeds it scripted lines (joins, moves, plate
 * presses, block events, commands) and asserts on the text lines Console writes into out. Calling
 * onDisable and starting again over the same folder acts as a server restart, so saved files are
 * read back. Timing tests sleep around scheduler delays, which Console maps to 50 ms per tick.
 */
package ch.dralevik.craftattackforfolia;

import ch.dralevik.craftattackforfolia.folialib.FoliaLib;
import ch.dralevik.craftattackforfolia.folialib.impl.FoliaImplementation;
import ch.dralevik.craftattackforfolia.folialib.impl.PaperImplementation;

import java.io.File;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import standin.Console;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

class CraftattackForFoliaTest {

    /**
     * Console players log sendMessage as name + " gets: " + text, so each expected chat line is
     * the player's name followed by this.
     */
    private static final String PREFIX = " gets: §6Craftattack§7> §f";
    private static final String NO_PERMISSION = PREFIX + "§cDu verfügst nicht über die Rechte, diesen Befehl auszuführen!§f";

    /**
     * Static, so JUnit shares one folder among all tests of the class, and files one test writes
     * stay for the next.
     */
    @TempDir
    static File folder;
    /**
     * A thread-safe list is needed because scheduled tasks append from CompletableFuture pool
     * threads while the test thread reads.
     */
    private final List<String> out = new CopyOnWriteArrayList<>();

    /**
     * Each call makes a new Console, which loads and enables a fresh plugin instance over the same
     * folder, then replays the lines in order.
     */
    private Console start(String... lines) throws Exception {
        Console console = new Console(getClass().getClassLoader(), folder, out::add);
        for (String line : lines) {
            console.run(line);
        }
        return console;
    }

    private Console startAfterSetup(String... lines) throws Exception {
        // Op looks at 10 64 10 for the spawn and at 13 64 14 for the plate; disabling before the
        // second start makes it a restart that works from what the setup wrote.
        start("join Op op", "Op look 10 64 10", "Op /setup spawn", "Op look 13 64 14", "Op /setup plate").plugin.onDisable();
        // Drops the setup output, so indexes count from the second start.
        out.clear();
        return start(lines);
    }

    private String file(String name) throws Exception {
        return Files.readString(new File(folder, "plugins/CraftattackForFolia/" + name).toPath());
    }

    @Test
    void statusIsShownInTheTabListAndSaved() throws Exception {
        start("join Alice craftattack.status", "Alice /status &aBuilding");
        assertEquals("Alice list name: Alice [§aBuilding§f]", out.get(2));
        assertTrue(file("playerData.json").contains("aBuilding"));
    }

    @Test
    void savedStatusComesBackOnJoinAfterRestart() throws Exception {
        start("join Bea craftattack.status", "Bea /status &cAway").plugin.onDisable();
        out.clear();
        // A fresh plugin on the same folder: Bea's saved status returns as her list name, while
        // Cid, who has no saved status, only gets the prompt.
        start("join Bea", "join Cid");
        assertEquals(List.of("Bea list name: Bea [§cAway§f]", "Cid" + PREFIX + "You haven't set a status yet."), out);
    }

    @Test
    void setupSavesTheSpawnBlockAndRadius() throws Exception {
        startAfterSetup();
        // Values come from the setup: spawn block 10 64 10 and radius 10.0.
        assertTrue(file("config.yml").contains("spawn_x: 10.0\nspawn_y: 64.0\nspawn_z: 10.0\nspawn_radius: 10.0\n"));
    }

    @Test
    void pressurePlateTeleportsToTheSpawnAfterTwoSeconds() throws Exception {
        startAfterSetup("join Dan", "Dan at 12 64 12", "Dan plate", "Dan plate", "join Eve", "Eve at 40 64 0", "Eve plate");
        // Index 0 is output from Dan's join; his first press gives the two effects, each 70 ticks
        // (3.5 s).
        assertEquals(List.of("Dan effect: CONFUSION for 70 ticks, amplifier 10", "Dan effect: BLINDNESS for 70 ticks, amplifier 249"), out.subList(1, 3));
        Thread.sleep(1500);
        // Still four lines at 1.5 s, so no teleport yet.
        assertEquals(4, out.size());
        Thread.sleep(1000);
        // The teleport lands between 1.5 s and 2.5 s, one block above the spawn block (y 64 to
        // 65).
        assertEquals("Dan teleported to 10.0 65.0 10.0", out.get(4));
        // No second teleport: Dan's repeated press adds nothing, and neither does Eve's, about
        // 31.6 blocks from spawn (dx 30, dz 10), beyond radius 10.
        assertEquals(5, out.size());
    }

    @Test
    void spawnAreaIsProtected() throws Exception {
        startAfterSetup("join Fay", "Fay break 12 60 15", "Fay break 12 60 30", "Fay place 12 60 15", "Fay place 12 60 30", "spawn 12 60 15", "spawn 12 60 30");
        // 12 60 15 lies about 6.7 blocks from spawn 10 64 10, inside radius 10, so all three
        // events there are cancelled; 12 60 30 lies about 20.5 away and passes.
        assertEquals(List.of("break cancelled", "break not cancelled", "place cancelled", "place not cancelled", "spawn cancelled", "spawn not cancelled"), out.subList(1, 7));
    }

    @Test
    void commandsRefuseWrongUse() throws Exception {
        start("join Gus", "Gus /status x", "Gus /setup guide", "join Op op", "Op /status", "Op /status a b", "Op /setup", "Op /setup plate");
        String usage = "Op" + PREFIX + "Use '/status <status>'!";
        // Gus joined with no permissions, so both of his commands are refused; Op passes every
        // permission check, so his lines are usage errors, and /setup plate asks for a spawn
        // first. Join prompts ending in "yet." are filtered out.
        assertEquals(List.of("Gus" + NO_PERMISSION, "Gus" + NO_PERMISSION, usage, usage, "Op" + PREFIX + "Use '/setup guide' to get help creating a new setup.",
                "Op" + PREFIX + "§cPlease define a spawnpoint first!"), out.stream().filter(line -> !line.endsWith("yet.")).toList());
    }

    @Test
    void foliaLibRunsTasksLaterOnTheServersScheduler() throws Exception {
        // With no lines, start only enables the plugin; FoliaLib picks FoliaImplementation because
        // the RegionizedServer class is on the test classpath.
        FoliaLib foliaLib = new FoliaLib(start().plugin);
        assertInstanceOf(FoliaImplementation.class, foliaLib.getImpl());
        // Ten ticks are 500 ms on either Console scheduler, so the line must be absent at 300 ms
        // and present by 1000 ms.
        new PaperImplementation(foliaLib).runLaterAsync(() -> out.add("later"), 10);
        Thread.sleep(300);
        assertTrue(out.isEmpty());
        Thread.sleep(700);
        assertEquals(List.of("later"), out);
    }
}

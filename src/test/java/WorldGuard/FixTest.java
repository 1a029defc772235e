/*
 * Runs the WGFix plug-in end to end: each test writes its config.yml, starts a server with
 * WorldGuard and WGFix, claims a region named home in one world, stops the server and hands that
 * region's flags to the assertions.
 */
package WorldGuard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.Flag;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.World;
import org.junit.Test;

public class FixTest {

    private final Path config = Paths.get("plugins", "WGFix", "config.yml");
    private final World world = () -> "world";

    private Map<Flag<?>, Object> claimHome(String yaml) throws Exception {
        Files.createDirectories(config.getParent());
        Files.write(config, yaml.getBytes());
        Server server = new Server();
        server.start();
        WorldGuardPlugin worldGuard = (WorldGuardPlugin) server.getPlugin("WorldGuard");
        server.command(() -> world, "/region claim home");
        // Stopping first drains the main thread, delayed tasks included, and runs every plug-in's
        // onDisable, so their effects are in place before the flags are read.
        server.stop();
        return worldGuard.getRegionManager(world).getRegion("home").getFlags();
    }

    @Test
    public void enableSwitch() throws Exception {
        assertTrue(claimHome("enable: false\npvp: deny\n").isEmpty());
        // An empty config is expected to be saved back as the single line enable: true.
        claimHome("");
        assertEquals(Collections.singletonList("enable: true"), Files.readAllLines(config));
    }

    @Test
    public void claimSetsKnownFlags() throws Exception {
        // Only MobSpawning: allow is expected to become a flag; maybe is not a value the pvp flag
        // takes, and nosuchflag names no DefaultFlag.
        assertEquals(Collections.singletonMap(DefaultFlag.MOB_SPAWNING, "allow"),
                claimHome("pvp: maybe\nMobSpawning: allow\nnosuchflag: x\n"));
    }
}

// Stands in for WorldGuard's plug-in: region managers per world and /region claim.
package com.sk89q.worldguard.bukkit;

import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;

import org.bukkit.World;
import org.bukkit.entity.Player;
import org.bukkit.plugin.java.JavaPlugin;

public class WorldGuardPlugin extends JavaPlugin {

    private final Map<World, RegionManager> regionManagers = new HashMap<>();

    public Map<World, RegionManager> getGlobalRegionManager() {
        return regionManagers;
    }

    public RegionManager getRegionManager(World world) {
        return regionManagers.computeIfAbsent(world, w -> new RegionManager());
    }

    public void onCommand(Player player, String[] words) {
        // Unlike WorldGuard's claim, this needs no selection or permission and only adds a region
        // with an id, if absent.
        if (words.length == 3 && words[0].equalsIgnoreCase("/region") && words[1].equalsIgnoreCase("claim")) {
            RegionManager regionManager = getRegionManager(player.getWorld());
            if (regionManager.getRegion(words[2]) == null) {
                regionManager.addRegion(new ProtectedRegion(words[2]));
            }
        }
    }
}

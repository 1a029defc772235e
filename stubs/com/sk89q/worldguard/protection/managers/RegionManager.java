// Stands in for WorldGuard's RegionManager: the regions of one world by id, kept in memory only.
package com.sk89q.worldguard.protection.managers;

import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;

public class RegionManager {

    private final Map<String, ProtectedRegion> regions = new HashMap<>();

    public void addRegion(ProtectedRegion region) {
        regions.put(region.getId(), region);
    }

    public ProtectedRegion getRegion(String id) {
        return regions.get(id);
    }

    public ProtectedRegion getRegionExact(String id) {
        return regions.get(id);
    }

    public void save() throws ProtectionDatabaseException {
    }

    public void load() throws ProtectionDatabaseException {
    }
}

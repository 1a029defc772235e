// Stands in for WorldGuard's ProtectedRegion: a region's id and the values of its flags.
package com.sk89q.worldguard.protection.regions;

import com.sk89q.worldguard.protection.flags.Flag;

import java.util.HashMap;
import java.util.Map;

public class ProtectedRegion {

    private final String id;
    private final Map<Flag<?>, Object> flags = new HashMap<>();

    public ProtectedRegion(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }

    public Map<Flag<?>, Object> getFlags() {
        return flags;
    }

    public <V> void setFlag(Flag<V> flag, V value) {
        flags.put(flag, value);
    }
}

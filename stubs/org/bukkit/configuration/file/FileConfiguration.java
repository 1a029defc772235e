// Stands in for Bukkit's FileConfiguration: the top-level keys of a config.yml.
package org.bukkit.configuration.file;

import java.util.LinkedHashMap;
import java.util.Map;

public class FileConfiguration extends LinkedHashMap<String, Object> {

    public void set(String key, Object value) {
        put(key, value);
    }

    public boolean getBoolean(String key) {
        return Boolean.TRUE.equals(get(key));
    }

    public Map<String, Object> getValues(boolean deep) {
        return this;
    }
}

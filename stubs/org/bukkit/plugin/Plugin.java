// Stands in for Bukkit's Plugin: a plug-in the server can disable.
package org.bukkit.plugin;

public interface Plugin {

    void onDisable();
}

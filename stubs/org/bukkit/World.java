// Stands in for Bukkit's World: a world known by its name.
package org.bukkit;

public interface World {

    String getName();
}

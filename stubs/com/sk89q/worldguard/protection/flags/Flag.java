// Stands in for WorldGuard's Flag: a flag's name and the values it takes.
package com.sk89q.worldguard.protection.flags;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.util.Arrays;
import java.util.List;

import org.bukkit.command.CommandSender;

public class Flag<T> {

    private final String name;
    private final List<T> values;

    @SafeVarargs
    public Flag(String name, T... values) {
        this.name = name;
        this.values = Arrays.asList(values);
    }

    public String getName() {
        return name;
    }

    /**
     * Ignores plugin and sender, which WorldGuard's flag types may use when parsing.
     */
    public T parseInput(WorldGuardPlugin plugin, CommandSender sender, String input) throws InvalidFlagFormat {
        for (T value : values) {
            if (value.toString().equalsIgnoreCase(input)) {
                return value;
            }
        }
        throw new InvalidFlagFormat(name + ": " + input);
    }
}

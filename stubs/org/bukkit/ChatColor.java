// Stands in for Bukkit's ChatColor: colours, shown as nothing on a terminal.
package org.bukkit;

public enum ChatColor {
    RED, YELLOW, DARK_GREEN, GREEN, DARK_RED;

    @Override
    public String toString() {
        return "";
    }
}

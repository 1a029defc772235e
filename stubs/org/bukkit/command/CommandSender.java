// Stands in for Bukkit's CommandSender: its messages go to standard output.
package org.bukkit.command;

public interface CommandSender {

    default void sendMessage(String message) {
        System.out.println(message);
    }
}

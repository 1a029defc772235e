// Stands in for WorldGuard's InvalidFlagFormat: a value a flag does not take.
package com.sk89q.worldguard.protection.flags;

public class InvalidFlagFormat extends Exception {

    public InvalidFlagFormat(String message) {
        super(message);
    }
}

// Stands in for WorldGuard's DefaultFlag: the flags a region can take.
package com.sk89q.worldguard.protection.flags;

public final class DefaultFlag {

    public static final Flag<String> PVP = new Flag<>("pvp", "allow", "deny");
    public static final Flag<String> MOB_SPAWNING = new Flag<>("mob-spawning", "allow", "deny");

    public static Flag<?>[] getFlags() {
        return new Flag<?>[] {PVP, MOB_SPAWNING};
    }
}

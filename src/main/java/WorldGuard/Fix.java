/*
 * Applies flag values from the plugin config to a WorldGuard region right after a player claims
 * it. Every config key other than "enable" is treated as a flag name paired with a value, and
 * these are loaded into a shared map when the plugin is enabled. A listener watches for "region
 * claim <name>" commands that name a region that does not exist yet. Ten seconds later it runs a
 * task on the main thread. The task looks up the region, matches each configured key to a
 * WorldGuard default flag, sets and saves each flag, and then reloads the world's regions.
 */
package WorldGuard;

import com.sk89q.worldguard.bukkit.WorldGuardPlugin;
import com.sk89q.worldguard.protection.databases.ProtectionDatabaseException;
import com.sk89q.worldguard.protection.flags.DefaultFlag;
import com.sk89q.worldguard.protection.flags.Flag;
import com.sk89q.worldguard.protection.flags.InvalidFlagFormat;
import com.sk89q.worldguard.protection.managers.RegionManager;
import com.sk89q.worldguard.protection.regions.ProtectedRegion;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.bukkit.ChatColor;
import org.bukkit.World;
import org.bukkit.command.CommandSender;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Fix extends JavaPlugin implements Listener {
    
    /**
     * True only when the config holds at least one key besides "enable". When false, run() finds
     * and reports the region but sets no flags.
     */
    private boolean state;
    /**
     * Maps each config key, as written, to its value converted to text with String.valueOf.
     */
    private HashMap<String,String> flags = new HashMap<String, String>();
    
    /**
     * Written only when "enable" is missing. It contains no flag keys, so state stays false until
     * the file is edited.
     */
    private void defaultConfig() {

        FileConfiguration config = this.getConfig();

        config.set("enable", true);

        this.saveConfig();
    }

    private void loadconfig(FileConfiguration config) {
        // Only top-level keys are read. For example, "enable: true" plus "pvp: deny" gives flags
        // {pvp=deny} and state true.
        Map<String, Object> values = config.getValues(false);
        state = false;
        flags.clear();
        for (String s : values.keySet()) {
            if (!s.equalsIgnoreCase("enable")) {
                String ss = String.valueOf(values.get(s));
                state = true;
                flags.put(s, ss);
            }
        }
    }

    private class SetFlagsTask implements Runnable {

        /**
         * The player, region name and world are captured when the command is typed, so the delayed
         * lookup uses that world even if the player moves.
         */
        private final Player p;
        private final String regname;
        private final World world;

        
        public SetFlagsTask(Player p, String m, World w) {
            this.p = p;
            this.regname = m;
            this.world = w;
        }

        /**
         * The type parameter ties the parsed value to the flag's own type. parseInput turns the
         * text into that type or throws InvalidFlagFormat.
         */
        public <V> void setFlag(ProtectedRegion region,Flag<V> flag, CommandSender sender,String value) throws InvalidFlagFormat {
            region.setFlag(flag,flag.parseInput(getWorldGuard(),sender,value));
        }

        @Override
        public void run() {
            p.sendMessage(ChatColor.RED + "Поиск региона.");
            RegionManager regionManager = getWorldGuard().getRegionManager(world);
            // Returns null when no region has exactly this id, for example if the claim itself
            // failed.
            ProtectedRegion region = regionManager.getRegionExact(this.regname);
            if (region == null) {
                p.sendMessage(ChatColor.RED + "Регион не найден!");
                return;
            }
            p.sendMessage(ChatColor.YELLOW + "Регион " + region.getId() + ":" + world.getName() + " обнаружен.");
            if(state) {
                for(String ss : flags.keySet()) {
                    String val = flags.get(ss);
                    p.sendMessage(ChatColor.DARK_GREEN + "Установка флага " + ss + ":" + val+".");
                    Flag<?> foundFlag = null;
                    for (Flag<?> flag : DefaultFlag.getFlags()) {
                        // Hyphens are stripped and case is ignored on both sides, so a key
                        // "MobSpawning" matches the flag "mob-spawning".
                        if (flag.getName().replace("-","").equalsIgnoreCase(ss.replace("-",""))) {
                            foundFlag = flag;
                            break;
                        }
                    }
                    if(foundFlag == null) {
                        p.sendMessage(ChatColor.YELLOW + "Установка флага " + ss + " отменена.");
                        continue;
                    }
                    try {
                        setFlag(region,foundFlag,p,val);
                    } catch (InvalidFlagFormat ex) {
                        Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                    }
                    try {
                        // Regions are saved after each flag, not once at the end.
                        regionManager.save();
                    } catch (ProtectionDatabaseException ex) {
                        Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                    }
                 
                }
                // After all flags are handled, the world's regions are reloaded from storage.
                RegionManager mgr = getWorldGuard().getGlobalRegionManager().get(world);
                try {
                    mgr.load();
                } catch (ProtectionDatabaseException ex) {
                    Logger.getLogger(Fix.class.getName()).log(Level.SEVERE, null, ex);
                }
                p.sendMessage(ChatColor.GREEN + "Установка флагов завершена!");
            }
        }
    }
    
    @Override
    public void onEnable() {

        FileConfiguration config = this.getConfig();
        // If "enable" is false, the plugin disables itself and returns before the listener is
        // registered, so no flags are ever applied.
        if (config.get("enable") == null) {
            defaultConfig();
        } else if (!config.getBoolean("enable")) {
            this.getServer().getPluginManager().disablePlugin(this);
            return;
        }
        loadconfig(config);
        this.getServer().getPluginManager().registerEvents(this, this);
        this.getServer().getLogger().severe("WGFix enabeled!");
    }
 
    @Override
    public void onDisable() {
        this.getServer().getLogger().severe("WGFix disabeled!");
    }
    
    @EventHandler
    public void onCom(PlayerCommandPreprocessEvent e) {
        // Every slash in the message is removed, and the text is split on single spaces. For
        // example, "/region claim home" gives ["region","claim","home"].
        String[] s = e.getMessage().replace("/","").split(" ");
        if (s.length > 2) {
            if (s[0].equalsIgnoreCase("region") && s[1].equalsIgnoreCase("claim")) {
                // The preprocess event fires before the command runs, so a null here means the
                // name is new. Only fresh claims get flags.
                if (getWorldGuard().getRegionManager(e.getPlayer().getWorld()).getRegion(s[2]) == null) {
                    e.getPlayer().sendMessage(ChatColor.DARK_RED + "Автоматическая установка флагов начнётся через десять секунд!");
                    // The delay is in server ticks: 200 ticks, which at 20 ticks per
                    // second is the ten seconds promised above. The task runs once on the main
                    // thread.
                    this.getServer().getScheduler().scheduleSyncDelayedTask(this, new SetFlagsTask(e.getPlayer(),s[2],e.getPlayer().getWorld()),200L);
                }
            }
        }
    }
    
     /**
      * Returns null when no plugin named WorldGuard is loaded or it is not a WorldGuardPlugin.
      */
     private WorldGuardPlugin getWorldGuard() {
        Plugin plugin = getServer().getPluginManager().getPlugin("WorldGuard");

        // WorldGuard may not be loaded
        if (plugin == null || !(plugin instanceof WorldGuardPlugin)) {
            return null;
        }

        return (WorldGuardPlugin) plugin;
    }
}

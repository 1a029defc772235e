// Stands in for a Bukkit server: enables the plug-ins, runs typed commands and tasks on one main thread.
package org.bukkit;

import WorldGuard.Fix;
import com.sk89q.worldguard.bukkit.WorldGuardPlugin;

import java.io.IOException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.player.PlayerCommandPreprocessEvent;
import org.bukkit.plugin.Plugin;
import org.bukkit.plugin.java.JavaPlugin;

public class Server {

    private final Map<String, Plugin> plugins = new LinkedHashMap<>();
    private final List<Listener> listeners = new ArrayList<>();
    private final ScheduledExecutorService mainThread = Executors.newSingleThreadScheduledExecutor();

    public Server getPluginManager() {
        return this;
    }

    public Server getScheduler() {
        return this;
    }

    public Logger getLogger() {
        return Logger.getLogger("Server");
    }

    public Plugin getPlugin(String name) {
        return plugins.get(name);
    }

    public void registerEvents(Listener listener, Plugin plugin) {
        listeners.add(listener);
    }

    /**
     * Unlike Bukkit, the plug-in's listeners stay registered after it is disabled.
     */
    public void disablePlugin(Plugin plugin) {
        plugins.values().remove(plugin);
        plugin.onDisable();
    }

    public void scheduleSyncDelayedTask(Plugin plugin, Runnable task, long delay) {
        mainThread.schedule(task, delay * 50, TimeUnit.MILLISECONDS);
    }

    private void enable(JavaPlugin plugin, String name) throws IOException {
        plugin.initialize(this, name);
        plugins.put(name, plugin);
        plugin.onEnable();
    }

    public void start() throws IOException {
        enable(new WorldGuardPlugin(), "WorldGuard");
        enable(new Fix(), "WGFix");
    }

    public void command(Player player, String line) throws Exception {
        mainThread.submit(() -> {
            PlayerCommandPreprocessEvent event = new PlayerCommandPreprocessEvent(player, line);
            for (Listener listener : listeners) {
                for (Method method : listener.getClass().getMethods()) {
                    // Every annotated method gets this event whatever it declares; Bukkit only
                    // calls a handler with its own event type.
                    if (method.isAnnotationPresent(EventHandler.class)) {
                        method.invoke(listener, event);
                    }
                }
            }
            ((WorldGuardPlugin) getPlugin("WorldGuard")).onCommand(player, line.split(" "));
            return null;
        }).get();
    }

    public void stop() throws InterruptedException {
        mainThread.shutdown();
        mainThread.awaitTermination(1, TimeUnit.DAYS);
        for (Plugin plugin : new ArrayList<>(plugins.values())) {
            disablePlugin(plugin);
        }
    }

    public static void main(String[] args) throws Exception {
        Server server = new Server();
        server.start();
        World world = () -> "world";
        Player player = () -> world;
        Scanner input = new Scanner(System.in);
        while (input.hasNextLine()) {
            server.command(player, input.nextLine());
        }
        server.stop();
    }
}

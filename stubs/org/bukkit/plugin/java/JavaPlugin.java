// Stands in for Bukkit's JavaPlugin: a plug-in, its server and its config.yml.
package org.bukkit.plugin.java;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Map;

import org.bukkit.Server;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.plugin.Plugin;
import org.yaml.snakeyaml.Yaml;

public abstract class JavaPlugin implements Plugin {

    private final FileConfiguration config = new FileConfiguration();
    private Server server;
    private Path configFile;

    /**
     * Loads only the top-level keys of plugins/<name>/config.yml; Bukkit's config also takes
     * defaults from the plug-in's own config.yml resource.
     */
    public void initialize(Server server, String name) throws IOException {
        this.server = server;
        this.configFile = Paths.get("plugins", name, "config.yml");
        if (Files.exists(configFile)) {
            Map<String, Object> values = new Yaml().load(new String(Files.readAllBytes(configFile), StandardCharsets.UTF_8));
            if (values != null) {
                config.putAll(values);
            }
        }
    }

    public Server getServer() {
        return server;
    }

    public FileConfiguration getConfig() {
        return config;
    }

    public void saveConfig() {
        try {
            Files.createDirectories(configFile.getParent());
            Files.write(configFile, new Yaml().dumpAsMap(config).getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            // Bukkit logs a failed save instead of throwing.
            throw new UncheckedIOException(e);
        }
    }

    public void onEnable() {
    }

    @Override
    public void onDisable() {
    }
}

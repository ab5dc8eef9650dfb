// Stand-in for NeoForge's ModContainer: loads a mod's English texts, and its client config from config/<modid>-client.toml.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.locale.Language;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.neoforge.common.ModConfigSpec;

public class ModContainer {
    private final String modId;

    public ModContainer(String modId) {
        this.modId = modId;
        Language.load(modId);
    }

    public String getModId() {
        return modId;
    }

    /**
     * Loads the spec from the key = value lines under their [section] in the config file, as NeoForge
     * does; options that the file does not set, or all when there is no file, take their defaults.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        Map<String, String> texts = new HashMap<>();
        try {
            String section = "";
            for (String line : Files.exists(file) ? Files.readAllLines(file) : List.<String>of()) {
                line = line.strip();
                if (line.startsWith("[")) {
                    section = line.substring(1, line.length() - 1) + ".";
                } else if (line.contains("=") && !line.startsWith("#")) {
                    String[] pair = line.split("=", 2);
                    texts.put(section + pair[0].strip(), pair[1].strip());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        spec.load(texts);
    }
}

// Stand-in for NeoForge's ModContainer: loads a mod's English texts and its client config from config/<modid>-client.toml.
package net.neoforged.fml;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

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
     * Reads the key = value lines of the config file, when there is one, into the spec under
     * their [section] paths.
     */
    public void registerConfig(ModConfig.Type type, ModConfigSpec spec) {
        Path file = Path.of("config", modId + "-" + type.name().toLowerCase() + ".toml");
        if (!Files.exists(file)) {
            return;
        }
        try {
            String section = "";
            for (String line : Files.readAllLines(file)) {
                line = line.strip();
                if (line.startsWith("[")) {
                    section = line.substring(1, line.length() - 1) + ".";
                } else if (line.contains("=") && !line.startsWith("#")) {
                    String[] pair = line.split("=", 2);
                    spec.load(section + pair[0].strip(), pair[1].strip());
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}

// Stand-in for NeoForge's ModList: the mods the host loaded.
package net.neoforged.fml;

import java.util.Arrays;
import java.util.List;

public final class ModList {
    private static ModList current = new ModList(List.of());

    private final List<ModContainer> mods;

    private ModList(List<ModContainer> mods) {
        this.mods = mods;
    }

    /**
     * The host's call once it has loaded these mods.
     */
    public static ModList of(ModContainer... mods) {
        current = new ModList(Arrays.asList(mods));
        return current;
    }

    public static ModList get() {
        return current;
    }

    public boolean isLoaded(String modId) {
        return mods.stream().anyMatch(mod -> mod.getModId().equals(modId));
    }
}

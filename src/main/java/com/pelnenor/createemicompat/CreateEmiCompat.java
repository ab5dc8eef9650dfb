/*
 * Mod entry point: the loader constructs it with the mod container, and the constructor registers
 * the client config spec so its values load.
 */
package com.pelnenor.createemicompat;

import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;

@Mod(CreateEmiCompat.ID)
public final class CreateEmiCompat {
    public static final String ID = "create_sequenced_pager";

    public CreateEmiCompat(ModContainer container) {
        container.registerConfig(ModConfig.Type.CLIENT, CreateEmiCompatConfig.SPEC);
    }
}

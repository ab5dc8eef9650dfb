// Stand-in for Create's AllBlocks: the blocks the mod names.
package com.simibubi.create;

import com.tterrag.registrate.util.entry.BlockEntry;

import net.minecraft.world.level.block.Block;

public final class AllBlocks {
    public static final BlockEntry<Block> DEPOT = block("Depot");
    public static final BlockEntry<Block> MECHANICAL_PRESS = block("Mechanical Press");
    public static final BlockEntry<Block> MECHANICAL_SAW = block("Mechanical Saw");
    public static final BlockEntry<Block> DEPLOYER = block("Deployer");
    public static final BlockEntry<Block> SPOUT = block("Spout");
    public static final BlockEntry<Block> BASIN = block("Basin");
    public static final BlockEntry<Block> SHAFT = block("Shaft");

    private AllBlocks() {
    }

    /**
     * Wraps a plain named Block with no registration, whereas Create registers its blocks through
     * Registrate.
     */
    private static BlockEntry<Block> block(String name) {
        return new BlockEntry<>(new Block(name));
    }
}

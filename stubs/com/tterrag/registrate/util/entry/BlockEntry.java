// Stand-in for the Registrate's BlockEntry, as Create hands it out: a registered block.
package com.tterrag.registrate.util.entry;

import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockState;

public class BlockEntry<T extends Block> {
    private final T block;

    public BlockEntry(T block) {
        this.block = block;
    }

    public T get() {
        return block;
    }

    public BlockState getDefaultState() {
        return block.defaultBlockState();
    }
}

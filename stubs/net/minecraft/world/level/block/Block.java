// Stand-in for Minecraft's Block: a block known by its English name, with its item.
package net.minecraft.world.level.block;

import net.minecraft.world.item.Item;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.block.state.BlockState;

public class Block implements ItemLike {
    private final Item item;

    public Block(String name) {
        this.item = new Item(name);
    }

    public BlockState defaultBlockState() {
        return new BlockState(this);
    }

    @Override
    public Item asItem() {
        return item;
    }

    @Override
    public String toString() {
        return item.toString();
    }
}

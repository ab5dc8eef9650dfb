// Stand-in for Minecraft's Item: an item known by its English name.
package net.minecraft.world.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.level.ItemLike;

public class Item implements ItemLike {
    private final String name;

    public Item(String name) {
        this.name = name;
    }

    public Component getDescription() {
        return Component.literal(name);
    }

    @Override
    public Item asItem() {
        return this;
    }

    @Override
    public String toString() {
        return name;
    }
}

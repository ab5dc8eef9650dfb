// Stand-in for Minecraft's Ingredient: the items that match.
package net.minecraft.world.item.crafting;

import java.util.Arrays;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;

public class Ingredient {
    public static final Ingredient EMPTY = new Ingredient(new ItemStack[0]);

    private final ItemStack[] items;

    private Ingredient(ItemStack[] items) {
        this.items = items;
    }

    public static Ingredient of(ItemLike... items) {
        return new Ingredient(Arrays.stream(items).map(item -> new ItemStack(item, 1)).toArray(ItemStack[]::new));
    }

    public ItemStack[] getItems() {
        return items;
    }

    public boolean isEmpty() {
        return items.length == 0;
    }
}

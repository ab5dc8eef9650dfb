// Stand-in for Minecraft's Recipe: a recipe knows its type.
package net.minecraft.world.item.crafting;

public interface Recipe {
    RecipeType<?> getType();
}

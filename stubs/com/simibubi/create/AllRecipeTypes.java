// Stand-in for Create's AllRecipeTypes: the recipe types the mod and the example name.
package com.simibubi.create;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeType;

public enum AllRecipeTypes {
    SEQUENCED_ASSEMBLY,
    PRESSING,
    CUTTING,
    DEPLOYING,
    FILLING;

    private final RecipeType<?> type = RecipeType.simple(ResourceLocation.fromNamespaceAndPath("create", name().toLowerCase()));

    @SuppressWarnings("unchecked")
    public <T extends RecipeType<?>> T getType() {
        return (T) type;
    }
}

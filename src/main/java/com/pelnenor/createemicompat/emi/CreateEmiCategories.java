/*
 * Holds the shared sequenced assembly recipe category, created once when the class loads and shown
 * with a depot icon.
 */
package com.pelnenor.createemicompat.emi;

import com.simibubi.create.AllBlocks;

import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.ItemLike;

public final class CreateEmiCategories {
    public static final EmiRecipeCategory SEQUENCED_ASSEMBLY = category(
            "sequenced_assembly",
            AllBlocks.DEPOT.get());

    private CreateEmiCategories() {
    }

    private static EmiRecipeCategory category(String suffix, ItemLike icon) {
        // Uses the create namespace, so the id equals the one the plugin filters by when it
        // replaces other displays.
        return new EmiRecipeCategory(ResourceLocation.fromNamespaceAndPath("create", suffix), EmiStack.of(icon));
    }
}

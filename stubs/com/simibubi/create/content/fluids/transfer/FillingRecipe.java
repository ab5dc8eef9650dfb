// Stand-in for Create's FillingRecipe: a spout filling step.
package com.simibubi.create.content.fluids.transfer;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public class FillingRecipe extends ProcessingRecipe {
    /**
     * Takes the fluid directly; Create's FillingRecipe is built from ProcessingRecipeParams.
     */
    public FillingRecipe(SizedFluidIngredient fluid) {
        super(AllRecipeTypes.FILLING.getType(), AllBlocks.SPOUT.get(), List.of(), List.of(fluid),
                Component.literal("Filling with " + fluid.getFluids()[0].getFluid()));
    }
}

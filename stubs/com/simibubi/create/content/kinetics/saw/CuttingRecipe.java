// Stand-in for Create's CuttingRecipe: a cutting (saw) step.
package com.simibubi.create.content.kinetics.saw;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;

public class CuttingRecipe extends ProcessingRecipe {
    public CuttingRecipe() {
        super(AllRecipeTypes.CUTTING.getType(), AllBlocks.MECHANICAL_SAW.get(), List.of(), List.of(), Component.literal("Cutting"));
    }
}

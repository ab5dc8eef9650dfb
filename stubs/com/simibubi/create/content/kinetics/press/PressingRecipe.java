// Stand-in for Create's PressingRecipe: a pressing step.
package com.simibubi.create.content.kinetics.press;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;

public class PressingRecipe extends ProcessingRecipe {
    public PressingRecipe() {
        super(AllRecipeTypes.PRESSING.getType(), AllBlocks.MECHANICAL_PRESS.get(), List.of(), List.of(), Component.literal("Pressing"));
    }
}

// Stand-in for Create's DeployerApplicationRecipe: a deployer step.
package com.simibubi.create.content.kinetics.deployer;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Ingredient;

public class DeployerApplicationRecipe extends ProcessingRecipe {
    private final boolean keepHeldItem;

    public DeployerApplicationRecipe(Ingredient heldItem, boolean keepHeldItem) {
        super(AllRecipeTypes.DEPLOYING.getType(), AllBlocks.DEPLOYER.get(), List.of(heldItem), List.of(),
                Component.literal("Deploying " + heldItem.getItems()[0]));
        this.keepHeldItem = keepHeldItem;
    }

    public boolean shouldKeepHeldItem() {
        return keepHeldItem;
    }
}

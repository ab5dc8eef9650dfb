// Stand-in for Create's SequencedAssemblyRecipe: start ingredient, transitional item, steps, result pool and loops.
package com.simibubi.create.content.processing.sequenced;

import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;

public class SequencedAssemblyRecipe implements Recipe {
    public final List<ProcessingOutput> resultPool;
    private final Ingredient ingredient;
    private final ItemStack transitionalItem;
    private final List<SequencedRecipe<?>> sequence;
    private final int loops;

    public SequencedAssemblyRecipe(Ingredient ingredient, ItemStack transitionalItem, List<SequencedRecipe<?>> sequence,
            List<ProcessingOutput> resultPool, int loops) {
        this.ingredient = ingredient;
        this.transitionalItem = transitionalItem;
        this.sequence = sequence;
        this.resultPool = resultPool;
        this.loops = loops;
    }

    public Ingredient getIngredient() {
        return ingredient;
    }

    public ItemStack getTransitionalItem() {
        return transitionalItem;
    }

    public List<SequencedRecipe<?>> getSequence() {
        return sequence;
    }

    public int getLoops() {
        return loops;
    }

    /**
     * The first result's share of all results' chances.
     */
    public float getOutputChance() {
        float total = 0;
        for (ProcessingOutput output : resultPool) {
            total += output.getChance();
        }
        return resultPool.getFirst().getChance() / total;
    }

    @Override
    public RecipeType<?> getType() {
        return AllRecipeTypes.SEQUENCED_ASSEMBLY.getType();
    }
}

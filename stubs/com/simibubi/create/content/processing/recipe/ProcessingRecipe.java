// Stand-in for Create's ProcessingRecipe: a machine step with its item and fluid ingredients, added as an assembly step.
package com.simibubi.create.content.processing.recipe;

import com.simibubi.create.content.processing.sequenced.IAssemblyRecipe;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

/**
 * Every machine step gets the assembly step methods from this shared base here, while in Create
 * each assembly-capable recipe type implements IAssemblyRecipe itself.
 */
public abstract class ProcessingRecipe implements Recipe, IAssemblyRecipe {
    private final RecipeType<?> type;
    private final ItemLike machine;
    private final List<Ingredient> ingredients;
    private final List<SizedFluidIngredient> fluidIngredients;
    private final Component description;

    protected ProcessingRecipe(RecipeType<?> type, ItemLike machine, List<Ingredient> ingredients,
            List<SizedFluidIngredient> fluidIngredients, Component description) {
        this.type = type;
        this.machine = machine;
        this.ingredients = ingredients;
        this.fluidIngredients = fluidIngredients;
        this.description = description;
    }

    @Override
    public RecipeType<?> getType() {
        return type;
    }

    @Override
    public Component getDescriptionForAssembly() {
        return description;
    }

    @Override
    public void addRequiredMachines(Set<ItemLike> list) {
        list.add(machine);
    }

    @Override
    public void addAssemblyIngredients(List<Ingredient> list) {
        list.addAll(ingredients);
    }

    @Override
    public void addAssemblyFluidIngredients(List<SizedFluidIngredient> list) {
        list.addAll(fluidIngredients);
    }
}

// Stand-in for Create's IAssemblyRecipe: what a sequenced assembly step tells about itself.
package com.simibubi.create.content.processing.sequenced;

import java.util.List;
import java.util.Set;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public interface IAssemblyRecipe {
    Component getDescriptionForAssembly();

    void addRequiredMachines(Set<ItemLike> list);

    void addAssemblyIngredients(List<Ingredient> list);

    void addAssemblyFluidIngredients(List<SizedFluidIngredient> list);
}

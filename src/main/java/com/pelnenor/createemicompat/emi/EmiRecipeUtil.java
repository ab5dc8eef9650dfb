/*
 * Converts Create and NeoForge recipe parts into EMI stacks, mapping empty inputs to
 * EmiStack.EMPTY.
 */
package com.pelnenor.createemicompat.emi;

import com.simibubi.create.content.processing.recipe.ProcessingOutput;

import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public final class EmiRecipeUtil {
    private EmiRecipeUtil() {
    }

    public static EmiIngredient fluidIngredient(SizedFluidIngredient ingredient) {
        List<EmiIngredient> stacks = new ArrayList<>();
        // Each matching fluid becomes one alternative; an ingredient with no fluids produces an
        // ingredient built from an empty list.
        for (FluidStack stack : ingredient.getFluids()) {
            stacks.add(fluidStack(stack));
        }
        return EmiIngredient.of(stacks);
    }

    public static EmiStack fluidStack(FluidStack stack) {
        if (stack.isEmpty()) {
            return EmiStack.EMPTY;
        }
        return EmiStack.of(stack.getFluid(), stack.getAmount());
    }

    public static EmiStack outputStack(ProcessingOutput output) {
        ItemStack stack = output.getStack();
        if (stack.isEmpty()) {
            return EmiStack.EMPTY;
        }
        // Copies the output's chance, so a 0.25 chance output later gets the chance slot
        // background in outputSlot.
        return EmiStack.of(stack).setChance(output.getChance());
    }
}

// Stand-in for NeoForge's SizedFluidIngredient: the fluids that match, with the amount needed.
package net.neoforged.neoforge.fluids.crafting;

import net.minecraft.world.level.material.Fluid;
import net.neoforged.neoforge.fluids.FluidStack;

public class SizedFluidIngredient {
    private final FluidStack[] fluids;

    private SizedFluidIngredient(FluidStack[] fluids) {
        this.fluids = fluids;
    }

    public static SizedFluidIngredient of(Fluid fluid, int amount) {
        return new SizedFluidIngredient(new FluidStack[] {new FluidStack(fluid, amount)});
    }

    public FluidStack[] getFluids() {
        return fluids;
    }
}

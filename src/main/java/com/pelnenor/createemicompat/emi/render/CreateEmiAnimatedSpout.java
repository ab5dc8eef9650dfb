package com.pelnenor.createemicompat.emi.render;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllPartialModels;

import java.util.List;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;
import net.neoforged.neoforge.fluids.FluidStack;

public final class CreateEmiAnimatedSpout extends CreateEmiAnimatedKinetics {
    private List<FluidStack> fluids = List.of();

    public CreateEmiAnimatedSpout withFluids(List<FluidStack> fluids) {
        this.fluids = fluids;
        return this;
    }

    @Override
    protected void drawMachine(GuiGraphics graphics) {
        tilted(GuiGameElement.of(AllBlocks.SPOUT.getDefaultState())).render(graphics);
        // The top stays while the middle and bottom parts squeeze down.
        double squeeze = stroke();
        tilted(GuiGameElement.of(AllPartialModels.SPOUT_TOP)).render(graphics);
        tilted(GuiGameElement.of(AllPartialModels.SPOUT_MIDDLE)).atLocal(0, squeeze * 0.1, 0).render(graphics);
        tilted(GuiGameElement.of(AllPartialModels.SPOUT_BOTTOM)).atLocal(0, squeeze * 0.2, 0).render(graphics);
        tilted(GuiGameElement.of(AllBlocks.DEPOT.getDefaultState())).atLocal(0, 2, 0).render(graphics);
        if (!fluids.isEmpty()) {
            // A drop of the first fluid falls from the nozzle onto the depot once per cycle.
            tilted(GuiGameElement.of(fluids.getFirst().getFluid())).atLocal(0, 1 + cycle(), 0).render(graphics);
        }
    }
}

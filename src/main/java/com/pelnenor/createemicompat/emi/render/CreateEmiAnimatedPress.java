/*
 * Draws Create's mechanical press with its head moved by the shared stroke, up to 0.8 block along
 * local y at mid-cycle. When basin is true, it also draws a basin block placed 1.65 blocks along
 * local y.
 */
package com.pelnenor.createemicompat.emi.render;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllPartialModels;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;

public final class CreateEmiAnimatedPress extends CreateEmiAnimatedKinetics {
    /**
     * Fixed at construction; when false, the press is drawn alone.
     */
    private final boolean basin;

    public CreateEmiAnimatedPress(boolean basin) {
        this.basin = basin;
    }

    @Override
    protected void drawMachine(GuiGraphics graphics) {
        tilted(GuiGameElement.of(AllBlocks.MECHANICAL_PRESS.getDefaultState())).render(graphics);
        // The head goes down onto the item below the press and back up.
        tilted(GuiGameElement.of(AllPartialModels.MECHANICAL_PRESS_HEAD)).atLocal(0, stroke() * 0.8, 0).render(graphics);
        if (basin) {
            tilted(GuiGameElement.of(AllBlocks.BASIN.getDefaultState())).atLocal(0, 1.65, 0).render(graphics);
        }
    }
}

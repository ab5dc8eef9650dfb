/*
 * Draws Create's mechanical saw and a shaft one block along local z, whose third rotateBlock angle
 * is cycle() * 360. For example, a quarter of the way into the 40-tick cycle that angle is 90
 * degrees.
 */
package com.pelnenor.createemicompat.emi.render;

import com.simibubi.create.AllBlocks;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;

public final class CreateEmiAnimatedSaw extends CreateEmiAnimatedKinetics {
    @Override
    protected void drawMachine(GuiGraphics graphics) {
        tilted(GuiGameElement.of(AllBlocks.MECHANICAL_SAW.getDefaultState())).render(graphics);
        // The shaft behind the saw turns once per cycle.
        tilted(GuiGameElement.of(AllBlocks.SHAFT.getDefaultState())).rotateBlock(TILT_X, TILT_Y, cycle() * 360)
                .atLocal(0, 0, 1).render(graphics);
    }
}

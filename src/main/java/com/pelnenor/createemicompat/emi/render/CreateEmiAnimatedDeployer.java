/*
 * Draws Create's deployer block with its pole and pointing hand moved together by the shared
 * stroke. At mid-cycle the stroke is 1, so both sit 0.75 block along local y; at the start and end
 * of each cycle they are back at 0.
 */
package com.pelnenor.createemicompat.emi.render;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllPartialModels;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;

public final class CreateEmiAnimatedDeployer extends CreateEmiAnimatedKinetics {
    @Override
    protected void drawMachine(GuiGraphics graphics) {
        tilted(GuiGameElement.of(AllBlocks.DEPLOYER.getDefaultState())).render(graphics);
        // The pole and hand reach down to the item and draw back.
        double reach = stroke() * 0.75;
        tilted(GuiGameElement.of(AllPartialModels.DEPLOYER_POLE)).atLocal(0, reach, 0).render(graphics);
        tilted(GuiGameElement.of(AllPartialModels.DEPLOYER_HAND_POINTING)).atLocal(0, reach, 0).render(graphics);
    }
}

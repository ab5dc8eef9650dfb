package com.pelnenor.createemicompat.emi.render;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;

import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;

public final class CreateEmiAnimatedSaw extends CreateEmiAnimatedKinetics {
    @Override
    public void draw(GuiGraphics graphics, int x, int y) {
        PoseStack poseStack = graphics.pose();
        poseStack.pushPose();
        poseStack.translate(x, y, 200);
        tilted(GuiGameElement.of(AllBlocks.MECHANICAL_SAW.getDefaultState())).render(graphics);
        // The shaft behind the saw turns once per cycle.
        tilted(GuiGameElement.of(AllBlocks.SHAFT.getDefaultState())).rotateBlock(TILT_X, TILT_Y, cycle() * 360)
                .atLocal(0, 0, 1).render(graphics);
        poseStack.popPose();
    }
}

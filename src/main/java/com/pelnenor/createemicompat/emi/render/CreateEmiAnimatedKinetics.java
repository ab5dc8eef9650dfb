package com.pelnenor.createemicompat.emi.render;

import com.mojang.blaze3d.vertex.PoseStack;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.createmod.catnip.gui.element.GuiGameElement;
import net.minecraft.client.gui.GuiGraphics;

/**
 * Shared by the machine animations of the sequenced assembly columns: the tilted view that
 * Create's recipe screens use, and a cycle over the render time shifted by offset, so that
 * neighbouring columns move out of step.
 */
public abstract class CreateEmiAnimatedKinetics {
    protected static final double TILT_X = -15.5;
    protected static final double TILT_Y = 22.5;
    /**
     * Pixels per block.
     */
    private static final double BLOCK_SCALE = 23;
    private static final int CYCLE_TICKS = 40;
    /**
     * Each step of offset starts the cycle this many ticks later.
     */
    private static final int OFFSET_TICKS = 10;

    public int offset;

    public void draw(GuiGraphics graphics, int x, int y) {
        PoseStack poseStack = graphics.pose();
        poseStack.pushPose();
        poseStack.translate(x, y, 200);
        drawMachine(graphics);
        poseStack.popPose();
    }

    /**
     * Draws the machine's block and moving parts around the origin.
     */
    protected abstract void drawMachine(GuiGraphics graphics);

    protected static GuiGameElement.GuiRenderBuilder tilted(GuiGameElement.GuiRenderBuilder element) {
        return element.rotateBlock(TILT_X, TILT_Y, 0).scale(BLOCK_SCALE);
    }

    /**
     * Runs from 0 to 1 over one cycle.
     */
    protected float cycle() {
        float ticks = AnimationTickHolder.getRenderTime() + offset * OFFSET_TICKS;
        return ticks % CYCLE_TICKS / CYCLE_TICKS;
    }

    /**
     * Runs from 0 to 1 in the first half of the cycle and back to 0 in the second.
     */
    protected float stroke() {
        float cycle = cycle();
        return cycle < 0.5f ? cycle * 2 : 2 - cycle * 2;
    }
}

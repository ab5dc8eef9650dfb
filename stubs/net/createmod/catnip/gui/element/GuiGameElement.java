// Stand-in for Catnip's GuiGameElement, as Create hands it out: records a block, part or fluid where it would be drawn.
package net.createmod.catnip.gui.element;

import dev.engine_room.flywheel.lib.model.baked.PartialModel;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluid;

public final class GuiGameElement {
    private GuiGameElement() {
    }

    public static GuiRenderBuilder of(BlockState state) {
        return new GuiRenderBuilder("block " + state);
    }

    public static GuiRenderBuilder of(PartialModel model) {
        return new GuiRenderBuilder("part " + model);
    }

    public static GuiRenderBuilder of(Fluid fluid) {
        return new GuiRenderBuilder("fluid " + fluid);
    }

    public static class GuiRenderBuilder {
        private final String element;
        private double xRot;
        private double yRot;
        private double zRot;
        private double x;
        private double y;
        private double scale = 1;

        GuiRenderBuilder(String element) {
            this.element = element;
        }

        public GuiRenderBuilder rotateBlock(double xRot, double yRot, double zRot) {
            this.xRot = xRot;
            this.yRot = yRot;
            this.zRot = zRot;
            return this;
        }

        /**
         * The z offset is ignored here, while Catnip's builder moves the element along z as well.
         */
        public GuiRenderBuilder atLocal(double x, double y, double z) {
            this.x = x;
            this.y = y;
            return this;
        }

        public GuiRenderBuilder scale(double scale) {
            this.scale = scale;
            return this;
        }

        /**
         * Records the element at its local offset, in blocks of the element's scale, with its rotation.
         */
        public void render(GuiGraphics graphics) {
            graphics.record(String.format("%s turned %.0f,%.0f,%.0f size %.0f", element, xRot, yRot, zRot, scale),
                    (float) (x * scale), (float) (y * scale));
        }
    }
}

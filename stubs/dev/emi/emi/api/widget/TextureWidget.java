// Stand-in for EMI's TextureWidget: a region of a texture.
package dev.emi.emi.api.widget;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public class TextureWidget extends Widget {
    private final ResourceLocation texture;
    private final Bounds bounds;
    private final int u;
    private final int v;

    public TextureWidget(ResourceLocation texture, int x, int y, int width, int height, int u, int v) {
        this.texture = texture;
        this.bounds = new Bounds(x, y, width, height);
        this.u = u;
        this.v = v;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) {
        draw.blit(texture, bounds.x(), bounds.y(), u, v, bounds.width(), bounds.height());
    }
}

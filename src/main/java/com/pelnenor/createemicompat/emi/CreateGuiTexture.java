/*
 * Names regions of Create's JEI widget sheet by their u, v origin and size. Each region can be
 * drawn either as an EMI texture widget or directly through GuiGraphics.
 */
package com.pelnenor.createemicompat.emi;

import dev.emi.emi.api.widget.TextureWidget;
import dev.emi.emi.api.widget.WidgetHolder;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.resources.ResourceLocation;

public enum CreateGuiTexture {
    SLOT(0, 0, 18, 18),
    CHANCE_SLOT(20, 156, 18, 18),
    CATALYST_SLOT(0, 156, 18, 18),
    LONG_ARROW(19, 0, 71, 10);

    /**
     * Shared sheet for every constant; the u, v values are pixel offsets into it.
     */
    public static final ResourceLocation WIDGETS =
            ResourceLocation.fromNamespaceAndPath("create", "textures/gui/jei/widgets.png");

    private final int u;
    private final int v;
    private final int width;
    private final int height;

    CreateGuiTexture(int u, int v, int width, int height) {
        this.u = u;
        this.v = v;
        this.width = width;
        this.height = height;
    }

    public TextureWidget add(WidgetHolder widgets, int x, int y) {
        // Passes 256x256 as the sheet size and a region size equal to the drawn size, so the
        // region is drawn unscaled.
        return widgets.addTexture(WIDGETS, x, y, width, height, u, v, width, height, 256, 256);
    }

    public void draw(GuiGraphics graphics, int x, int y) {
        // This blit overload also assumes a 256x256 sheet, so it draws the same pixels as add().
        graphics.blit(WIDGETS, x, y, u, v, width, height);
    }

    public int u() {
        return u;
    }

    public int v() {
        return v;
    }

    public int width() {
        return width;
    }

    public int height() {
        return height;
    }
}

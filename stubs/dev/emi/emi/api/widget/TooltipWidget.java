// Stand-in for EMI's tooltip area: shows its text over its rectangle.
package dev.emi.emi.api.widget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public class TooltipWidget extends Widget {
    private final List<Component> text;
    private final Bounds bounds;

    public TooltipWidget(List<Component> text, int x, int y, int width, int height) {
        this.text = text;
        this.bounds = new Bounds(x, y, width, height);
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    @Override
    public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) {
    }

    @Override
    public List<Component> getTooltip(int mouseX, int mouseY) {
        return text;
    }
}

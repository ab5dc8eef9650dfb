// Stand-in for EMI's Widget: a part of a recipe's display.
package dev.emi.emi.api.widget;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;

public abstract class Widget {
    public abstract Bounds getBounds();

    public abstract void render(GuiGraphics draw, int mouseX, int mouseY, float delta);

    public List<Component> getTooltip(int mouseX, int mouseY) {
        return List.of();
    }

    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        return false;
    }
}

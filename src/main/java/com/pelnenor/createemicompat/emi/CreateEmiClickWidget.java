/*
 * An invisible EMI widget that turns left clicks inside its rectangle into a callback. The
 * supplier is checked on every click, so the caller can switch the widget on or off without
 * rebuilding it.
 */
package com.pelnenor.createemicompat.emi;

import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;

import java.util.function.BooleanSupplier;

import net.minecraft.client.gui.GuiGraphics;

public final class CreateEmiClickWidget extends Widget {
    private final Bounds bounds;
    private final BooleanSupplier active;
    private final ClickAction action;

    public CreateEmiClickWidget(int x, int y, int width, int height, BooleanSupplier active, ClickAction action) {
        this.bounds = new Bounds(x, y, width, height);
        this.active = active;
        this.action = action;
    }

    @Override
    public Bounds getBounds() {
        return bounds;
    }

    /**
     * Draws nothing; any visuals must come from other widgets.
     */
    @Override
    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
    }

    @Override
    public boolean mouseClicked(int mouseX, int mouseY, int button) {
        // Right clicks, clicks while inactive and clicks outside the bounds are reported as
        // unhandled by returning false.
        if (button != 0 || !active.getAsBoolean() || !bounds.contains(mouseX, mouseY)) {
            return false;
        }

        action.click(mouseX, mouseY, button);
        return true;
    }

    @FunctionalInterface
    public interface ClickAction {
        void click(int mouseX, int mouseY, int button);
    }
}

// Stand-in for EMI's WidgetHolder: where a recipe adds its widgets.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.stack.EmiIngredient;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public interface WidgetHolder {
    <T extends Widget> T add(T widget);

    default SlotWidget addSlot(EmiIngredient stack, int x, int y) {
        return add(new SlotWidget(stack, x, y));
    }

    default TextureWidget addTexture(ResourceLocation texture, int x, int y, int width, int height, int u, int v,
            int regionWidth, int regionHeight, int textureWidth, int textureHeight) {
        // The region and texture sizes are dropped, so the widget always blits width by height
        // from u and v.
        return add(new TextureWidget(texture, x, y, width, height, u, v));
    }

    default DrawableWidget addDrawable(int x, int y, int width, int height, DrawableWidget.DrawableWidgetConsumer consumer) {
        return add(new DrawableWidget(x, y, width, height, consumer));
    }

    default TooltipWidget addTooltipText(List<Component> text, int x, int y, int width, int height) {
        return add(new TooltipWidget(text, x, y, width, height));
    }
}

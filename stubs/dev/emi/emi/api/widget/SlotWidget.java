// Stand-in for EMI's SlotWidget: a slot with its background, its stack and a tooltip naming the stack.
package dev.emi.emi.api.widget;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class SlotWidget extends Widget {
    private final EmiIngredient stack;
    private final int x;
    private final int y;
    private final List<Component> tooltip = new ArrayList<>();
    private ResourceLocation texture;
    private int u;
    private int v;
    private boolean catalyst;

    public SlotWidget(EmiIngredient stack, int x, int y) {
        this.stack = stack;
        this.x = x;
        this.y = y;
    }

    public SlotWidget customBackground(ResourceLocation texture, int u, int v, int width, int height) {
        this.texture = texture;
        this.u = u;
        this.v = v;
        return this;
    }

    public SlotWidget catalyst(boolean catalyst) {
        this.catalyst = catalyst;
        return this;
    }

    /**
     * The recipe is ignored here, while EMI uses it as the slot's recipe context.
     */
    public SlotWidget recipeContext(EmiRecipe recipe) {
        return this;
    }

    public SlotWidget appendTooltip(Component text) {
        tooltip.add(text);
        return this;
    }

    @Override
    public Bounds getBounds() {
        return new Bounds(x, y, 18, 18);
    }

    @Override
    public void render(GuiGraphics draw, int mouseX, int mouseY, float delta) {
        // Without a custom background nothing is drawn behind the stack, where EMI draws its
        // default slot background.
        if (texture != null) {
            draw.blit(texture, x, y, u, v, 18, 18);
        }
        stack.render(draw, x + 1, y + 1, delta);
    }

    @Override
    public List<Component> getTooltip(int mouseX, int mouseY) {
        List<Component> lines = new ArrayList<>();
        // The tooltip names the stack by its text, where EMI shows the stack's own tooltip lines.
        lines.add(Component.literal(stack + (catalyst ? " (catalyst)" : "")));
        lines.addAll(tooltip);
        return lines;
    }
}

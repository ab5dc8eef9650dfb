// Stand-in for EMI's ListEmiIngredient: several choices for one slot, drawn as the first.
package dev.emi.emi.api.stack;

import java.util.List;

import net.minecraft.client.gui.GuiGraphics;

public class ListEmiIngredient implements EmiIngredient {
    private final List<? extends EmiIngredient> ingredients;

    public ListEmiIngredient(List<? extends EmiIngredient> ingredients) {
        this.ingredients = ingredients;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return ingredients.stream().flatMap(ingredient -> ingredient.getEmiStacks().stream()).toList();
    }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta) {
        // Always draws the first choice, where EMI cycles through the choices over time.
        ingredients.getFirst().render(draw, x, y, delta);
    }

    @Override
    public String toString() {
        return "one of " + ingredients;
    }
}

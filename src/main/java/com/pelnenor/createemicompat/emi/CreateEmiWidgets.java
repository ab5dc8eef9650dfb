/*
 * Helpers that add recipe slots with backgrounds cut from Create's JEI widget sheet. The three
 * shortcuts each pick a texture and role, and all of them go through slot().
 */
package com.pelnenor.createemicompat.emi;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;

public final class CreateEmiWidgets {
    private CreateEmiWidgets() {
    }

    public static SlotWidget inputSlot(WidgetHolder widgets, EmiIngredient stack, int x, int y) {
        return slot(widgets, stack, x, y, CreateGuiTexture.SLOT, false, false);
    }

    public static SlotWidget catalystSlot(WidgetHolder widgets, EmiIngredient stack, int x, int y) {
        return slot(widgets, stack, x, y, CreateGuiTexture.CATALYST_SLOT, false, true);
    }

    public static SlotWidget outputSlot(WidgetHolder widgets, EmiIngredient stack, int x, int y, EmiRecipe recipe) {
        // A chance below 1, such as 0.5, picks the chance background; 1 or more uses the plain
        // slot.
        CreateGuiTexture texture = stack.getChance() >= 1 ? CreateGuiTexture.SLOT : CreateGuiTexture.CHANCE_SLOT;
        // recipeContext links the output slot to its recipe for EMI's recipe actions.
        return slot(widgets, stack, x, y, texture, true, false).recipeContext(recipe);
    }

    public static SlotWidget slot(WidgetHolder widgets, EmiIngredient stack, int x, int y,
            CreateGuiTexture texture, boolean output, boolean catalyst) {
        // Places the slot one pixel up and left of the given point, so callers pass the inner item
        // position; x=10 puts the background edge at 9.
        SlotWidget slot = widgets.addSlot(stack, x - 1, y - 1)
                .customBackground(CreateGuiTexture.WIDGETS, texture.u(), texture.v(), texture.width(), texture.height());
        if (catalyst) {
            slot.catalyst(true);
        }
        return slot;
    }
}

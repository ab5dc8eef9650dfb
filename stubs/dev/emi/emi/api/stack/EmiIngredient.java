// Stand-in for EMI's EmiIngredient: one or more stacks that fit a slot.
package dev.emi.emi.api.stack;

import dev.emi.emi.api.render.EmiRenderable;

import java.util.Arrays;
import java.util.List;

import net.minecraft.world.item.crafting.Ingredient;

public interface EmiIngredient extends EmiRenderable {
    List<EmiStack> getEmiStacks();

    default float getChance() {
        return 1;
    }

    static EmiIngredient of(Ingredient ingredient) {
        return of(Arrays.stream(ingredient.getItems()).map(EmiStack::of).toList());
    }

    static EmiIngredient of(List<? extends EmiIngredient> list) {
        if (list.isEmpty()) {
            return EmiStack.EMPTY;
        }
        return list.size() == 1 ? list.getFirst() : new ListEmiIngredient(list);
    }
}

// Stand-in for EMI's registry internals: what the plugins registered, in the static lists that the mod reaches by reflection.
package dev.emi.emi.registry;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class EmiRecipes {
    public static final List<EmiRecipeCategory> categories = new ArrayList<>();
    public static final List<EmiRecipe> recipes = new ArrayList<>();
    public static final Map<EmiRecipeCategory, List<EmiIngredient>> workstations = new LinkedHashMap<>();

    private EmiRecipes() {
    }
}

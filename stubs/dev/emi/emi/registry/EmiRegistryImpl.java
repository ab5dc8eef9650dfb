// Stand-in for EMI's registry: keeps what plugins register in EmiRecipes, then runs the deferred recipes and the removals.
package dev.emi.emi.registry;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Predicate;

import net.minecraft.world.item.crafting.RecipeManager;

public class EmiRegistryImpl implements EmiRegistry {
    private final RecipeManager recipeManager;
    private final List<Consumer<Consumer<EmiRecipe>>> deferred = new ArrayList<>();
    private final List<Predicate<EmiRecipe>> removals = new ArrayList<>();

    private EmiRegistryImpl(RecipeManager recipeManager) {
        this.recipeManager = recipeManager;
    }

    /**
     * Reloads EMI: clears what was registered, runs the plugins in order, then the deferred
     * recipes, then the removals.
     */
    public static void load(RecipeManager recipeManager, EmiPlugin... plugins) {
        EmiRecipes.categories.clear();
        EmiRecipes.recipes.clear();
        EmiRecipes.workstations.clear();
        EmiRegistryImpl registry = new EmiRegistryImpl(recipeManager);
        for (EmiPlugin plugin : plugins) {
            plugin.register(registry);
        }
        registry.deferred.forEach(consumer -> consumer.accept(registry::addRecipe));
        registry.removals.forEach(EmiRecipes.recipes::removeIf);
    }

    @Override
    public RecipeManager getRecipeManager() {
        return recipeManager;
    }

    @Override
    public void addCategory(EmiRecipeCategory category) {
        EmiRecipes.categories.add(category);
    }

    @Override
    public void addWorkstation(EmiRecipeCategory category, EmiIngredient workstation) {
        EmiRecipes.workstations.computeIfAbsent(category, key -> new ArrayList<>()).add(workstation);
    }

    @Override
    public void addRecipe(EmiRecipe recipe) {
        EmiRecipes.recipes.add(recipe);
    }

    @Override
    public void addDeferredRecipes(Consumer<Consumer<EmiRecipe>> consumer) {
        deferred.add(consumer);
    }

    @Override
    public void removeRecipes(Predicate<EmiRecipe> predicate) {
        removals.add(predicate);
    }
}

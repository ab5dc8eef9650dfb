/*
 * Registers Create's sequenced assembly recipes with EMI through this mod's own display, replacing
 * any other display filed under create:sequenced_assembly. It first collects every sequenced
 * assembly recipe from the recipe manager, then removes competing displays. When
 * toomanyrecipeviewers is loaded, recipes are added in a deferred step that uses reflection on
 * EMI's registry to drop leftover displays and reuse an existing category. Otherwise it adds its
 * own category, depot workstation, recipes and catalyst workstations directly.
 */
package com.pelnenor.createemicompat.emi;

import com.simibubi.create.AllBlocks;
import com.simibubi.create.AllRecipeTypes;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;
import com.pelnenor.createemicompat.CreateEmiCompatConfig;
import com.pelnenor.createemicompat.emi.recipe.CreateSequencedAssemblyEmiRecipe;

import dev.emi.emi.api.EmiEntrypoint;
import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.EmiRegistry;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModList;

@EmiEntrypoint
public final class CreateEmiPlugin implements EmiPlugin {
    private static final ResourceLocation SEQUENCED_ASSEMBLY_ID = ResourceLocation.fromNamespaceAndPath("create",
            "sequenced_assembly");

    @Override
    public void register(EmiRegistry registry) {
        // With toomanyrecipeviewers present the category is not added here; the deferred path
        // finds or inserts one instead.
        boolean tooManyRecipeViewersLoaded = ModList.get().isLoaded("toomanyrecipeviewers");
        if (!tooManyRecipeViewersLoaded) {
            addCategory(registry, CreateEmiCategories.SEQUENCED_ASSEMBLY, AllBlocks.DEPOT.get());
        }
        addSequencedAssembly(registry);
    }

    private static void addCategory(EmiRegistry registry, EmiRecipeCategory category, ItemLike... workstations) {
        registry.addCategory(category);
        for (ItemLike workstation : workstations) {
            registry.addWorkstation(category, EmiStack.of(workstation));
        }
    }

    private static void addSequencedAssembly(EmiRegistry registry) {
        RecipeType<SequencedAssemblyRecipe> type = AllRecipeTypes.SEQUENCED_ASSEMBLY.getType();
        List<SequencedAssemblyRecipeData> recipes = new ArrayList<>();
        // Raw cast because of the recipe type's generic; each element is treated as a
        // RecipeHolder, and only those holding a SequencedAssemblyRecipe are kept.
        for (Object object : registry.getRecipeManager().getAllRecipesFor((RecipeType) type)) {
            RecipeHolder<?> holder = (RecipeHolder<?>) object;
            if (holder.value() instanceof SequencedAssemblyRecipe recipe) {
                recipes.add(new SequencedAssemblyRecipeData(holder.id(), recipe));
            }
        }

        // Drops every display in the create:sequenced_assembly category except this mod's own, so
        // each recipe appears once.
        registry.removeRecipes(recipe -> isSequencedAssemblyDisplay(recipe)
                && !(recipe instanceof CreateSequencedAssemblyEmiRecipe));

        if (ModList.get().isLoaded("toomanyrecipeviewers")) {
            // The lambda runs later, so it repeats the removal on EMI's internal list and resolves
            // the category at that time; it uses the recipes list filled above.
            registry.addDeferredRecipes(consumer -> {
                removeRegisteredSequencedAssemblyRecipes();
                EmiRecipeCategory category = findOrAddSequencedAssemblyCategory();
                for (SequencedAssemblyRecipeData recipe : recipes) {
                    consumer.accept(new CreateSequencedAssemblyEmiRecipe(category, recipe.id(), recipe.recipe()));
                }
            });
            // Returning here skips the direct recipe and workstation registration below.
            return;
        }

        // Relies on EmiIngredient equality to skip catalysts that were already registered.
        Set<EmiIngredient> workstations = new HashSet<>();
        for (SequencedAssemblyRecipeData recipe : recipes) {
            CreateSequencedAssemblyEmiRecipe emiRecipe = new CreateSequencedAssemblyEmiRecipe(
                    CreateEmiCategories.SEQUENCED_ASSEMBLY,
                    recipe.id(),
                    recipe.recipe());
            registry.addRecipe(emiRecipe);
            // When enabled, every catalyst of every recipe is added once as a workstation of the
            // shared category.
            if (CreateEmiCompatConfig.REGISTER_SEQUENCED_ASSEMBLY_WORKSTATIONS.get()) {
                for (EmiIngredient catalyst : emiRecipe.getCatalysts()) {
                    if (workstations.add(catalyst)) {
                        registry.addWorkstation(CreateEmiCategories.SEQUENCED_ASSEMBLY, catalyst);
                    }
                }
            }
        }
    }

    private static boolean isSequencedAssemblyDisplay(EmiRecipe recipe) {
        // Null-checked because a display may report no category.
        return recipe.getCategory() != null && recipe.getCategory().getId().equals(SEQUENCED_ASSEMBLY_ID);
    }

    /**
     * Applies the same filter as register() directly to EMI's static recipe list, found by
     * reflection.
     */
    private static void removeRegisteredSequencedAssemblyRecipes() {
        try {
            Class<?> recipesClass = Class.forName("dev.emi.emi.registry.EmiRecipes");
            Field recipesField = recipesClass.getDeclaredField("recipes");
            recipesField.setAccessible(true);
            Object value = recipesField.get(null);
            // If the field holds anything other than a List, nothing is removed; each element is
            // cast to EmiRecipe before the check.
            if (value instanceof List<?> recipes) {
                recipes.removeIf(recipe -> isSequencedAssemblyDisplay((EmiRecipe) recipe)
                        && !(recipe instanceof CreateSequencedAssemblyEmiRecipe));
            }
        } catch (ReflectiveOperationException ignored) {
            // EMI's registry internals are not a stable API; if they change, the existing recipes stay.
        }
    }

    /**
     * Returns the category object EMI already holds for create:sequenced_assembly, so recipes
     * attach to it; if none matches, it appends this mod's category to that list first.
     */
    private static EmiRecipeCategory findOrAddSequencedAssemblyCategory() {
        try {
            Class<?> recipesClass = Class.forName("dev.emi.emi.registry.EmiRecipes");
            Field categoriesField = recipesClass.getDeclaredField("categories");
            categoriesField.setAccessible(true);
            Object value = categoriesField.get(null);
            if (value instanceof List<?> categories) {
                for (Object categoryObject : categories) {
                    if (categoryObject instanceof EmiRecipeCategory category
                            && category.getId().equals(SEQUENCED_ASSEMBLY_ID)) {
                        return category;
                    }
                }

                ((List) categories).add(CreateEmiCategories.SEQUENCED_ASSEMBLY);
            }
        } catch (ReflectiveOperationException ignored) {
            // Fall back to our own category object.
        }
        // Reached after appending, when the field is not a List, or when reflection fails; in the
        // last two cases the category is returned without being registered.
        return CreateEmiCategories.SEQUENCED_ASSEMBLY;
    }

    /**
     * Keeps each recipe with its holder id so the deferred lambda can build displays later.
     */
    private record SequencedAssemblyRecipeData(ResourceLocation id, SequencedAssemblyRecipe recipe) {
    }
}

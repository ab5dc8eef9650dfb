/*
 * Builds three sample recipes, registers them with EMI through CreateEmiPlugin and prints what
 * each display shows, following the same path the tests check. main sets up the mod list and the
 * mod, loads the recipe manager, then opens each display on a fresh RecipeScreen and hands it to
 * show. show advances the global AnimationTickHolder by ten ticks each time, so the animation
 * clock keeps moving for later displays. longRecipe, recipe and the items are public because the
 * tests import them statically.
 */
package com.pelnenor.createemicompat.example;

import com.pelnenor.createemicompat.CreateEmiCompat;
import com.pelnenor.createemicompat.emi.CreateEmiPlugin;
import com.simibubi.create.content.fluids.transfer.FillingRecipe;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.kinetics.press.PressingRecipe;
import com.simibubi.create.content.kinetics.saw.CuttingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedRecipe;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.widget.Bounds;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.screen.RecipeScreen;

import java.util.ArrayList;
import java.util.List;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.item.crafting.RecipeType;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.material.Fluid;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

/**
 * Does the hosts' part: loads the mod (and each mod id given as an argument, such as
 * toomanyrecipeviewers), fills the recipe manager, runs the EMI plugin, then opens each display
 * on EMI's recipe screen, prints what it draws and its tooltips, and clicks the next page.
 */
public final class SequencedPagerExample {
    /**
     * Sample items whose names appear in the printed lines and in the tests' expected strings,
     * such as "Golden Sheet", the first input of every sequence.
     */
    public static final Item GOLDEN_SHEET = new Item("Golden Sheet");
    public static final Item COGWHEEL = new Item("Cogwheel");
    public static final Item WRENCH = new Item("Wrench");
    public static final Item LAPIS = new Item("Lapis Lazuli");
    public static final Item REDSTONE = new Item("Redstone");
    public static final Item MECHANISM = new Item("Precision Mechanism");
    public static final Item NUGGET = new Item("Gold Nugget");
    /**
     * A block, not an item, given as the engraving step's machine, so it shows up as that step's
     * catalyst and workstation.
     */
    public static final Block LASER_ENGRAVER = new Block("Laser Engraver");
    public static final Fluid LAVA = new Fluid("Lava");

    private SequencedPagerExample() {
    }

    public static void main(String[] args) {
        ModContainer mod = new ModContainer(CreateEmiCompat.ID);
        // A mutable copy, so that each argument's container can be appended after ours.
        List<ModContainer> mods = new ArrayList<>(List.of(mod));
        for (String modId : args) {
            mods.add(new ModContainer(modId));
        }
        ModList.of(mods.toArray(ModContainer[]::new));
        // Constructing the mod reads its client config, as the tests'
        // modLoadReadsTheClientConfigFile shows, so steps per page and the other options are set
        // before the plugin runs.
        new CreateEmiCompat(mod);

        // Only the two sequences give displays; as the tests show, a plain pressing recipe
        // registers no display or category of its own.
        EmiRegistryImpl.load(new RecipeManager(List.of(
                holder("short", recipe(List.of(new PressingRecipe(), new CuttingRecipe()), 1, new ProcessingOutput(new ItemStack(MECHANISM, 1), 1))),
                holder("long", longRecipe()),
                holder("plain_pressing", new PressingRecipe()))), new CreateEmiPlugin());
        System.out.println("Categories: " + EmiRecipes.categories);
        System.out.println("Workstations: " + EmiRecipes.workstations);
        for (EmiRecipe recipe : EmiRecipes.recipes) {
            System.out.println("\n== " + recipe.getId() + " in " + recipe.getCategory().getId() + ", " + recipe.getDisplayWidth() + "x" + recipe.getDisplayHeight());
            System.out.println("Inputs: " + recipe.getInputs());
            System.out.println("Catalysts: " + recipe.getCatalysts());
            System.out.println("Outputs: " + recipe.getOutputs());
            RecipeScreen screen = new RecipeScreen(List.of(recipe));
            Minecraft.getInstance().setScreen(screen);
            show(screen);
            // The ">" button: 12 pixels square in the bottom right corner of the 180 by 128 display.
            if (screen.mouseClicked(RecipeScreen.LEFT + 174, RecipeScreen.TOP + 122, 0)) {
                // Only the long recipe reaches this line: with six steps per page, its seven steps
                // make two pages. On the two-step short recipe the next button is inactive, so the
                // click returns false.
                System.out.println("-- clicked the next page button");
                show(screen);
            }
        }
    }

    /**
     * Seven steps, two loops and a junk output: a deployer that keeps its item, a filling step
     * and a step of an add-on's own kind, which is none of Create's four.
     */
    public static SequencedAssemblyRecipe longRecipe() {
        // An anonymous subclass with its own recipe type and the Laser Engraver as machine. Its
        // one ingredient accepts either Lapis Lazuli or Redstone, so the display lists it as one
        // of two choices.
        ProcessingRecipe engraving = new ProcessingRecipe(RecipeType.simple(ResourceLocation.fromNamespaceAndPath("example", "engraving")),
                LASER_ENGRAVER, List.of(Ingredient.of(LAPIS, REDSTONE)), List.of(), Component.literal("Engraving")) {
        };
        // Steps in order: pressing, a consumed Cogwheel, 250 mB of Lava, a Wrench that is kept,
        // cutting, engraving, then pressing again. The output weights 8 and 2 give the main output
        // 8 / (8 + 2) = 80% and the junk 20%.
        return recipe(List.of(new PressingRecipe(), new DeployerApplicationRecipe(Ingredient.of(COGWHEEL), false),
                new FillingRecipe(SizedFluidIngredient.of(LAVA, 250)), new DeployerApplicationRecipe(Ingredient.of(WRENCH), true),
                new CuttingRecipe(), engraving, new PressingRecipe()), 2,
                new ProcessingOutput(new ItemStack(MECHANISM, 1), 8), new ProcessingOutput(new ItemStack(NUGGET, 2), 2));
    }

    /**
     * Every sequence starts from a Golden Sheet, with a fresh Incomplete Precision Mechanism as
     * its part-made item. Each step is wrapped as a SequencedRecipe in list order, and results
     * keep their order, with the first shown as the main output.
     */
    public static SequencedAssemblyRecipe recipe(List<ProcessingRecipe> steps, int loops, ProcessingOutput... results) {
        return new SequencedAssemblyRecipe(Ingredient.of(GOLDEN_SHEET), new ItemStack(new Item("Incomplete Precision Mechanism"), 1),
                steps.stream().<SequencedRecipe<?>>map(SequencedRecipe::new).toList(), List.of(results), loops);
    }

    private static RecipeHolder<?> holder(String name, Recipe recipe) {
        return new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("example", name), recipe);
    }

    /**
     * Prints a render, then what has moved in a render ten ticks later, then each tooltip.
     */
    private static void show(RecipeScreen screen) {
        GuiGraphics first = new GuiGraphics();
        screen.render(first, 0, 0, 0);
        first.drawn.forEach(line -> System.out.println("  " + line));
        // Ten ticks are a quarter of the 40-tick machine cycle, so the stroke-driven parts move in
        // most phases.
        for (int tick = 0; tick < 10; tick++) {
            AnimationTickHolder.tick();
        }
        GuiGraphics later = new GuiGraphics();
        screen.render(later, 0, 0, 0);
        // removeAll matches whole lines, so a part counts as moved only if its recorded line,
        // position included, differs from every line of the first render.
        later.drawn.removeAll(first.drawn);
        later.drawn.forEach(line -> System.out.println("  10 ticks later: " + line));
        for (Widget widget : screen.widgets) {
            Bounds bounds = widget.getBounds();
            // Bounds are relative to the display, so the centre is found there first. A column at
            // x 8 that is 25 wide gives 8 + 25 / 2 = 20 under integer division; the screen's
            // tooltip then needs LEFT and TOP added back.
            int x = bounds.x() + bounds.width() / 2;
            int y = bounds.y() + bounds.height() / 2;
            if (!widget.getTooltip(x, y).isEmpty()) {
                System.out.println("  tooltip at " + x + "," + y + ": " + screen.getTooltip(RecipeScreen.LEFT + x, RecipeScreen.TOP + y));
            }
        }
    }
}

/*
 * Runs the mod through the EMI registry and a RecipeScreen with the example's recipes and checks
 * the strings that come out: display lists, tooltips at points given relative to the display, and
 * the lines the recorded GuiGraphics drew. The mod is loaded again before each test, and
 * modLoadReadsTheClientConfigFile first expects the default options after that reload. Each
 * registry load replaces the static EmiRecipes lists, and open calls display, which calls
 * register, so every screen comes from a fresh load.
 */
package com.pelnenor.createemicompat;

import static com.pelnenor.createemicompat.CreateEmiCompatConfig.*;
import static com.pelnenor.createemicompat.example.SequencedPagerExample.*;
import static org.junit.jupiter.api.Assertions.*;

import com.pelnenor.createemicompat.emi.CreateEmiCategories;
import com.pelnenor.createemicompat.emi.CreateEmiPlugin;
import com.pelnenor.createemicompat.emi.recipe.CreateSequencedAssemblyEmiRecipe;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.press.PressingRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.recipe.ProcessingRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;

import dev.emi.emi.api.EmiPlugin;
import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.registry.EmiRecipes;
import dev.emi.emi.registry.EmiRegistryImpl;
import dev.emi.emi.screen.RecipeScreen;

import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import net.createmod.catnip.animation.AnimationTickHolder;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.item.crafting.Recipe;
import net.minecraft.world.item.crafting.RecipeHolder;
import net.minecraft.world.item.crafting.RecipeManager;
import net.minecraft.world.level.ItemLike;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

class CreateEmiCompatTest {
    private static final ResourceLocation SEQUENCED_ASSEMBLY = ResourceLocation.fromNamespaceAndPath("create", "sequenced_assembly");
    /**
     * Points inside the page buttons, relative to the display. The previous button sits 6 pixels
     * in from the left edge, as the next button sits 6 in from the right edge at 180.
     */
    private static final int NEXT_X = 174;
    private static final int PREVIOUS_X = 6;
    private static final int BUTTON_Y = 122;

    @BeforeEach
    void loadMod() {
        loadMods();
    }

    private static void loadMods(ModContainer... others) {
        ModContainer mod = new ModContainer(CreateEmiCompat.ID);
        // Our container goes last: copyOf pads the array by one slot, so with no others the array
        // holds only ours.
        ModContainer[] mods = Arrays.copyOf(others, others.length + 1);
        mods[others.length] = mod;
        ModList.of(mods);
        new CreateEmiCompat(mod);
    }

    /**
     * The before plugin runs ahead of CreateEmiPlugin, so a test can put another mod's category or
     * display in place for ours to replace or reuse. Recipe ids are built from each recipe's hash
     * code.
     */
    private static List<EmiRecipe> register(EmiPlugin before, Recipe... recipes) {
        EmiRegistryImpl.load(new RecipeManager(Arrays.stream(recipes)
                .<RecipeHolder<?>>map(recipe -> new RecipeHolder<>(ResourceLocation.fromNamespaceAndPath("test", "r" + recipe.hashCode()), recipe))
                .toList()), before, new CreateEmiPlugin());
        return EmiRecipes.recipes;
    }

    private static EmiRecipe display(SequencedAssemblyRecipe recipe) {
        return register(registry -> { }, recipe).getFirst();
    }

    /**
     * Another mod's display in a category with our id, as Create's own shown through EMI.
     */
    private static EmiRecipe otherDisplay(EmiRecipeCategory category) {
        // Only getCategory is answered; every other method of the proxy returns null.
        return (EmiRecipe) Proxy.newProxyInstance(EmiRecipe.class.getClassLoader(), new Class<?>[] {EmiRecipe.class},
                (proxy, method, args) -> method.getName().equals("getCategory") ? category : null);
    }

    private static RecipeScreen open(SequencedAssemblyRecipe recipe) {
        // Set as the current screen in the same way as the example's main.
        RecipeScreen screen = new RecipeScreen(List.of(display(recipe)));
        Minecraft.getInstance().setScreen(screen);
        return screen;
    }

    private static String drawn(RecipeScreen screen) {
        GuiGraphics graphics = new GuiGraphics();
        screen.render(graphics, 0, 0, 0);
        return String.join("\n", graphics.drawn);
    }

    private static String tooltip(RecipeScreen screen, int x, int y) {
        // Uses the list's toString, so a point with no tooltip reads as "[]".
        return screen.getTooltip(RecipeScreen.LEFT + x, RecipeScreen.TOP + y).toString();
    }

    private static boolean click(RecipeScreen screen, int x, int button) {
        // Button 0 is the left button; BUTTON_Y is the row that both page buttons share.
        return screen.mouseClicked(RecipeScreen.LEFT + x, RecipeScreen.TOP + BUTTON_Y, button);
    }

    private static SequencedAssemblyRecipe withSteps(List<ProcessingRecipe> steps) {
        // One loop and a main output of weight 1, with no junk output.
        return recipe(steps, 1, new ProcessingOutput(new ItemStack(MECHANISM, 1), 1));
    }

    /**
     * Weights, not percentages: 7 and 1 give the junk 1 / 8 = 12.5%, shown as 13%.
     */
    private static SequencedAssemblyRecipe withChances(float main, float junk) {
        return recipe(List.of(new PressingRecipe()), 1, new ProcessingOutput(new ItemStack(MECHANISM, 1), main),
                new ProcessingOutput(new ItemStack(NUGGET, 1), junk));
    }

    private static ProcessingRecipe step(List<ItemLike> machines, List<Ingredient> ingredients, List<SizedFluidIngredient> fluids) {
        // Type and machine are null. The machines a test passes come only through
        // addRequiredMachines, which is where the step-kind and catalyst checks get them.
        return new ProcessingRecipe(null, null, ingredients, fluids, Component.literal("Custom")) {
            @Override
            public void addRequiredMachines(Set<ItemLike> list) {
                list.addAll(machines);
            }
        };
    }

    @Test
    void modLoadReadsTheClientConfigFile() throws Exception {
        assertEquals(List.of(true, 6, true, true), List.of(SHOW_SEQUENCED_PAGE_CONTROLS.get(), SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.get(),
                REGISTER_SEQUENCED_ASSEMBLY_WORKSTATIONS.get(), SHOW_CONTINUATION_MARKER.get()));
        // Writes a real file in the config folder of the working directory, which is read when the
        // mod is loaded again.
        Path file = Files.createDirectories(Path.of("config")).resolve(CreateEmiCompat.ID + "-client.toml");
        Files.writeString(file, "[client]\nshowContinuationMarker = false\nsequencedAssemblyStepsPerPage = 9\n");
        try {
            loadMods();
        } finally {
            Files.delete(file);
        }
        assertFalse(SHOW_CONTINUATION_MARKER.get());
        // The file's marker value is taken, yet its 9 steps per page still reads back as the
        // default 6.
        assertEquals(6, sequencedAssemblyStepsPerPage());
    }

    @Test
    void pluginReplacesOtherSequencedAssemblyDisplaysWithOurs() {
        EmiRecipeCategory createCategory = new EmiRecipeCategory(SEQUENCED_ASSEMBLY, EmiStack.EMPTY);
        // One foreign display under Create's id and a plain pressing recipe go in; only our
        // category and our one display come out.
        List<EmiRecipe> recipes = register(registry -> registry.addRecipe(otherDisplay(createCategory)), longRecipe(), new PressingRecipe());
        assertEquals(List.of(CreateEmiCategories.SEQUENCED_ASSEMBLY), EmiRecipes.categories);
        assertEquals(1, recipes.size());
        assertInstanceOf(CreateSequencedAssemblyEmiRecipe.class, recipes.getFirst());
        // Depot comes first, then the machines once each in order of first use. The press of steps
        // 1 and 7 is listed once, and the Laser Engraver of step 6 comes last.
        assertEquals("[Depot, Mechanical Press, Deployer, Spout, Mechanical Saw, Laser Engraver]",
                EmiRecipes.workstations.get(CreateEmiCategories.SEQUENCED_ASSEMBLY).toString());
    }

    @Test
    void besideTooManyRecipeViewersTheRegisteredCategoryIsReused() {
        // With toomanyrecipeviewers in the mod list, our display uses the very category object
        // that the earlier plugin registered.
        loadMods(new ModContainer("toomanyrecipeviewers"));
        EmiRecipeCategory registered = new EmiRecipeCategory(SEQUENCED_ASSEMBLY, EmiStack.EMPTY);
        List<EmiRecipe> recipes = register(registry -> {
            registry.addCategory(registered);
            registry.addRecipe(otherDisplay(registered));
        }, longRecipe());
        assertEquals(List.of(registered), EmiRecipes.categories);
        assertEquals(1, recipes.size());
        assertSame(registered, recipes.getFirst().getCategory());

        // With no category under that id, ours is appended.
        assertSame(CreateEmiCategories.SEQUENCED_ASSEMBLY, display(longRecipe()).getCategory());
        // That fresh load dropped the earlier category, so the list holds ours alone.
        assertEquals(List.of(CreateEmiCategories.SEQUENCED_ASSEMBLY), EmiRecipes.categories);
    }

    @Test
    void displayListsInputsCatalystsAndOutputs() {
        EmiRecipe display = display(longRecipe());
        // Golden Sheet comes first, then step inputs in step order: both deployer items (the kept
        // Wrench too), the 250 mB of Lava, and the engraving's two choices as one entry. Pressing
        // and cutting add no inputs.
        assertEquals("[Golden Sheet, Cogwheel, 250 mB Lava, Wrench, one of [Lapis Lazuli, Redstone]]", display.getInputs().toString());
        // The Depot is a workstation but not a catalyst.
        assertEquals("[Mechanical Press, Deployer, Spout, Mechanical Saw, Laser Engraver]", display.getCatalysts().toString());
        // Main output first, then junk; the display shows the nugget's count of 2, not its weight.
        assertEquals("[Precision Mechanism, 2 Gold Nugget]", display.getOutputs().toString());
    }

    @Test
    void recipeScreenLaysOutTheFirstPage() {
        RecipeScreen screen = open(longRecipe());
        // Six columns, 25 wide and 3 apart, centred from x = 8.
        assertEquals("[Step 1, Pressing]", tooltip(screen, 20, 23));
        // Column n, counting from 0, starts at 8 + 28n, so its centre is at 20 + 28n: 76 for the
        // filling step, 104 for the Wrench and 160 for the engraving.
        assertEquals("[250 mB Lava]", tooltip(screen, 76, 23));
        assertEquals("[Wrench, Not consumed]", tooltip(screen, 104, 23));
        assertEquals("[Step 6, Engraving, Required machines:, Laser Engraver, Required ingredients:, Lapis Lazuli (one of 2 choices)]",
                tooltip(screen, 160, 40));
        // Row 59 holds the catalyst slot of the column above it.
        assertEquals("[Laser Engraver (catalyst)]", tooltip(screen, 160, 59));
        // x 176 lies past the sixth column's right edge at 173 (148 + 25), where the marker shows
        // that more steps follow.
        assertEquals("[More steps on the next page]", tooltip(screen, 176, 30));
        assertEquals("[Golden Sheet]", tooltip(screen, 25, 99));
        // 80% is the weight 8 over the total 8 + 2.
        assertEquals("[Precision Mechanism (80%)]", tooltip(screen, 130, 99));
        assertEquals("[Junk output, 20% chance]", tooltip(screen, 150, 95));
        assertEquals("[Repeat this sequence 2 times]", tooltip(screen, 60, 112));
        // The height is 128 with the page controls and 115 without them, as
        // configOptionsChangeTheDisplay checks: the button row takes 13 pixels.
        assertEquals(128, screen.widgets.getFirst().getBounds().height());
    }

    @Test
    void drawableShowsFooterStepsMachinesAndPageControls() {
        RecipeScreen screen = open(longRecipe());
        String drawn = drawn(screen);
        // VI is step 6 as a Roman numeral, x2 is the loop count, fluid Lava is the spout's falling
        // drop, and the #FFD4A72C fill is the continuation marker. The engraving step has none of
        // the known machines, so it shows its catalyst item instead of an animation.
        for (String expected : List.of("widgets.png 19,0 71x10", "text \"?\"", "icon seq_repeat", "text \"x2\"", "text \"VI\"",
                "block Mechanical Press", "part create:block/mechanical_press/head", "block Mechanical Saw", "block Shaft",
                "part create:block/deployer/hand_pointing", "part create:block/spout/bottom", "fluid Lava turned",
                "item Laser Engraver at 172.0,62.0", "fill 7x9 #FFD4A72C", "text \">\"", "text \"Page 1 of 2\"")) {
            assertTrue(drawn.contains(expected), expected);
        }
        AnimationTickHolder.tick();
        // One global tick moves the render time, and the strokes of the animations move with it.
        assertNotEquals(drawn, drawn(screen), "the machines move with the render time");
    }

    @Test
    void nextAndPreviousButtonsTurnThePage() {
        RecipeScreen screen = open(longRecipe());
        assertTrue(click(screen, NEXT_X, 0));
        assertTrue(drawn(screen).contains("text \"Page 2 of 2\""));
        // Page 2 holds only step 7, in one column centred on the display's middle, at x 90 of 180.
        assertEquals("[Step 7, Pressing]", tooltip(screen, 90, 40));
        assertTrue(click(screen, PREVIOUS_X, 0));
        assertTrue(drawn(screen).contains("text \"Page 1 of 2\""));
    }

    @Test
    void textsReadAsEnglish() {
        RecipeScreen screen = open(longRecipe());
        // Joins the drawn text with each widget's tooltip at 0,0, so a raw translation key
        // containing the mod id would show up.
        String texts = drawn(screen) + screen.widgets.stream().map(widget -> widget.getTooltip(0, 0)).toList();
        assertFalse(texts.contains(CreateEmiCompat.ID), texts);
        assertTrue(texts.contains("[Previous page]") && texts.contains("[Next page]"), texts);
    }

    @Test
    void configOptionsChangeTheDisplay() {
        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.set(0);
        // A value of 0 reads back as 1.
        assertEquals(1, sequencedAssemblyStepsPerPage());

        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.set(6);
        SHOW_CONTINUATION_MARKER.set(false);
        RecipeScreen screen = open(longRecipe());
        // With the marker off, neither its colour nor its tooltip appears.
        assertFalse(drawn(screen).contains("#FFD4A72C"));
        assertEquals("[]", tooltip(screen, 176, 30));

        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.set(3);
        // Three steps per page split the seven steps into pages of 3, 3 and 1.
        assertTrue(drawn(open(longRecipe())).contains("text \"Page 1 of 3\""));

        SHOW_SEQUENCED_PAGE_CONTROLS.set(false);
        screen = open(longRecipe());
        // Without the controls, the display loses its 13-pixel button row: 128 becomes 115.
        assertEquals(115, screen.widgets.getFirst().getBounds().height());
        assertFalse(drawn(screen).contains("text \"<\""));

        REGISTER_SEQUENCED_ASSEMBLY_WORKSTATIONS.set(false);
        display(longRecipe());
        assertEquals("[Depot]", EmiRecipes.workstations.get(CreateEmiCategories.SEQUENCED_ASSEMBLY).toString());
    }

    @Test
    void pagesAreClampedKeptPerRecipeAndNumberedAcrossPages() {
        SequencedAssemblyRecipe recipe = longRecipe();
        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.set(3);
        RecipeScreen screen = open(recipe);
        assertFalse(click(screen, PREVIOUS_X, 0), "previous is inactive on the first page");
        assertFalse(click(screen, NEXT_X, 1), "right click");
        // At x 90 on the button row, the point falls between the two buttons.
        assertFalse(click(screen, 90, 0), "outside the buttons");
        assertTrue(click(screen, NEXT_X, 0) && click(screen, NEXT_X, 0));
        assertFalse(click(screen, NEXT_X, 0), "next is inactive on the last page");
        // A new screen on the same recipe object opens at page 3, so the page is kept per recipe,
        // not per screen.
        assertTrue(drawn(open(recipe)).contains("text \"Page 3 of 3\""), "kept when the widgets are built again");

        SEQUENCED_ASSEMBLY_STEPS_PER_PAGE.set(4);
        String drawn = drawn(open(recipe));
        // Four steps per page make two pages, and the kept page 3 is clamped to page 2, which
        // starts with step 5, numeral V.
        assertTrue(drawn.contains("text \"Page 2 of 2\"") && drawn.contains("text \"V\""), drawn);
        // VIII is 24 pixels wide, more than the 23 that fit in a column.
        screen = open(withSteps(Collections.nCopies(8, new PressingRecipe())));
        click(screen, NEXT_X, 0);
        // The numeral is scaled by 23 / 24 ≈ 0.958, recorded as 0.96.
        assertTrue(drawn(screen).contains("text \"VIII\" at 141.0,32.0 scale 0.96"));
    }

    @Test
    void junkChanceAndFooterShiftFollowTheOutputChance() {
        // Weights 995 and 5 make the junk 0.5%, shown as <1%. With 5 and 995 the junk is 99.5%,
        // shown as >99%.
        assertEquals("[Junk output, <1% chance]", tooltip(open(withChances(995, 5)), 150, 95));
        assertEquals("[Junk output, >99% chance]", tooltip(open(withChances(5, 995)), 150, 95));
        RecipeScreen screen = open(withChances(7, 1));
        assertEquals("[Junk output, 13% chance]", tooltip(screen, 150, 95));
        String shifted = drawn(screen);
        // With junk present, the footer shifts 7 pixels left, from 46 to 39 and from 151 to 144,
        // and the slot at 144 is drawn from 20,156 instead of 0,0.
        assertTrue(shifted.contains("0,0 18x18 at 39.0,120.0") && shifted.contains("20,156 18x18 at 144.0,120.0"), shifted);

        // Junk that never drops leaves a chance of 1: no "?", no shift, the plain slot.
        screen = open(withChances(1, 0));
        // 152,95 is where the junk "?" would be; with no junk the point has no tooltip.
        assertEquals("[]", tooltip(screen, 152, 95));
        String plain = drawn(screen);
        assertTrue(plain.contains("0,0 18x18 at 46.0,120.0") && plain.contains("0,0 18x18 at 151.0,120.0") && !plain.contains("?"), plain);
    }

    @Test
    void stepKindsGoByFluidThenPressSawDeployer() {
        // A fluid ingredient makes a step a spout step even when the press is its machine.
        String spouting = drawn(open(withSteps(List.of(step(List.of(AllBlocks.MECHANICAL_PRESS.get()), List.of(), List.of(SizedFluidIngredient.of(LAVA, 100)))))));
        assertTrue(spouting.contains("block Spout") && !spouting.contains("Press"), spouting);
        String pressing = drawn(open(withSteps(List.of(step(List.of(AllBlocks.MECHANICAL_SAW.get(), AllBlocks.MECHANICAL_PRESS.get()),
                List.of(Ingredient.of(LAPIS)), List.of())))));
        // The press wins over a saw listed before it, and the pressing step's item ingredient is
        // not drawn.
        assertTrue(pressing.contains("block Mechanical Press") && !pressing.contains("Saw") && !pressing.contains("Lapis"), pressing);
        String cutting = drawn(open(withSteps(List.of(step(List.of(AllBlocks.DEPLOYER.get(), AllBlocks.MECHANICAL_SAW.get()), List.of(), List.of())))));
        // The saw wins over a deployer listed before it.
        assertTrue(cutting.contains("block Mechanical Saw") && !cutting.contains("Deployer"), cutting);

        // Catalysts once each in their order; empty item ingredients dropped.
        EmiRecipe generic = display(withSteps(List.of(new PressingRecipe(),
                step(List.of(LASER_ENGRAVER), List.of(Ingredient.EMPTY, Ingredient.of(LAPIS)), List.of()), new PressingRecipe())));
        // The press of steps 1 and 3 is listed once, ahead of the engraver, by order of first use.
        assertEquals("[Mechanical Press, Laser Engraver]", generic.getCatalysts().toString());
        assertEquals("[Golden Sheet, Lapis Lazuli]", generic.getInputs().toString());
    }
}

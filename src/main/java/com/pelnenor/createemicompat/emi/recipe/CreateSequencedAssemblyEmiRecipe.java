/*
 * Adapts a Create sequenced assembly recipe for display in EMI, showing the starting item, the
 * assembly steps and the outputs. The constructor reads the recipe once, splitting its result pool
 * into a main output and junk outputs and turning each sequenced step into a Step record that
 * holds its machines, ingredients, first fluid and animation kind. addWidgets then adds slots and
 * tooltips, plus one drawable that repaints the footer, the current step page and the page
 * controls every frame. Steps are split into pages sized by the config, and the current page is
 * kept in a static map keyed by the recipe. The page buttons change that map and ask EMI's recipe
 * screen to lay itself out again, so the slots for the new page are placed.
 */
package com.pelnenor.createemicompat.emi.recipe;

import com.mojang.blaze3d.vertex.PoseStack;
import com.simibubi.create.AllBlocks;
import com.simibubi.create.content.kinetics.deployer.DeployerApplicationRecipe;
import com.simibubi.create.content.processing.recipe.ProcessingOutput;
import com.simibubi.create.content.processing.sequenced.IAssemblyRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedAssemblyRecipe;
import com.simibubi.create.content.processing.sequenced.SequencedRecipe;
import com.simibubi.create.foundation.gui.AllIcons;
import com.pelnenor.createemicompat.CreateEmiCompatConfig;
import com.pelnenor.createemicompat.emi.CreateEmiClickWidget;
import com.pelnenor.createemicompat.emi.CreateEmiWidgets;
import com.pelnenor.createemicompat.emi.CreateGuiTexture;
import com.pelnenor.createemicompat.emi.EmiRecipeUtil;
import com.pelnenor.createemicompat.emi.render.CreateEmiAnimatedDeployer;
import com.pelnenor.createemicompat.emi.render.CreateEmiAnimatedPress;
import com.pelnenor.createemicompat.emi.render.CreateEmiAnimatedSaw;
import com.pelnenor.createemicompat.emi.render.CreateEmiAnimatedSpout;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.recipe.EmiRecipeCategory;
import dev.emi.emi.api.stack.EmiIngredient;
import dev.emi.emi.api.stack.EmiStack;
import dev.emi.emi.api.widget.SlotWidget;
import dev.emi.emi.api.widget.WidgetHolder;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

import net.minecraft.ChatFormatting;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.ItemLike;
import net.neoforged.neoforge.fluids.FluidStack;
import net.neoforged.neoforge.fluids.crafting.SizedFluidIngredient;

public final class CreateSequencedAssemblyEmiRecipe implements EmiRecipe {
    private static final int WIDTH = 180;
    private static final int BASE_HEIGHT = 115;
    /**
     * Taller height used when page controls show; the extra 13 pixels hold the 12-pixel button
     * row, which pageControlsY places at 128 - 12 = 116.
     */
    private static final int PAGED_HEIGHT = 128;
    private static final int PAGE_BUTTON_SIZE = 12;
    private static final int PAGE_BUTTON_LEFT_X = 0;
    /**
     * Right-aligns the next-page button, so it sits at x 168 within the 180-wide display.
     */
    private static final int PAGE_BUTTON_RIGHT_X = WIDTH - PAGE_BUTTON_SIZE;
    private static final int CONTINUATION_MARKER_WIDTH = 7;
    private static final int CONTINUATION_MARKER_HEIGHT = 11;
    /**
     * Paired by index with ROMAN_DIGITS and sorted in descending order, with the subtractive pairs
     * included, so the greedy loop in roman yields standard numerals.
     */
    private static final int[] ROMAN_VALUES = {1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1};
    private static final String[] ROMAN_DIGITS = {"M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I"};
    /**
     * Page index shared by every display object built for the same recipe instance, so a chosen
     * page lasts when the widgets are rebuilt; weak keys let an entry be dropped once the recipe
     * itself is no longer referenced.
     */
    private static final Map<SequencedAssemblyRecipe, Integer> CURRENT_PAGE = new WeakHashMap<>();

    private final EmiRecipeCategory category;
    private final ResourceLocation id;
    private final SequencedAssemblyRecipe recipe;
    private final EmiIngredient startInput;
    private final EmiStack transitionalItem;
    /**
     * Stays EMPTY when the result pool holds no non-empty stack; otherwise collectOutputs sets it
     * to the first one.
     */
    private EmiStack mainOutput = EmiStack.EMPTY;
    /**
     * Holds the starting ingredient first, then every step's ingredients in sequence order, with
     * repeats kept.
     */
    private final List<EmiIngredient> inputs;
    /**
     * Machines across all steps with duplicates removed, in the order each first appears.
     */
    private final List<EmiIngredient> catalysts;
    private final List<EmiStack> outputs;
    private final List<EmiStack> junkOutputs;
    private final List<Step> steps;

    /**
     * The starting ingredient is added before collectSteps runs, so it stays first in inputs;
     * collectOutputs must run before addWidgets, which reads mainOutput.
     */
    public CreateSequencedAssemblyEmiRecipe(EmiRecipeCategory category, ResourceLocation id, SequencedAssemblyRecipe recipe) {
        this.category = category;
        this.id = id;
        this.recipe = recipe;
        this.startInput = EmiIngredient.of(recipe.getIngredient());
        this.transitionalItem = EmiStack.of(recipe.getTransitionalItem());
        this.inputs = new ArrayList<>();
        this.catalysts = new ArrayList<>();
        this.outputs = new ArrayList<>();
        this.junkOutputs = new ArrayList<>();
        this.steps = new ArrayList<>();
        this.inputs.add(startInput);
        collectOutputs();
        collectSteps();
    }

    @Override
    public EmiRecipeCategory getCategory() {
        return category;
    }

    @Override
    public ResourceLocation getId() {
        return id;
    }

    @Override
    public List<EmiIngredient> getInputs() {
        return inputs;
    }

    @Override
    public List<EmiIngredient> getCatalysts() {
        return catalysts;
    }

    @Override
    public List<EmiStack> getOutputs() {
        return outputs;
    }

    @Override
    public int getDisplayWidth() {
        return WIDTH;
    }

    @Override
    public int getDisplayHeight() {
        // Reads the config on every call, so a change to the page-control setting alters the
        // height the next time EMI asks for it.
        return hasVisiblePageControls() ? PAGED_HEIGHT : BASE_HEIGHT;
    }

    @Override
    public void addWidgets(WidgetHolder widgets) {
        // One drawable spans the whole display; the footer is drawn first, then the steps, then
        // the controls on top.
        widgets.addDrawable(0, 0, WIDTH, getDisplayHeight(), (graphics, mouseX, mouseY, delta) -> {
            drawAssemblyFooter(graphics);
            drawStepPage(graphics, mouseX, mouseY, delta);
            drawPageControls(graphics);
        });
        addStepPage(widgets);

        // The junk slot only appears when junk exists and the main chance is below 1; in that case
        // the footer shifts 7 pixels left to make room for it. drawAssemblyFooter recomputes the
        // same condition, so the slots and the drawn texture line up.
        boolean singleOutput = junkOutputs.isEmpty() || recipe.getOutputChance() == 1;
        int xOffset = singleOutput ? 0 : -7;
        CreateEmiWidgets.inputSlot(widgets, startInput, 27 + xOffset, 91);
        // The chance is set on a copy, so the shared mainOutput in outputs keeps its own chance.
        CreateEmiWidgets.outputSlot(widgets, mainOutput.copy().setChance(recipe.getOutputChance()), 132 + xOffset, 91, this);
        if (!singleOutput) {
            // This 18x18 area matches the chance slot texture drawn at the same position in
            // drawAssemblyFooter.
            widgets.addTooltipText(junkTooltip(), 150 + xOffset, 90, 18, 18);
        }
        if (recipe.getLoops() > 1) {
            // The area covers the repeat icon and the "x" loop count drawn in the footer.
            widgets.addTooltipText(List.of(Component.translatable("text.create_sequenced_pager.repeat", recipe.getLoops())), 55 + xOffset, 92, 65, 24);
        }
        addPageControls(widgets);
    }

    /**
     * The first non-empty stack in the result pool becomes the main output and every later
     * non-empty stack counts as junk. Empty stacks are skipped and never claim the main place: a
     * pool of [empty, A, B] gives main A and junk B.
     */
    private void collectOutputs() {
        boolean first = true;
        for (ProcessingOutput output : recipe.resultPool) {
            ItemStack stack = output.getStack();
            if (stack.isEmpty()) {
                continue;
            }

            EmiStack emiStack = EmiStack.of(stack);
            if (first) {
                mainOutput = emiStack;
                outputs.add(emiStack);
                first = false;
            } else {
                junkOutputs.add(emiStack);
                outputs.add(emiStack);
            }
        }
    }

    private void collectSteps() {
        // Each step's assembly view fills fresh collections with its machines, item ingredients
        // and fluid ingredients; the LinkedHashSet drops repeated machines within one step while
        // keeping their order.
        for (SequencedRecipe<?> sequencedRecipe : recipe.getSequence()) {
            IAssemblyRecipe assemblyRecipe = sequencedRecipe.getAsAssemblyRecipe();
            Set<ItemLike> requiredMachines = new LinkedHashSet<>();
            List<Ingredient> assemblyIngredients = new ArrayList<>();
            List<SizedFluidIngredient> assemblyFluidIngredients = new ArrayList<>();

            assemblyRecipe.addRequiredMachines(requiredMachines);
            assemblyRecipe.addAssemblyIngredients(assemblyIngredients);
            assemblyRecipe.addAssemblyFluidIngredients(assemblyFluidIngredients);

            List<EmiIngredient> machines = requiredMachines.stream()
                    .<EmiIngredient>map(EmiStack::of)
                    .toList();
            List<EmiIngredient> ingredients = new ArrayList<>();

            for (Ingredient ingredient : assemblyIngredients) {
                // Empty item ingredients are dropped so they add no blank input, while fluid
                // ingredients are always kept.
                if (!ingredient.isEmpty()) {
                    ingredients.add(EmiIngredient.of(ingredient));
                }
            }
            for (SizedFluidIngredient ingredient : assemblyFluidIngredients) {
                ingredients.add(EmiRecipeUtil.fluidIngredient(ingredient));
            }
            inputs.addAll(ingredients);
            for (EmiIngredient machine : machines) {
                // Removes duplicates across steps by EmiIngredient equality, so a deployer used in
                // three steps is listed as a catalyst once.
                if (!catalysts.contains(machine)) {
                    catalysts.add(machine);
                }
            }

            StepKind kind = detectKind(requiredMachines, assemblyFluidIngredients);
            // Only the first fluid ingredient's fluids are kept, for the spout animation; any
            // further fluid ingredients appear only among the step's inputs.
            List<FluidStack> fluids = assemblyFluidIngredients.isEmpty() ? List.of() : Arrays.asList(assemblyFluidIngredients.getFirst().getFluids());
            // Set only for deployer application steps that keep the held item; every other step
            // records false.
            boolean heldItemKept = assemblyRecipe instanceof DeployerApplicationRecipe deployerRecipe && deployerRecipe.shouldKeepHeldItem();
            steps.add(new Step(assemblyRecipe.getDescriptionForAssembly(), machines, ingredients, fluids, kind, heldItemKept));
        }
    }

    private void addStepPage(WidgetHolder widgets) {
        // Builds the widgets for the current page. For example, 7 steps at 5 per page on page 1
        // gives start 5 and end 7, with no next page. The window and starting x are computed
        // exactly as in drawStepPage, so slots sit over the drawn columns.
        int stepsPerPage = CreateEmiCompatConfig.sequencedAssemblyStepsPerPage();
        int page = currentPage();
        int start = page * stepsPerPage;
        int end = Math.min(steps.size(), start + stepsPerPage);
        int x = pageX(start, end);
        boolean hasNextPage = end < steps.size();

        for (int i = start; i < end; i++) {
            Step step = steps.get(i);
            // Deploying and spouting steps show only their first ingredient as a slot, because the
            // machine is drawn as an animation; pressing and cutting steps get no slot at all.
            if (step.kind() == StepKind.DEPLOYING && !step.ingredients().isEmpty()) {
                SlotWidget slot = CreateEmiWidgets.inputSlot(widgets, step.ingredients().getFirst(), x + 4, 15);
                if (step.heldItemKept()) {
                    slot.appendTooltip(Component.translatable("text.create_sequenced_pager.not_consumed"));
                }
            } else if (step.kind() == StepKind.SPOUTING && !step.ingredients().isEmpty()) {
                CreateEmiWidgets.inputSlot(widgets, step.ingredients().getFirst(), x + 4, 15);
            } else if (step.kind() == StepKind.GENERIC) {
                if (!step.ingredients().isEmpty()) {
                    CreateEmiWidgets.inputSlot(widgets, step.ingredients().getFirst(), x + 4, 15);
                }
                if (!step.machines().isEmpty()) {
                    // Generic steps have no animation, so their first machine gets a catalyst slot
                    // lower in the column.
                    CreateEmiWidgets.catalystSlot(widgets, step.machines().getFirst(), x + 4, 51);
                }
            }

            // Step numbers are one-based; the tooltip covers the whole 25-wide, 79-tall column.
            widgets.addTooltipText(stepTooltip(i + 1, step), x, 5, stepWidth(step), 79);
            // The marker follows only the last step shown, and only when a later page exists,
            // placed 1 pixel right of that column in the 3-pixel gap.
            if (hasNextPage && i == end - 1 && CreateEmiCompatConfig.SHOW_CONTINUATION_MARKER.get()) {
                widgets.addTooltipText(List.of(Component.translatable("text.create_sequenced_pager.more_steps")), x + stepWidth(step) + 1, 27, CONTINUATION_MARKER_WIDTH, CONTINUATION_MARKER_HEIGHT);
            }
            // Each column advances by its width plus a 3-pixel gap, matching pageX and the
            // translate in drawStepPage.
            x += stepWidth(step) + 3;
        }
    }

    private void drawAssemblyFooter(GuiGraphics graphics) {
        Font font = Minecraft.getInstance().font;
        boolean singleOutput = junkOutputs.isEmpty() || recipe.getOutputChance() == 1;
        int xOffset = singleOutput ? 0 : -7;

        CreateGuiTexture.LONG_ARROW.draw(graphics, 52 + xOffset, 94);
        if (!singleOutput) {
            CreateGuiTexture.CHANCE_SLOT.draw(graphics, 150 + xOffset, 90);
            var component = Component.literal("?").withStyle(ChatFormatting.BOLD);
            // Centers the "?" horizontally on x + 8 of the chance slot by subtracting half the
            // text width.
            graphics.drawString(font, component, 150 + xOffset + 8 - font.width(component) / 2, 95, 0xEFEFEF, false);
        }
        if (recipe.getLoops() > 1) {
            AllIcons.I_SEQ_REPEAT.render(graphics, 65 + xOffset, 99);
            graphics.drawString(font, Component.literal("x" + recipe.getLoops()), 81 + xOffset, 104, 0x888888, false);
        }
    }

    /**
     * Uses the same page window and starting x as addStepPage. Each step is drawn in local
     * coordinates because the pose is moved right by one column plus the gap after each step; the
     * push and pop restore the pose for later drawing.
     */
    private void drawStepPage(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        int stepsPerPage = CreateEmiCompatConfig.sequencedAssemblyStepsPerPage();
        int page = currentPage();
        int start = page * stepsPerPage;
        int end = Math.min(steps.size(), start + stepsPerPage);
        int pageX = pageX(start, end);
        boolean hasNextPage = end < steps.size();
        Font font = Minecraft.getInstance().font;
        PoseStack poseStack = graphics.pose();

        poseStack.pushPose();
        poseStack.translate(pageX, 0, 0);
        for (int i = start; i < end; i++) {
            Step step = steps.get(i);
            int width = stepWidth(step);
            drawStepNumber(graphics, font, roman(i + 1), width);
            drawStep(step, graphics, i, delta);
            if (hasNextPage && i == end - 1 && CreateEmiCompatConfig.SHOW_CONTINUATION_MARKER.get()) {
                drawContinuationMarkerSprite(graphics, width + 1, 27);
            }
            poseStack.translate(width + 3, 0, 0);
        }
        poseStack.popPose();
    }

    private void drawStep(Step step, GuiGraphics graphics, int index, float delta) {
        // Every branch pushes and pops its own pose, so the translate and scale inside never leak
        // into the next step. Because the scale is applied after the translate, the stepWidth / 2
        // position given to each animation is in scaled units.
        PoseStack poseStack = graphics.pose();
        switch (step.kind()) {
            case PRESSING -> {
                CreateEmiAnimatedPress press = new CreateEmiAnimatedPress(false);
                press.offset = index;
                poseStack.pushPose();
                poseStack.translate(-5, 50, 0);
                poseStack.scale(0.6f, 0.6f, 0.6f);
                press.draw(graphics, stepWidth(step) / 2, 0);
                poseStack.popPose();
            }
            case CUTTING -> {
                poseStack.pushPose();
                poseStack.translate(0, 51.5f, 0);
                poseStack.scale(0.6f, 0.6f, 0.6f);
                new CreateEmiAnimatedSaw().draw(graphics, stepWidth(step) / 2, 30);
                poseStack.popPose();
            }
            case DEPLOYING -> {
                CreateEmiAnimatedDeployer deployer = new CreateEmiAnimatedDeployer();
                deployer.offset = index;
                poseStack.pushPose();
                poseStack.translate(-7, 50, 0);
                poseStack.scale(0.75f, 0.75f, 0.75f);
                deployer.draw(graphics, stepWidth(step) / 2, 0);
                poseStack.popPose();
            }
            case SPOUTING -> {
                CreateEmiAnimatedSpout spout = new CreateEmiAnimatedSpout().withFluids(step.fluids());
                spout.offset = index;
                poseStack.pushPose();
                poseStack.translate(-7, 50, 0);
                poseStack.scale(0.75f, 0.75f, 0.75f);
                spout.draw(graphics, stepWidth(step) / 2, 0);
                poseStack.popPose();
            }
            case GENERIC -> {
                // Renders the primary ingredient (the first machine, or else the first
                // ingredient), and only when the step has at least one of them.
                if (!step.machines().isEmpty() || !step.ingredients().isEmpty()) {
                    step.primary().render(graphics, 4, 32, delta);
                }
            }
        }
    }

    private void addPageControls(WidgetHolder widgets) {
        // With one page or with controls turned off in the config, no buttons are added;
        // drawPageControls checks the same condition.
        if (!hasVisiblePageControls()) {
            return;
        }

        int y = pageControlsY();
        widgets.add(new CreateEmiClickWidget(PAGE_BUTTON_LEFT_X, y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE, () -> currentPage() > 0, (mouseX, mouseY, button) -> {
            // The bounds are checked again when clicked, so the stored page never moves outside
            // the range; the refresh then rebuilds the widgets so the slots match the new page.
            if (currentPage() > 0) {
                setCurrentPage(currentPage() - 1);
                refreshCurrentRecipeScreen();
            }
        }));
        widgets.addTooltipText(List.of(Component.translatable("text.create_sequenced_pager.previous")), PAGE_BUTTON_LEFT_X, y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE);

        widgets.add(new CreateEmiClickWidget(PAGE_BUTTON_RIGHT_X, y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE, () -> currentPage() < totalPages() - 1, (mouseX, mouseY, button) -> {
            if (currentPage() < totalPages() - 1) {
                setCurrentPage(currentPage() + 1);
                refreshCurrentRecipeScreen();
            }
        }));
        widgets.addTooltipText(List.of(Component.translatable("text.create_sequenced_pager.next")), PAGE_BUTTON_RIGHT_X, y, PAGE_BUTTON_SIZE, PAGE_BUTTON_SIZE);
    }

    private void drawPageControls(GuiGraphics graphics) {
        // The text shows the page as one-based, for example "2" of "3" when the stored index is 1.
        if (!hasVisiblePageControls()) {
            return;
        }

        Font font = Minecraft.getInstance().font;
        int page = currentPage();
        int pages = totalPages();
        int y = pageControlsY();

        drawPageButton(graphics, font, PAGE_BUTTON_LEFT_X, y, "<", page > 0);
        drawPageButton(graphics, font, PAGE_BUTTON_RIGHT_X, y, ">", page < pages - 1);

        Component pageText = Component.translatable("text.create_sequenced_pager.page", page + 1, pages);
        graphics.drawString(font, pageText, WIDTH / 2 - font.width(pageText) / 2, y + 2, 0x888888, false);
    }

    private static void drawPageButton(GuiGraphics graphics, Font font, int x, int y, String arrow, boolean active) {
        // Fills the square, then draws four 1-pixel border strips along its edges; the active flag
        // only changes the colours.
        int background = active ? 0x66555555 : 0x44222222;
        int border = active ? 0xFF777777 : 0xFF555555;
        graphics.fill(x, y, x + PAGE_BUTTON_SIZE, y + PAGE_BUTTON_SIZE, background);
        graphics.fill(x, y, x + PAGE_BUTTON_SIZE, y + 1, border);
        graphics.fill(x, y + PAGE_BUTTON_SIZE - 1, x + PAGE_BUTTON_SIZE, y + PAGE_BUTTON_SIZE, border);
        graphics.fill(x, y, x + 1, y + PAGE_BUTTON_SIZE, border);
        graphics.fill(x + PAGE_BUTTON_SIZE - 1, y, x + PAGE_BUTTON_SIZE, y + PAGE_BUTTON_SIZE, border);
        graphics.drawString(font, Component.literal(arrow), x + 4, y + 2, active ? 0xEFEFEF : 0x777777, false);
    }

    /**
     * Fills a 7x11 block with corners cut off, an inner area, then a short vertical stroke with
     * one pixel below it, which matches CONTINUATION_MARKER_WIDTH and HEIGHT.
     */
    private static void drawContinuationMarkerSprite(GuiGraphics graphics, int x, int y) {
        graphics.fill(x + 1, y, x + 6, y + 1, 0xFFD4A72C);
        graphics.fill(x, y + 1, x + 7, y + 10, 0xFFD4A72C);
        graphics.fill(x + 1, y + 10, x + 6, y + 11, 0xFFD4A72C);
        graphics.fill(x + 1, y + 1, x + 6, y + 10, 0xFFFFDF5A);
        graphics.fill(x + 3, y + 2, x + 4, y + 7, 0xFF4A3500);
        graphics.fill(x + 3, y + 8, x + 4, y + 9, 0xFF4A3500);
    }

    private static String roman(int number) {
        // Zero and negative numbers have no Roman form and are returned as decimal text.
        if (number <= 0) {
            return Integer.toString(number);
        }
        StringBuilder builder = new StringBuilder();
        int remaining = number;
        // Greedy subtraction over the value table: 14 takes X (10), then IV (4), giving "XIV".
        for (int i = 0; i < ROMAN_VALUES.length; i++) {
            while (remaining >= ROMAN_VALUES[i]) {
                builder.append(ROMAN_DIGITS[i]);
                remaining -= ROMAN_VALUES[i];
            }
        }
        return builder.toString();
    }

    private static void drawStepNumber(GuiGraphics graphics, Font font, String number, int width) {
        Component component = Component.literal(number);
        int textWidth = font.width(component);
        // Text is centered when it fits within the column minus 2 pixels. Otherwise it is scaled
        // down to that width: a 30-wide label in a 25 column gets a scale of 23/30, about 0.77,
        // and its left edge lands at 12.5 - 11.5 = 1.
        if (textWidth <= width - 2) {
            graphics.drawString(font, component, width / 2 - textWidth / 2, 2, 0x888888, false);
            return;
        }

        float scale = (float) (width - 2) / textWidth;
        PoseStack poseStack = graphics.pose();
        poseStack.pushPose();
        poseStack.translate(width / 2f - textWidth * scale / 2f, 2, 0);
        poseStack.scale(scale, scale, 1f);
        graphics.drawString(font, component, 0, 0, 0x888888, false);
        poseStack.popPose();
    }

    private int currentPage() {
        int pages = totalPages();
        // The stored page can fall out of range when the steps-per-page setting changes, so it is
        // clamped to [0, pages - 1] on every read.
        int page = CURRENT_PAGE.getOrDefault(recipe, 0);
        if (pages <= 0) {
            return 0;
        }
        return Math.max(0, Math.min(page, pages - 1));
    }

    private void setCurrentPage(int page) {
        int pages = totalPages();
        if (pages <= 0) {
            return;
        }
        // Clamps before storing, so the map only ever holds a valid index for the current page
        // count.
        CURRENT_PAGE.put(recipe, Math.max(0, Math.min(page, pages - 1)));
    }

    // EMI's recipe screen is not part of its API, so it is re-laid out through reflection.
    private static void refreshCurrentRecipeScreen() {
        // Acts only when EMI's recipe screen is open. It reads the screen's tab, page and tabPage
        // and passes them back to setPage, in the order tabPage, tab, page, so the same view is
        // laid out again. Reflection failures are swallowed: the stored page has still changed,
        // but the screen is not rebuilt by this call.
        Object screen = Minecraft.getInstance().screen;
        if (screen == null) {
            return;
        }
        try {
            Class<?> recipeScreenClass = Class.forName("dev.emi.emi.screen.RecipeScreen");
            if (!recipeScreenClass.isInstance(screen)) {
                return;
            }
            int tab = readIntField(recipeScreenClass, screen, "tab");
            int page = readIntField(recipeScreenClass, screen, "page");
            int tabPage = readIntField(recipeScreenClass, screen, "tabPage");
            Method setPage = recipeScreenClass.getMethod("setPage", int.class, int.class, int.class);
            setPage.invoke(screen, tabPage, tab, page);
        } catch (ReflectiveOperationException ignored) {
        }
    }

    private static int readIntField(Class<?> type, Object target, String name) throws ReflectiveOperationException {
        // getDeclaredField only finds fields declared on that exact class, and setAccessible
        // allows reading them if they are private.
        Field field = type.getDeclaredField(name);
        field.setAccessible(true);
        return field.getInt(target);
    }

    private int totalPages() {
        int stepsPerPage = CreateEmiCompatConfig.sequencedAssemblyStepsPerPage();
        // Ceiling division with a minimum of one page: 7 steps at 5 per page gives (7 + 4) / 5 =
        // 2, and 0 steps gives 1.
        return Math.max(1, (steps.size() + stepsPerPage - 1) / stepsPerPage);
    }

    private boolean hasVisiblePageControls() {
        // Controls need more than one page and the config flag turned on.
        return totalPages() > 1 && CreateEmiCompatConfig.SHOW_SEQUENCED_PAGE_CONTROLS.get();
    }

    private int pageControlsY() {
        return getDisplayHeight() - PAGE_BUTTON_SIZE;
    }

    private int pageX(int start, int end) {
        // Totals each column plus its gap, then removes the trailing gap and centers the row. For
        // 5 steps: 5 × 28 - 3 = 137, so x = 90 - 68 = 22.
        int width = 0;
        for (int i = start; i < end; i++) {
            width += stepWidth(steps.get(i)) + 3;
        }
        if (width > 0) {
            width -= 3;
        }
        return WIDTH / 2 - width / 2;
    }

    private static int stepWidth(Step step) {
        // Every step uses the same 25-pixel column, whatever its kind.
        return 25;
    }

    private List<Component> stepTooltip(int number, Step step) {
        List<Component> tooltip = new ArrayList<>();
        tooltip.add(Component.translatable("text.create_sequenced_pager.step", number));
        tooltip.add(step.description());

        // Only generic steps list their machine and ingredient names, since they have no animation
        // that shows the machine.
        if (step.kind() == StepKind.GENERIC) {
            addIngredientNames(tooltip, Component.translatable("text.create_sequenced_pager.required_machines"), step.machines());
            addIngredientNames(tooltip, Component.translatable("text.create_sequenced_pager.required_ingredients"), step.ingredients());
        }
        return tooltip;
    }

    private static void addIngredientNames(List<Component> tooltip, Component title, List<EmiIngredient> ingredients) {
        // The title is skipped when the list is empty, but it is still added if every ingredient
        // turns out to have no stacks.
        if (ingredients.isEmpty()) {
            return;
        }

        tooltip.add(title.copy().withStyle(ChatFormatting.GRAY));
        for (EmiIngredient ingredient : ingredients) {
            List<EmiStack> stacks = ingredient.getEmiStacks();
            if (stacks.isEmpty()) {
                continue;
            }

            Component name = stacks.getFirst().getName();
            // An ingredient with several stacks is named by its first stack along with the number
            // of choices.
            if (stacks.size() > 1) {
                tooltip.add(Component.translatable("text.create_sequenced_pager.ingredient_choices", name, stacks.size()).withStyle(ChatFormatting.DARK_GRAY));
            } else {
                tooltip.add(name.copy().withStyle(ChatFormatting.DARK_GRAY));
            }
        }
    }

    private List<Component> junkTooltip() {
        List<Component> tooltip = new ArrayList<>();
        tooltip.add(Component.translatable("text.create_sequenced_pager.junk"));
        // The junk chance is the complement of the main output chance: a chance of 0.75 shows 25.
        tooltip.add(chanceComponent(1 - recipe.getOutputChance()));
        return tooltip;
    }

    private Component chanceComponent(float chance) {
        // Values below 1% show as "<1" and above 99% as ">99"; otherwise the percentage is
        // rounded, so 0.125 becomes 13.
        String number = chance < 0.01 ? "<1" : chance > 0.99 ? ">99" : String.valueOf(Math.round(chance * 100));
        return Component.translatable("text.create_sequenced_pager.chance", number).withStyle(ChatFormatting.GOLD);
    }

    private static StepKind detectKind(Set<ItemLike> machines, List<SizedFluidIngredient> fluids) {
        // The checks run in order of precedence: any fluid makes the step spouting even if a press
        // is listed, then press, saw and deployer are tried in turn, and anything else is generic.
        if (!fluids.isEmpty()) {
            return StepKind.SPOUTING;
        }
        if (machines.contains(AllBlocks.MECHANICAL_PRESS.get())) {
            return StepKind.PRESSING;
        }
        if (machines.contains(AllBlocks.MECHANICAL_SAW.get())) {
            return StepKind.CUTTING;
        }
        if (machines.contains(AllBlocks.DEPLOYER.get())) {
            return StepKind.DEPLOYING;
        }
        return StepKind.GENERIC;
    }

    /**
     * Each value selects one branch in drawStep, plus the slot choices in addStepPage.
     */
    private enum StepKind {
        PRESSING,
        CUTTING,
        DEPLOYING,
        SPOUTING,
        GENERIC
    }

    private record Step(Component description, List<EmiIngredient> machines, List<EmiIngredient> ingredients, List<FluidStack> fluids, StepKind kind, boolean heldItemKept) {
        /**
         * Prefers the first machine, then the first ingredient, and falls back to EMPTY when the
         * step has neither.
         */
        EmiIngredient primary() {
            if (!machines.isEmpty()) {
                return machines.getFirst();
            }
            if (!ingredients.isEmpty()) {
                return ingredients.getFirst();
            }
            return EmiStack.EMPTY;
        }

        EmiIngredient secondary() {
            // Returns the first ingredient or EMPTY, whatever machines the step has.
            if (!ingredients.isEmpty()) {
                return ingredients.getFirst();
            }
            return EmiStack.EMPTY;
        }
    }
}

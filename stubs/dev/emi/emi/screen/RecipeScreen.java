// Stand-in for EMI's recipe screen: shows one recipe a page, draws its widgets, hands them clicks and lists their tooltips.
package dev.emi.emi.screen;

import dev.emi.emi.api.recipe.EmiRecipe;
import dev.emi.emi.api.widget.Widget;
import dev.emi.emi.api.widget.WidgetHolder;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class RecipeScreen extends Screen implements WidgetHolder {
    /**
     * Where the recipe's top left corner sits on the screen.
     */
    public static final int LEFT = 20;
    public static final int TOP = 30;

    public final List<Widget> widgets = new ArrayList<>();
    private final List<EmiRecipe> recipes;
    private int tab;
    private int page;
    private int tabPage;

    public RecipeScreen(List<EmiRecipe> recipes) {
        this.recipes = recipes;
        setPage(0, 0, 0);
    }

    /**
     * Shows the recipe of this page, laying it out anew.
     */
    public void setPage(int tabPage, int tab, int page) {
        this.tabPage = tabPage;
        this.tab = tab;
        this.page = page;
        widgets.clear();
        recipes.get(page).addWidgets(this);
    }

    @Override
    public <T extends Widget> T add(T widget) {
        widgets.add(widget);
        return widget;
    }

    public void render(GuiGraphics graphics, int mouseX, int mouseY, float delta) {
        graphics.pose().pushPose();
        graphics.pose().translate(LEFT, TOP, 0);
        for (Widget widget : widgets) {
            widget.render(graphics, mouseX - LEFT, mouseY - TOP, delta);
        }
        graphics.pose().popPose();
    }

    /**
     * Hands a click to the widgets under it, in the order they were added, until one takes it.
     */
    public boolean mouseClicked(double mouseX, double mouseY, int button) {
        int x = (int) mouseX - LEFT;
        int y = (int) mouseY - TOP;
        for (Widget widget : List.copyOf(widgets)) {
            if (widget.getBounds().contains(x, y) && widget.mouseClicked(x, y, button)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tooltip of the first widget under the point that has one.
     */
    public List<Component> getTooltip(int mouseX, int mouseY) {
        for (Widget widget : widgets) {
            if (widget.getBounds().contains(mouseX - LEFT, mouseY - TOP)) {
                List<Component> tooltip = widget.getTooltip(mouseX - LEFT, mouseY - TOP);
                if (!tooltip.isEmpty()) {
                    return tooltip;
                }
            }
        }
        return List.of();
    }
}

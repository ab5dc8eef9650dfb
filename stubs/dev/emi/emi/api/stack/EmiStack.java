// Stand-in for EMI's EmiStack: an item or fluid with an amount and a chance; equal when the item or fluid is.
package dev.emi.emi.api.stack;

import java.util.List;
import java.util.Objects;

import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.network.chat.Component;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.ItemLike;
import net.minecraft.world.level.material.Fluid;

public class EmiStack implements EmiIngredient {
    public static final EmiStack EMPTY = new EmiStack(null, 0);

    /**
     * The Item or the Fluid; null when empty.
     */
    private final Object key;
    private final long amount;
    private float chance = 1;

    private EmiStack(Object key, long amount) {
        this.key = key;
        this.amount = amount;
    }

    public static EmiStack of(ItemLike item) {
        return new EmiStack(item.asItem(), 1);
    }

    /**
     * Only the item and count are kept, so the stack's components are dropped, where EMI keeps
     * them on the stack.
     */
    public static EmiStack of(ItemStack stack) {
        return stack.isEmpty() ? EMPTY : new EmiStack(stack.getItem(), stack.getCount());
    }

    public static EmiStack of(Fluid fluid, long amount) {
        return new EmiStack(fluid, amount);
    }

    public EmiStack copy() {
        return new EmiStack(key, amount).setChance(chance);
    }

    public EmiStack setChance(float chance) {
        this.chance = chance;
        return this;
    }

    @Override
    public float getChance() {
        return chance;
    }

    @Override
    public List<EmiStack> getEmiStacks() {
        return List.of(this);
    }

    /**
     * Gives the key's text, where EMI gives the stack's display name.
     */
    public Component getName() {
        return Component.literal(String.valueOf(key));
    }

    @Override
    public void render(GuiGraphics draw, int x, int y, float delta) {
        if (key instanceof Item item) {
            draw.renderItem(new ItemStack(item, (int) amount), x, y);
        } else if (key != null) {
            draw.record("fluid " + key, x, y);
        }
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof EmiStack stack && Objects.equals(key, stack.key);
    }

    @Override
    public int hashCode() {
        return Objects.hashCode(key);
    }

    @Override
    public String toString() {
        String text = key == null ? "empty" : key instanceof Fluid ? amount + " mB " + key : amount > 1 ? amount + " " + key : key.toString();
        return chance < 1 ? text + " (" + Math.round(chance * 100) + "%)" : text;
    }
}

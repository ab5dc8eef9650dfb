// Stand-in for Minecraft's GuiGraphics: records what is drawn as text lines, with the screen position after the pose.
package net.minecraft.client.gui;

import com.mojang.blaze3d.vertex.PoseStack;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;

import org.joml.Vector3f;

public class GuiGraphics {
    public final List<String> drawn = new ArrayList<>();
    private final PoseStack pose = new PoseStack();

    public PoseStack pose() {
        return pose;
    }

    public void fill(int x1, int y1, int x2, int y2, int color) {
        record(String.format("fill %dx%d #%08X", x2 - x1, y2 - y1, color), x1, y1);
    }

    public void blit(ResourceLocation texture, int x, int y, int u, int v, int width, int height) {
        record("blit " + texture + " " + u + "," + v + " " + width + "x" + height, x, y);
    }

    public int drawString(Font font, Component text, int x, int y, int color, boolean shadow) {
        record("text \"" + text.getString() + "\"", x, y);
        return x + font.width(text);
    }

    public void renderItem(ItemStack stack, int x, int y) {
        record("item " + stack, x, y);
    }

    /**
     * Adds one line: what is drawn, where the pose puts the local point, and the pose's scale when not 1.
     */
    public void record(String what, float x, float y) {
        Vector3f at = pose.matrix().transformPosition(x, y, 0, new Vector3f());
        float scale = pose.matrix().m00();
        drawn.add(String.format("%s at %.1f,%.1f", what, at.x, at.y) + (scale == 1 ? "" : String.format(" scale %.2f", scale)));
    }
}

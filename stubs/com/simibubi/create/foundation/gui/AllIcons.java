// Stand-in for Create's AllIcons: named icons, recorded where they are drawn.
package com.simibubi.create.foundation.gui;

import net.minecraft.client.gui.GuiGraphics;

public class AllIcons {
    public static final AllIcons I_SEQ_REPEAT = new AllIcons("seq_repeat");

    private final String name;

    private AllIcons(String name) {
        this.name = name;
    }

    public void render(GuiGraphics graphics, int x, int y) {
        graphics.record("icon " + name, x, y);
    }
}

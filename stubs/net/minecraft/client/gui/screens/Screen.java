// Stand-in for Minecraft's Screen: the type of the open screen; nothing is shown.
package net.minecraft.client.gui.screens;

public class Screen {
}

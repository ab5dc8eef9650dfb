// Stand-in for Minecraft's ChatFormatting: the styles the mod names.
package net.minecraft;

public enum ChatFormatting {
    BOLD,
    GRAY,
    DARK_GRAY,
    GOLD
}

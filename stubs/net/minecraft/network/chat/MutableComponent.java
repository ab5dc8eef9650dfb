// Stand-in for Minecraft's MutableComponent: fills a translation's %s arguments; styles are not drawn.
package net.minecraft.network.chat;

import java.util.Arrays;

import net.minecraft.ChatFormatting;
import net.minecraft.locale.Language;

/**
 * Text whose withStyle ignores its style, unlike Minecraft, which applies the formatting before
 * returning the component.
 */
public class MutableComponent implements Component {
    private final String text;
    private final Object[] args;
    private final boolean translated;

    MutableComponent(String text, Object[] args, boolean translated) {
        this.text = text;
        this.args = args;
        this.translated = translated;
    }

    public MutableComponent withStyle(ChatFormatting style) {
        return this;
    }

    @Override
    public String getString() {
        if (!translated) {
            return text;
        }
        Object[] filled = Arrays.stream(args).map(arg -> arg instanceof Component component ? component.getString() : arg).toArray();
        return String.format(Language.getOrDefault(text), filled);
    }

    @Override
    public MutableComponent copy() {
        return new MutableComponent(text, args, translated);
    }

    @Override
    public String toString() {
        return getString();
    }
}

// Stand-in for Minecraft's Component: a literal text or a translation key, with its style.
package net.minecraft.network.chat;

import java.util.function.UnaryOperator;

import net.minecraft.ChatFormatting;

public record Component(String text, boolean translatable, Style style) {
    public static Component literal(String text) {
        return new Component(text, false, Style.EMPTY);
    }

    public static Component translatable(String key) {
        return new Component(key, true, Style.EMPTY);
    }

    public Component withStyle(ChatFormatting color) {
        return withStyle(style -> style.withColor(color));
    }

    public Component withStyle(UnaryOperator<Style> change) {
        return new Component(text, translatable, change.apply(style));
    }
}

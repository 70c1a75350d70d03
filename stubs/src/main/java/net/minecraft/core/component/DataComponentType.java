// Stand-in for Minecraft's DataComponentType, a bare key here.
package net.minecraft.core.component;

public final class DataComponentType<T> {
}

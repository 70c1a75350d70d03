// Stand-in for Minecraft's ItemStack: an item, a count and data components.
package net.minecraft.world.item;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.core.component.DataComponentType;
import net.minecraft.world.level.block.Block;

public final class ItemStack {
    public final Item item;
    public final int count;
    private final Map<DataComponentType<?>, Object> components = new HashMap<>();

    public ItemStack(Block block) {
        // A block with no BlockItem gives a null item here; Minecraft's lookup falls back to air.
        this(Item.BY_BLOCK.get(block), 1);
    }

    public ItemStack(Item item) {
        this(item, 1);
    }

    public ItemStack(Item item, int count) {
        this.item = item;
        this.count = count;
    }

    public <T> void set(DataComponentType<T> type, T value) {
        components.put(type, value);
    }

    @SuppressWarnings("unchecked")
    public <T> T get(DataComponentType<T> type) {
        return (T) components.get(type);
    }

    @Override
    public String toString() {
        return count + " " + item;
    }
}

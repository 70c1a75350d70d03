// Stand-in for Minecraft's Registry: entries by identifier.
package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;

public class Registry<T> {
    public final Map<Identifier, T> entries = new LinkedHashMap<>();

    public static <V, T extends V> T register(Registry<V> registry, Identifier id, T value) {
        // A duplicate id replaces the entry, where Minecraft's registry rejects duplicates.
        registry.entries.put(id, value);
        return value;
    }

    public static <V, T extends V> T register(Registry<V> registry, ResourceKey<V> key, T value) {
        return register(registry, key.identifier(), value);
    }

    public Holder<T> getOrThrow(ResourceKey<T> key) {
        T value = entries.get(key.identifier());
        if (value == null) {
            throw new IllegalStateException("Missing key in registry: " + key.identifier());
        }
        return new Holder<>(key, value);
    }
}

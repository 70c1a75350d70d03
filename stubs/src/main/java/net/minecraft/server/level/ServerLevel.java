// Stand-in for Minecraft's ServerLevel: a Level that also sends particles and holds the enchantment registry.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import net.minecraft.core.Registry;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.registries.Registries;
import net.minecraft.util.RandomSource;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.WorldGenLevel;

public class ServerLevel extends Level implements WorldGenLevel {
    public final List<SentParticles> sentParticles = new ArrayList<>();
    private final RegistryAccess registryAccess;

    public ServerLevel(RandomSource random) {
        super(random);
        Registry<Enchantment> enchantments = new Registry<>();
        // Each listed key maps to a blank Enchantment; Minecraft loads enchantments from data
        // packs.
        Enchantments.KEYS.forEach(key -> Registry.register(enchantments, key, new Enchantment()));
        registryAccess = new RegistryAccess(Map.of(Registries.ENCHANTMENT, enchantments));
    }

    public int sendParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz,
                             double speed) {
        sentParticles.add(new SentParticles(particle, x, y, z, count, dx, dy, dz, speed));
        // Returns the count; Minecraft returns how many players received them.
        return count;
    }

    public RegistryAccess registryAccess() {
        return registryAccess;
    }

    public record SentParticles(ParticleOptions particle, double x, double y, double z, int count, double dx, double dy, double dz,
                                double speed) {
    }
}

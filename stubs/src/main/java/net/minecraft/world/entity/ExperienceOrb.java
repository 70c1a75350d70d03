// Stand-in for Minecraft's ExperienceOrb.
package net.minecraft.world.entity;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ExperienceOrb extends Entity {
    public final int value;

    public ExperienceOrb(Level level, Vec3 position, int value) {
        super(level);
        this.position = position;
        this.value = value;
    }

    public static void award(ServerLevel level, Vec3 position, int amount) {
        // Adds one orb; Minecraft splits the amount into several.
        level.addFreshEntity(new ExperienceOrb(level, position, amount));
    }
}

// Stand-in for Minecraft's SkeletonHorse.
package net.minecraft.world.entity.animal.equine;

import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class SkeletonHorse extends Mob {
    public boolean trap;

    public SkeletonHorse(Level level) {
        super(level);
    }

    public void setTrap(boolean trap) {
        // Stores only; Minecraft also adds or removes the trap goal.
        this.trap = trap;
    }
}

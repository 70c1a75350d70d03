// Stand-in for Minecraft's Creeper: a lightning hit powers it.
package net.minecraft.world.entity.monster;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.level.Level;

public class Creeper extends Mob {
    public boolean powered;

    public Creeper(Level level) {
        super(level);
    }

    public void thunderHit(ServerLevel level, LightningBolt lightning) {
        // Minecraft also sets it alight and hurts it.
        powered = true;
    }
}

// Stand-in for Minecraft's Entity: a position in a level, and what it rides.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public final Level level;
    public EntityType<?> type;
    public Vec3 position = new Vec3(0, 0, 0);
    public Entity vehicle;

    public Entity(Level level) {
        this.level = level;
    }

    public void setPos(double x, double y, double z) {
        position = new Vec3(x, y, z);
    }

    public BlockPos blockPosition() {
        return new BlockPos((int) Math.floor(position.x), (int) Math.floor(position.y), (int) Math.floor(position.z));
    }

    public void copyPosition(Entity entity) {
        position = entity.position;
    }

    /**
     * Always succeeds and the ridden entity gets no passenger, unlike Minecraft, which can refuse.
     */
    public boolean startRiding(Entity entity) {
        vehicle = entity;
        return true;
    }

    @Override
    public String toString() {
        return type != null ? type.name() : getClass().getSimpleName();
    }
}

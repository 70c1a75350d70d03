// Stand-in for Minecraft's EntityType: the types the mod spawns or creates.
package net.minecraft.world.entity;

import java.util.function.Function;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(String name, Function<Level, T> factory) {
    public static final EntityType<Mob> ZOMBIE = new EntityType<>("zombie", Mob::new);
    public static final EntityType<Skeleton> SKELETON = new EntityType<>("skeleton", Skeleton::new);
    public static final EntityType<SkeletonHorse> SKELETON_HORSE = new EntityType<>("skeleton_horse", SkeletonHorse::new);
    public static final EntityType<Creeper> CREEPER = new EntityType<>("creeper", Creeper::new);
    public static final EntityType<LightningBolt> LIGHTNING_BOLT = new EntityType<>("lightning_bolt", LightningBolt::new);

    public T create(Level level, EntitySpawnReason reason) {
        T entity = factory.apply(level);
        entity.type = this;
        return entity;
    }

    /**
     * Skips the finalizeSpawn setup and random facing Minecraft gives a new mob; the bottom-centre
     * position matches.
     */
    public T spawn(ServerLevel level, BlockPos pos, EntitySpawnReason reason) {
        T entity = create(level, reason);
        entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
        level.addFreshEntity(entity);
        return entity;
    }
}

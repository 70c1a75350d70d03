/*
 * A plain block whose one extra behaviour is client-side decoration: on about half of its display
 * ticks it spawns four enchant particles on a ring around the block, drifting outward and upward,
 * and some of them also get a firework spark.
 */
package fr.zalvilio.lucky_block.block;

import com.mojang.serialization.MapCodec;

import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.util.RandomSource;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

public final class LuckyBlockBlock extends Block {
    public static final MapCodec<LuckyBlockBlock> CODEC = simpleCodec(LuckyBlockBlock::new);

    public LuckyBlockBlock(BlockBehaviour.Properties properties) {
        super(properties);
    }

    @Override
    protected MapCodec<? extends Block> codec() {
        return CODEC;
    }

    @Override
    public void animateTick(BlockState state, Level level, BlockPos pos, RandomSource random) {
        // nextInt(2) gives 0 or 1, so the particles appear on roughly half of the calls.
        if (random.nextInt(2) != 0) {
            return;
        }

        for (int index = 0; index < 4; index++) {
            double angle = random.nextDouble() * Math.PI * 2.0D;
            // The radius runs from 0.42 to 0.67 from the block centre, so particles sit near or
            // just past the block's sides, which are 0.5 from the centre.
            double ringRadius = 0.42D + random.nextDouble() * 0.25D;
            double x = pos.getX() + 0.5D + Math.cos(angle) * ringRadius;
            // Heights run from 0.18 to 1.13 above the block's base, so some particles rise above
            // its top face.
            double y = pos.getY() + 0.18D + random.nextDouble() * 0.95D;
            double z = pos.getZ() + 0.5D + Math.sin(angle) * ringRadius;

            // The horizontal velocity follows the same angle as the position, so each particle
            // drifts away from the block; the upward speed runs from 0.018 to 0.053.
            double velocityX = Math.cos(angle) * 0.012D;
            double velocityY = 0.018D + random.nextDouble() * 0.035D;
            double velocityZ = Math.sin(angle) * 0.012D;

            level.addParticle(ParticleTypes.ENCHANT, x, y, z, velocityX, velocityY, velocityZ);
            // About one in three ring particles also gets a firework spark 0.12 higher, with half
            // the outward drift.
            if (random.nextInt(3) == 0) {
                level.addParticle(ParticleTypes.FIREWORK, x, y + 0.12D, z, velocityX * 0.5D, velocityY, velocityZ * 0.5D);
            }
        }
    }
}

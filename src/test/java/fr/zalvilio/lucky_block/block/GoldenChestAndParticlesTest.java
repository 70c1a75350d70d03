/*
 * Tests the golden chest block and the lucky block's particles. The first test checks the chest
 * block's own block entity and that it never joins a neighbour. The second takes the renderer
 * provider registered for the chest type, extracts render state from chest entities and captures
 * what submit hands to its model callback. The third calls animateTick with scripted rolls and
 * reads back the particles the level recorded.
 */
package fr.zalvilio.lucky_block.block;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.blaze3d.vertex.PoseStack;

import fr.zalvilio.lucky_block.LuckyBlockMod;
import fr.zalvilio.lucky_block.TestHost;
import fr.zalvilio.lucky_block.block.entity.GoldenChestBlockEntity;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlockEntityTypes;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.client.rendering.v1.BlockEntityRendererRegistry;
import net.minecraft.client.renderer.Sheets;
import net.minecraft.client.renderer.blockentity.BlockEntityRenderer;
import net.minecraft.client.renderer.blockentity.BlockEntityRendererProvider;
import net.minecraft.client.renderer.blockentity.ChestRenderer;
import net.minecraft.client.renderer.blockentity.state.ChestRenderState;
import net.minecraft.client.renderer.feature.ModelFeatureRenderer;
import net.minecraft.client.renderer.state.level.CameraRenderState;
import net.minecraft.client.resources.model.sprite.SpriteGetter;
import net.minecraft.client.resources.model.sprite.SpriteId;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.properties.ChestType;

import org.joml.Matrix4f;
import org.junit.jupiter.api.Test;

class GoldenChestAndParticlesTest {
    /**
     * Block (1, 2, 3) has its centre column at x 1.5, z 3.5, which is where the particle radius
     * check measures from.
     */
    private static final BlockPos POS = new BlockPos(1, 2, 3);

    @Test
    void theGoldenChestMakesItsOwnBlockEntityAndNeverConnects() {
        TestHost.start();
        GoldenChestBlock chest = (GoldenChestBlock) LuckyBlockBlocks.GOLDEN_CHEST;
        BlockEntity entity = chest.newBlockEntity(POS, chest.defaultBlockState());
        assertInstanceOf(GoldenChestBlockEntity.class, entity);
        assertSame(BuiltInRegistries.BLOCK_ENTITY_TYPE.entries.get(LuckyBlockMod.id("golden_chest")), entity.getType());
        assertSame(entity.getType(), chest.blockEntityType.get());
        // Refusing even another golden chest's state keeps the chest single, which is what the
        // renderer test expects.
        assertFalse(chest.chestCanConnectTo(chest.defaultBlockState()));
    }

    @Test
    @SuppressWarnings("unchecked")
    void theRegisteredRendererDrawsTheSingleGoldenChestAsItsBlockFacesAndOpens() {
        TestHost.start();
        // An empty anonymous getter: only its identity matters, since submit must pass it through
        // unchanged.
        SpriteGetter sprites = new SpriteGetter() { };
        var renderer = (BlockEntityRenderer<GoldenChestBlockEntity, ChestRenderState>)
            ((BlockEntityRendererProvider<GoldenChestBlockEntity>) BlockEntityRendererRegistry.PROVIDERS.get(LuckyBlockBlockEntityTypes.GOLDEN_CHEST))
                .create(new BlockEntityRendererProvider.Context(sprites));
        ChestRenderState state = renderer.createRenderState();
        // A tuff state has no chest facing property, and the extracted facing then comes out as
        // SOUTH.
        renderer.extractRenderState(new GoldenChestBlockEntity(POS, Blocks.TUFF.defaultBlockState()), state, 0, null, null);
        assertEquals(Direction.SOUTH, state.facing);

        GoldenChestBlockEntity chest = new GoldenChestBlockEntity(POS,
            LuckyBlockBlocks.GOLDEN_CHEST.defaultBlockState().setValue(ChestBlock.FACING, Direction.EAST));
        // The crumbling overlay must reach the model callback as its breaking argument.
        ModelFeatureRenderer.CrumblingOverlay crumbling = new ModelFeatureRenderer.CrumblingOverlay(3);
        // Openness 0 and 1 reach the lid unchanged, while 0.5 is expected to arrive as 0.875, so
        // the lid value is not linear in openness.
        for (float open : new float[] {0.0F, 1.0F, 0.5F}) {
            chest.openness = open;
            renderer.extractRenderState(chest, state, 0.5F, null, crumbling);
            assertEquals(ChestType.SINGLE, state.type);
            assertEquals(Direction.EAST, state.facing);
            PoseStack poseStack = new PoseStack();
            List<Object> drawn = new ArrayList<>();
            // Inside submit the pose must hold the chest's transformation for facing east. The
            // callback records layer, lid, sprite, sprite getter and overlay for the comparison
            // below.
            renderer.submit(state, poseStack, (model, lid, pose, light, overlay, tint, sprite, spriteGetter, outline, breaking) -> {
                assertTrue(pose.last().equals(ChestRenderer.modelTransformation(Direction.EAST), 1e-6F));
                drawn.addAll(List.of(model.root().layer(), lid, sprite, spriteGetter, breaking));
            }, new CameraRenderState());
            // The sprite is the mod's own golden chest texture on the chest sheet, drawn with the
            // single-chest model layer.
            assertEquals(List.of(ChestRenderer.LAYERS.single(), open == 0.5F ? 0.875F : open,
                new SpriteId(Sheets.CHEST_SHEET, LuckyBlockMod.id("entity/chest/golden")), sprites, crumbling), drawn);
            // The pose is back at identity after submit, so the renderer pops every pose it
            // pushes.
            assertTrue(poseStack.last().equals(new Matrix4f(), 1e-6F));
        }
    }

    @Test
    void animateTickSkipsOrSendsFourOutwardEnchantParticlesWithASparkOnEachZeroRoll() {
        // A first roll of 1 makes animateTick add no particle at all.
        Level skipped = new Level(TestHost.scripted(1));
        LuckyBlockBlocks.LUCKY_BLOCK.animateTick(null, skipped, POS, skipped.getRandom());
        assertEquals(List.of(), skipped.particles);

        // Rolls 0, 0, 1, 2, 0: the first 0 lets the tick run, then the four enchant particles take
        // one roll each. A spark follows each one that got 0, here the first and the fourth, which
        // gives the six-entry list below.
        Level level = new Level(TestHost.scripted(0, 0, 1, 2, 0));
        LuckyBlockBlocks.LUCKY_BLOCK.animateTick(null, level, POS, level.getRandom());
        assertEquals(List.of(ParticleTypes.ENCHANT, ParticleTypes.FIREWORK, ParticleTypes.ENCHANT, ParticleTypes.ENCHANT, ParticleTypes.ENCHANT,
            ParticleTypes.FIREWORK), level.particles.stream().map(Level.Particle::particle).toList());
        for (int index = 0; index < level.particles.size(); index++) {
            Level.Particle particle = level.particles.get(index);
            if (particle.particle() == ParticleTypes.ENCHANT) {
                double dx = particle.x() - 1.5;
                double dz = particle.z() - 3.5;
                double radius = Math.hypot(dx, dz);
                // Each enchant particle lies 0.42 to 0.67 from the block's centre column and 0.18
                // to 1.13 above the block's base. It moves outward at horizontal speed 0.012 along
                // its radius, e.g. dx 0.5 and dz 0 give xSpeed 0.012 and zSpeed 0.
                assertTrue(radius >= 0.42 && radius <= 0.67 && particle.y() >= 2.18 && particle.y() <= 3.13, particle.toString());
                assertEquals(0.012 * dx / radius, particle.xSpeed(), 1e-9);
                assertEquals(0.012 * dz / radius, particle.zSpeed(), 1e-9);
            } else {
                // A spark always directly follows the enchant particle it came from, so index - 1
                // is that particle; the spark sits 0.12 higher with half the horizontal speed.
                Level.Particle enchant = level.particles.get(index - 1);
                assertEquals(new Level.Particle(ParticleTypes.FIREWORK, enchant.x(), enchant.y() + 0.12, enchant.z(), enchant.xSpeed() * 0.5,
                    enchant.ySpeed(), enchant.zSpeed() * 0.5), particle);
            }
        }
    }
}

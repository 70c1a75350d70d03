/*
 * Starts the mod's server and client initializers, then three times builds a tuff floor, places a
 * lucky block on it, stands a player beside it, clears the block and fires the after-break event.
 * It then prints the outcome's overlay text and what the break added. Before each break it
 * snapshots the level's blocks and the sizes of the entity, effect and message lists, so each
 * report covers only that one break.
 */
package fr.zalvilio.lucky_block;

import fr.zalvilio.lucky_block.client.LuckyBlockClient;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.util.RandomSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

/**
 * Does the host's part: starts the mod as Fabric Loader would, then has a player break three lucky blocks in a
 * stand-in world and prints what each one did.
 */
public final class LuckyBlockExample {
    public static void main(String[] args) {
        new LuckyBlockMod().onInitialize();
        new LuckyBlockClient().onInitializeClient();
        // Seed 5 fixes the level's random source, so the outcome rolls and the printout repeat
        // from run to run.
        ServerLevel level = new ServerLevel(RandomSource.create(5));
        ServerPlayer player = new ServerPlayer(level);

        for (int index = 0; index < 3; index++) {
            // Positions sit 32 apart at x 0, 32 and 64, so the 17-wide floors (x -8..8, 24..40,
            // 56..72) never overlap.
            BlockPos pos = new BlockPos(index * 32, 64, 0);
            for (BlockPos floor : BlockPos.betweenClosed(pos.offset(-8, -1, -8), pos.offset(8, -1, 8))) {
                level.setBlock(floor, Blocks.TUFF.defaultBlockState(), Block.UPDATE_ALL);
            }
            level.setBlock(pos, LuckyBlockBlocks.LUCKY_BLOCK.defaultBlockState(), Block.UPDATE_ALL);
            // Puts the player at x + 2.5, the middle of the column two blocks east of the lucky
            // block.
            player.setPos(pos.getX() + 2.5, 64, pos.getZ() + 0.5);
            // A copy, so the outcome's own setBlock calls do not alter the snapshot compared
            // against below.
            Map<BlockPos, BlockState> blocksBefore = new HashMap<>(level.blocks);
            int entities = level.entities.size();
            int effects = player.effects.size();
            int messages = player.systemMessages.size();

            // As in the game: the block is removed, then the break event fires.
            BlockState state = level.getBlockState(pos);
            // The state has to be read first: after this line the position holds air, and the
            // listener must receive the lucky block's state.
            level.setBlock(pos, Blocks.AIR.defaultBlockState(), Block.UPDATE_ALL);
            PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, pos, state, null);

            System.out.println("Lucky block " + (index + 1) + " casse en " + pos + " : " + player.overlayMessages.getLast().text());
            Map<String, Integer> placed = new TreeMap<>();
            level.blocks.forEach((at, now) -> {
                // Counts positions whose state differs from the snapshot, where a position absent
                // before compares against null. It skips the broken position, whose change to air
                // came from the simulated break.
                if (!now.equals(blocksBefore.get(at)) && !at.equals(pos)) {
                    placed.merge(now.getBlock().toString(), 1, Integer::sum);
                }
            });
            placed.forEach((block, count) -> System.out.println("  blocs poses : " + count + " " + block));
            level.entities.subList(entities, level.entities.size()).forEach(entity -> System.out.println(
                entity instanceof ItemEntity drop ? "  objet lache : " + drop.item : "  entite ajoutee : " + entity));
            player.effects.subList(effects, player.effects.size()).forEach(effect -> System.out.println("  effet : " + effect));
            player.systemMessages.subList(messages, player.systemMessages.size())
                .forEach(message -> System.out.println("  message : " + message.text()));
        }
    }
}

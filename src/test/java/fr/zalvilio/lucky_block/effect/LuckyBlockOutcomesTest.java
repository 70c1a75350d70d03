/*
 * Breaks a lucky block with its wheel roll forced and checks what each outcome leaves in the level
 * and on the player. world(roll) builds a server level whose random source returns the roll first,
 * and broken(...) stands a server player beside the block at POS and fires the after-break event.
 * The small readers then pull drops, entities, block counts and enchantment levels back out of the
 * level and player. The chosen rolls pick outcomes by weight slice, e.g. 0 for food_rain, 14 for
 * gold_rain and 130 for obsidian_cage, and the first test shows which breaks are ignored.
 */
package fr.zalvilio.lucky_block.effect;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.JsonObject;

import fr.zalvilio.lucky_block.TestHost;
import fr.zalvilio.lucky_block.registry.LuckyBlockBlocks;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.stream.Collectors;

import net.fabricmc.fabric.api.event.player.PlayerBlockBreakEvents;
import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.Style;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;

import org.junit.jupiter.api.Test;

class LuckyBlockOutcomesTest {
    private static final BlockPos POS = new BlockPos(0, 64, 0);
    private static final BlockState LUCKY_BLOCK = LuckyBlockBlocks.LUCKY_BLOCK.defaultBlockState();

    /**
     * A server level with a tuff floor under the lucky block, whose wheel roll is forced.
     */
    private static ServerLevel world(int roll) {
        TestHost.start();
        // Only the first nextInt, the wheel roll, is forced. Item counts, orb values, fuses and
        // positions come from seed 7, which is why the tests check ranges.
        ServerLevel level = new ServerLevel(TestHost.scripted(roll));
        // A 17x17 tuff floor at y 63, x and z -8..8, under both the block and the player.
        for (BlockPos floor : BlockPos.betweenClosed(new BlockPos(-8, 63, -8), new BlockPos(8, 63, 8))) {
            level.setBlock(floor, Blocks.TUFF.defaultBlockState(), Block.UPDATE_ALL);
        }
        return level;
    }

    private static void fire(Level level, Player player, BlockState state) {
        // Always at POS, with no block entity; level, player and state vary, so tests can feed
        // breaks that must be ignored.
        PlayerBlockBreakEvents.AFTER.invoker().afterBlockBreak(level, player, POS, state, null);
    }

    /**
     * A server player standing three blocks east of the lucky block breaks it.
     */
    private static ServerPlayer broken(ServerLevel level) {
        ServerPlayer player = new ServerPlayer(level);
        // Stands in column (3, 64, 0), three blocks east of the lucky block; the obsidian cage
        // checks depend on this spot.
        player.setPos(3.5, 64, 0.5);
        fire(level, player, LUCKY_BLOCK);
        return player;
    }

    private static ServerPlayer broken(int roll) {
        return broken(world(roll));
    }

    private static String outcome(int roll) {
        // E.g. message.lucky_block.outcome.food_rain becomes food_rain; getFirst throws if the
        // break sent no overlay message.
        return broken(roll).overlayMessages.getFirst().text().replace("message.lucky_block.outcome.", "");
    }

    private static <T> List<T> entities(ServerPlayer player, Class<T> type) {
        // Keeps spawn order, which the index-based checks on drops and mobs rely on.
        return player.level.entities.stream().filter(type::isInstance).map(type::cast).toList();
    }

    private static List<ItemStack> drops(ServerPlayer player) {
        return entities(player, ItemEntity.class).stream().map(entity -> entity.item).toList();
    }

    private static void assertDrop(ItemStack stack, Item item, int min, int max) {
        assertSame(item, stack.item);
        assertTrue(stack.count >= min && stack.count <= max, stack.toString());
    }

    private static Map<String, Integer> levels(ItemEnchantments enchantments) {
        // Keys by the enchantment's path only, e.g. minecraft:fortune becomes fortune;
        // Collectors.toMap would throw on two enchantments sharing a path.
        return enchantments.levels().entrySet().stream()
            .collect(Collectors.toMap(entry -> entry.getKey().key().identifier().path(), Map.Entry::getValue));
    }

    private static long count(ServerPlayer player, Block block) {
        // Counts over every stored block, the tuff floor included.
        return player.level.blocks.values().stream().filter(state -> state.getBlock() == block).count();
    }

    private static Block blockAt(ServerPlayer player, int x, int y, int z) {
        return player.level.getBlockState(new BlockPos(x, y, z)).getBlock();
    }

    @Test
    void onlyAServerPlayerBreakingALuckyBlockOnAServerLevelSpinsTheWheel() {
        // Roll 0 is food_rain: a firework particle sent, a chime, one overlay message and three
        // drops.
        ServerLevel level = world(0);
        ServerPlayer player = broken(level);
        assertEquals(ParticleTypes.FIREWORK, level.sentParticles.getFirst().particle());
        assertEquals(SoundEvents.AMETHYST_BLOCK_CHIME, level.sounds.getFirst().sound());
        assertEquals(List.of(Component.translatable("message.lucky_block.outcome.food_rain")), player.overlayMessages);
        assertEquals(3, drops(player).size());

        ServerLevel other = world(0);
        ServerPlayer bystander = new ServerPlayer(other);
        ServerPlayer spectator = new ServerPlayer(other);
        spectator.spectator = true;
        // Each break below misses one condition: a tuff state, a plain Level, a plain Player or a
        // spectator. Roll 0 would give food_rain, yet nothing may happen.
        fire(other, bystander, Blocks.TUFF.defaultBlockState());
        fire(new Level(TestHost.scripted(0)), bystander, LUCKY_BLOCK);
        fire(other, new Player(other), LUCKY_BLOCK);
        fire(other, spectator, LUCKY_BLOCK);
        assertEquals(List.of(), bystander.overlayMessages);
        assertEquals(List.of(), spectator.overlayMessages);
        assertTrue(other.sentParticles.isEmpty() && other.sounds.isEmpty() && other.entities.isEmpty());
    }

    @Test
    void theRollPicksTheOutcomeWhoseWeightSliceHoldsIt() {
        // Rolls 0 and 13 both land on food_rain and 14 on gold_rain, so food_rain's slice is
        // 0..13, a weight of 14.
        assertEquals(List.of("food_rain", "food_rain", "gold_rain", "obsidian_cage"), List.of(outcome(0), outcome(13), outcome(14), outcome(130)));
    }

    @Test
    void everyOutcomeTheFailureAndBothBlocksHaveATranslation() {
        Set<String> keys = new TreeSet<>();
        // Each roll builds a fresh level; rolls 0..130 must together reach 18 distinct outcomes.
        for (int roll = 0; roll < 131; roll++) {
            keys.add("message.lucky_block.outcome." + outcome(roll));
        }
        assertEquals(18, keys.size());
        // Besides the outcome keys, the failure message and both blocks' item names must also be
        // translated.
        keys.add("message.lucky_block.outcome_failed");
        keys.add(new ItemStack(LuckyBlockBlocks.LUCKY_BLOCK).item.descriptionId);
        keys.add(new ItemStack(LuckyBlockBlocks.GOLDEN_CHEST).item.descriptionId);
        JsonObject lang = TestHost.json("/assets/lucky_block/lang/en_us.json");
        keys.forEach(key -> assertTrue(lang.has(key), key));
    }

    @Test
    void aFailingOutcomeIsLoggedAndReportedInRed() {
        ServerLevel level = world(36);
        // Roll 36 is enchanted_book; removing fortune from this level's enchantment registry makes
        // that outcome fail.
        level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).entries.remove(Enchantments.FORTUNE.identifier());
        PrintStream stderr = System.err;
        ByteArrayOutputStream log = new ByteArrayOutputStream();
        // System.err is captured and is restored in finally even if the break throws, so the
        // failure log can be read.
        System.setErr(new PrintStream(log, true));
        ServerPlayer player;
        try {
            player = broken(level);
        } finally {
            System.setErr(stderr);
        }
        assertTrue(log.toString().contains("Lucky block outcome 'enchanted_book' failed"), log.toString());
        // The failure reaches the player as a red system message, and no item is dropped.
        assertEquals(List.of(Component.translatable("message.lucky_block.outcome_failed").withStyle(ChatFormatting.RED)),
            player.systemMessages);
        assertEquals(List.of(), drops(player));
    }

    @Test
    void anOutcomeNeedsAnIdAndAPositiveWeight() {
        // A null id, a blank id and a zero weight are each rejected.
        assertThrows(IllegalArgumentException.class, () -> new LuckyBlockOutcome(null, 1, context -> { }));
        assertThrows(IllegalArgumentException.class, () -> new LuckyBlockOutcome(" ", 1, context -> { }));
        assertThrows(IllegalArgumentException.class, () -> new LuckyBlockOutcome("boom", 0, context -> { }));
    }

    @Test
    void rainsDropTheirItemsAndTheXpShowerAwardsOrbsAndLuck() {
        // Drops come in a fixed order with seeded counts, e.g. bread 8 to 16, then cooked beef,
        // then golden carrots.
        List<ItemStack> food = drops(broken(0));
        assertDrop(food.get(0), Items.BREAD, 8, 16);
        assertDrop(food.get(1), Items.COOKED_BEEF, 4, 8);
        assertDrop(food.get(2), Items.GOLDEN_CARROT, 2, 5);
        List<ItemStack> gold = drops(broken(14));
        assertDrop(gold.get(0), Items.GOLD_INGOT, 12, 32);
        assertDrop(gold.get(1), Items.EMERALD, 2, 6);
        assertDrop(gold.get(2), Items.DIAMOND, 1, 3);

        ServerPlayer player = broken(26);
        ExperienceOrb orb = entities(player, ExperienceOrb.class).getFirst();
        // Roll 26 gives one orb worth 35 to 124 at y 65.15, and Luck with amplifier 1 (level II)
        // for 1200 ticks, 60 seconds at 20 ticks per second.
        assertTrue(orb.value >= 35 && orb.value <= 124 && orb.position.y == 65.15, orb.value + " at " + orb.position.y);
        assertEquals(List.of(new MobEffectInstance(MobEffects.LUCK, 1200, 1)), player.effects);
    }

    @Test
    void gearOutcomesDropNamedEpicItemsWithTheirEnchantments() {
        ItemStack book = drops(broken(36)).getFirst();
        assertSame(Items.ENCHANTED_BOOK, book.item);
        assertEquals(new Component("Livre de Fortune abusive", false, new Style(ChatFormatting.LIGHT_PURPLE, false)),
            book.get(DataComponents.CUSTOM_NAME));
        // Levels pass the game's own caps, e.g. fortune 6 where the vanilla enchantment tops out
        // at 3.
        assertEquals(Map.of("fortune", 6, "mending", 1, "unbreaking", 8), levels(book.get(DataComponents.STORED_ENCHANTMENTS)));
        assertEquals(Rarity.EPIC, book.get(DataComponents.RARITY));

        ItemStack pickaxe = drops(broken(44)).getFirst();
        assertSame(Items.NETHERITE_PICKAXE, pickaxe.item);
        assertEquals(Map.of("efficiency", 10, "fortune", 5, "unbreaking", 10, "mending", 1),
            levels(pickaxe.get(DataComponents.ENCHANTMENTS)));
        // Unbreakable is set as a marker component holding Unit.
        assertEquals(Unit.INSTANCE, pickaxe.get(DataComponents.UNBREAKABLE));
        assertEquals(Rarity.EPIC, pickaxe.get(DataComponents.RARITY));

        ItemStack sword = drops(broken(49)).getFirst();
        assertSame(Items.NETHERITE_SWORD, sword.item);
        assertEquals(Map.of("sharpness", 12, "smite", 12, "looting", 7, "fire_aspect", 4, "knockback", 4, "mending", 1),
            levels(sword.get(DataComponents.ENCHANTMENTS)));
        assertEquals(Rarity.EPIC, sword.get(DataComponents.RARITY));
    }

    @Test
    void potionOutcomesGiveTheirEffects() {
        // Roll 53: a named totem, then one enchanted golden apple, plus Regeneration and
        // Absorption, both at amplifier 2.
        ServerPlayer totem = broken(53);
        assertEquals("Totem de la deuxieme chance", drops(totem).get(0).get(DataComponents.CUSTOM_NAME).text());
        assertDrop(drops(totem).get(1), Items.ENCHANTED_GOLDEN_APPLE, 1, 1);
        assertEquals(List.of(new MobEffectInstance(MobEffects.REGENERATION, 240, 2), new MobEffectInstance(MobEffects.ABSORPTION, 1800, 2)),
            totem.effects);
        // Effects are compared as ordered lists, so the order in which they are applied matters
        // too.
        assertEquals(List.of(new MobEffectInstance(MobEffects.REGENERATION, 360, 1), new MobEffectInstance(MobEffects.RESISTANCE, 600, 1),
                new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 1200, 0), new MobEffectInstance(MobEffects.LUCK, 1800, 2)),
            broken(58).effects);
        assertEquals(List.of(new MobEffectInstance(MobEffects.UNLUCK, 1500, 2), new MobEffectInstance(MobEffects.SLOWNESS, 360, 1),
                new MobEffectInstance(MobEffects.DARKNESS, 200, 0)),
            broken(119).effects);
    }

    @Test
    void blockOutcomesSetFireWaterLavaAndTheCage() {
        // Roll 82 sets 32 fire blocks, while the broken spot, the next block east and (2, 64, 2)
        // stay air.
        ServerPlayer fire = broken(82);
        assertEquals(32, count(fire, Blocks.FIRE));
        assertSame(Blocks.FIRE, blockAt(fire, 2, 64, 0));
        assertSame(Blocks.FIRE, blockAt(fire, -1, 65, 2));
        assertSame(Blocks.AIR, blockAt(fire, 0, 64, 0));
        assertSame(Blocks.AIR, blockAt(fire, 1, 64, 0));
        assertSame(Blocks.AIR, blockAt(fire, 2, 64, 2));

        ServerPlayer water = broken(90);
        // Roll 90 stacks water from y 65 to 69 straight above the broken spot.
        for (int y = 65; y <= 69; y++) {
            assertSame(Blocks.WATER, blockAt(water, 0, y, 0));
        }
        ServerPlayer lava = broken(97);
        assertSame(Blocks.LAVA, blockAt(lava, 0, 65, 0));
        assertEquals(1, count(lava, Blocks.LAVA));

        // The player stands at (3, 64, 0): a 3x3 shell two blocks high with a roof, and a torch at head height.
        ServerPlayer caged = broken(127);
        // 25 is two wall rings of 8 at y 64 and 65, plus a 9-block roof at y 66, around the
        // player's column (3, 64, 0).
        assertEquals(25, count(caged, Blocks.OBSIDIAN));
        assertSame(Blocks.OBSIDIAN, blockAt(caged, 2, 65, 0));
        assertSame(Blocks.OBSIDIAN, blockAt(caged, 3, 66, 0));
        assertSame(Blocks.AIR, blockAt(caged, 3, 64, 0));
        assertSame(Blocks.TORCH, blockAt(caged, 3, 65, 0));
    }

    @Test
    void hostileOutcomesExplodeLightTntAndSpawnPersistentMobs() {
        ServerPlayer exploded = broken(66);
        // Roll 66 sets off one explosion at the block's centre, with power 4 and TNT interaction,
        // caused by the player.
        assertEquals(List.of(new Level.Explosion(exploded, 0.5, 64.5, 0.5, 4.0F, Level.ExplosionInteraction.TNT)), exploded.level.explosions);

        ServerPlayer tnt = broken(75);
        List<PrimedTnt> primed = entities(tnt, PrimedTnt.class);
        assertEquals(5, primed.size());
        for (PrimedTnt each : primed) {
            // Roll 75: five primed TNT, each exactly 1.8 from the block's centre column at y
            // 64.35, owned by the player, with a fuse of 32 to 55.
            assertEquals(1.8, Math.hypot(each.position.x - 0.5, each.position.z - 0.5), 1e-9);
            assertTrue(each.fuse >= 32 && each.fuse <= 55 && each.owner == tnt && each.position.y == 64.35, "fuse " + each.fuse);
        }

        List<Mob> party = entities(broken(101), Mob.class);
        // Roll 101 spawns six mobs alternating zombie and skeleton, all kept from despawning.
        assertEquals(List.of("zombie", "skeleton", "zombie", "skeleton", "zombie", "skeleton"), party.stream().map(Mob::toString).toList());
        assertTrue(party.stream().allMatch(mob -> mob.persistenceRequired));

        ServerPlayer charged = broken(110);
        List<Creeper> creepers = entities(charged, Creeper.class);
        List<LightningBolt> bolts = entities(charged, LightningBolt.class);
        assertEquals(3, creepers.size());
        assertTrue(creepers.stream().allMatch(creeper -> creeper.powered && creeper.persistenceRequired));
        assertEquals(3, bolts.size());
        for (int index = 0; index < 3; index++) {
            assertTrue(bolts.get(index).visualOnly && bolts.get(index).cause == charged);
            // Roll 110: three charged creepers, each paired by index with a visual-only bolt that
            // shares the same position object and is caused by the player.
            assertSame(creepers.get(index).position, bolts.get(index).position);
        }

        List<Skeleton> riders = entities(broken(115), Skeleton.class);
        assertEquals(3, riders.size());
        for (Skeleton rider : riders) {
            // Roll 115: each of three skeletons rides a skeleton horse that is not a trap horse,
            // and both are kept from despawning.
            SkeletonHorse horse = (SkeletonHorse) rider.vehicle;
            assertTrue(!horse.trap && horse.persistenceRequired && rider.persistenceRequired);
            ItemStack bow = rider.equipment.get(EquipmentSlot.MAINHAND);
            assertSame(Items.BOW, bow.item);
            assertEquals(Map.of("power", 6, "punch", 3, "flame", 1), levels(bow.get(DataComponents.ENCHANTMENTS)));
            assertSame(Items.CHAINMAIL_HELMET, rider.equipment.get(EquipmentSlot.HEAD).item);
        }
    }
}

/*
 * Keeps a static, weighted table of lucky-block outcomes and runs one of them each time trigger is
 * called with a LuckyBlockContext. initialize fills the table once through registerDefaults.
 * register appends each outcome and adds its weight to a running total, which pick uses for a
 * weighted roll. trigger plays opening effects, shows the chosen outcome's translation key in the
 * player's overlay, then runs its action, logging and telling the player if it throws. The default
 * actions share private helpers that build named, enchanted stacks, drop items above the block,
 * place blocks only where the existing block can be replaced, spawn persistent mobs on open ground
 * around the block, and emit particles and sounds there.
 */
package fr.zalvilio.lucky_block.effect;

import fr.zalvilio.lucky_block.LuckyBlockMod;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.ChatFormatting;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.RandomSource;
import net.minecraft.util.Unit;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntitySpawnReason;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ExperienceOrb;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.animal.equine.SkeletonHorse;
import net.minecraft.world.entity.item.PrimedTnt;
import net.minecraft.world.entity.monster.Creeper;
import net.minecraft.world.entity.monster.skeleton.Skeleton;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.Rarity;
import net.minecraft.world.item.component.ItemLore;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.Vec3;

/**
 * Holds only static state and has a private constructor, so it is never instantiated. The
 * registration order in OUTCOMES matters because pick walks the list in that order.
 */
public final class LuckyBlockOutcomes {
    /**
     * Each outcome owns a slice of the roll range, and the slices follow the order of this list.
     */
    private static final List<LuckyBlockOutcome> OUTCOMES = new ArrayList<>();
    /**
     * Sum of every registered weight; pick draws its roll from zero up to, but not including, this
     * value.
     */
    private static int totalWeight;
    /**
     * Guards initialize so the defaults are added only once; a second pass would add every default
     * outcome again and double totalWeight.
     */
    private static boolean initialized;

    private LuckyBlockOutcomes() {
    }

    /**
     * The flag is set before registering, so a repeated call returns at once. Outcomes added
     * through register, before or after this call, join the same table.
     */
    public static void initialize() {
        if (initialized) {
            return;
        }

        initialized = true;
        registerDefaults();
    }

    /**
     * Ids are not checked for duplicates, so the same id registered twice gets two separate
     * slices. A weight of 0 adds nothing to the total and gives that outcome no slice in pick.
     */
    public static LuckyBlockOutcome register(String id, int weight, LuckyBlockOutcome.Action action) {
        LuckyBlockOutcome outcome = new LuckyBlockOutcome(id, weight, action);
        OUTCOMES.add(outcome);
        totalWeight += weight;
        return outcome;
    }

    /**
     * With an empty table, only a warning is logged and nothing happens in the world. The outcome
     * is picked first so the overlay can name it, for example the key
     * message.lucky_block.outcome.gold_rain. The opening effects and the overlay are sent even if
     * the action fails afterwards.
     */
    public static void trigger(LuckyBlockContext context) {
        if (OUTCOMES.isEmpty()) {
            LuckyBlockMod.LOGGER.warn("Lucky block broken but no outcomes are registered.");
            return;
        }

        LuckyBlockOutcome outcome = pick(context.random());
        playOpeningEffects(context);
        context.player().sendOverlayMessage(Component.translatable("message.lucky_block.outcome." + outcome.id()));

        // Only RuntimeException is caught. It is logged with the outcome id and block position,
        // and the player gets a red chat message. Any world changes made before the throw stay in
        // place.
        try {
            outcome.apply(context);
        } catch (RuntimeException exception) {
            LuckyBlockMod.LOGGER.error("Lucky block outcome '{}' failed at {}", outcome.id(), context.pos(), exception);
            context.player().sendSystemMessage(
                Component.translatable("message.lucky_block.outcome_failed").withStyle(ChatFormatting.RED)
            );
        }
    }

    // Weighted random selection over the registered outcomes.
    private static LuckyBlockOutcome pick(RandomSource random) {
        // Worked roll with only the defaults registered (total 131): roll 30 becomes 16 after
        // food_rain (14), then 4 after gold_rain (12), then -6 after xp_shower (10), so xp_shower
        // wins. Rolls 0–13 go to food_rain, 14–25 to gold_rain and 26–35 to xp_shower.
        int roll = random.nextInt(totalWeight);
        for (LuckyBlockOutcome outcome : OUTCOMES) {
            roll -= outcome.weight();
            if (roll < 0) {
                return outcome;
            }
        }

        // Reached only when the loop never brings the roll below zero. With weights that add up to
        // totalWeight, the loop returns before this line.
        return OUTCOMES.getLast();
    }

    /**
     * The default weights add up to 131, so for example food_rain comes up 14 times in 131 and
     * lava_warning 4 times in 131.
     */
    private static void registerDefaults() {
        register("food_rain", 14, context -> {
            // nextInt(n) returns 0 to n-1, so this drops 8–16 bread, 4–8 cooked beef and 2–5
            // golden carrots.
            drop(context, Items.BREAD, 8 + context.random().nextInt(9));
            drop(context, Items.COOKED_BEEF, 4 + context.random().nextInt(5));
            drop(context, Items.GOLDEN_CARROT, 2 + context.random().nextInt(4));
            play(context, SoundEvents.PLAYER_LEVELUP, 0.8F, 1.25F);
        });

        register("gold_rain", 12, context -> {
            // Drops 12–32 gold ingots, 2–6 emeralds and 1–3 diamonds.
            drop(context, Items.GOLD_INGOT, 12 + context.random().nextInt(21));
            drop(context, Items.EMERALD, 2 + context.random().nextInt(5));
            drop(context, Items.DIAMOND, 1 + context.random().nextInt(3));
            particles(context, ParticleTypes.HAPPY_VILLAGER, 36, 0.75, 0.9, 0.75, 0.12);
        });

        register("xp_shower", 10, context -> {
            // Awards 35–124 experience points, placed 0.65 above the block centre. Effect
            // durations are in ticks at 20 per second, so 20 * 60 is one minute; amplifier 1 means
            // level II.
            ExperienceOrb.award(context.level(), context.center().add(0.0, 0.65, 0.0), 35 + context.random().nextInt(90));
            context.player().addEffect(new MobEffectInstance(MobEffects.LUCK, 20 * 60, 1));
            play(context, SoundEvents.EXPERIENCE_ORB_PICKUP, 1.0F, 0.7F);
        });

        register("enchanted_book", 8, context -> drop(context, enchantedBook(context)));
        register("forbidden_pickaxe", 5, context -> drop(context, forbiddenPickaxe(context)));
        register("dragon_blade", 4, context -> drop(context, dragonBlade(context)));

        register("totem_cache", 5, context -> {
            drop(context, named(Items.TOTEM_OF_UNDYING, 1, "Totem de la deuxieme chance", ChatFormatting.GOLD));
            drop(context, Items.ENCHANTED_GOLDEN_APPLE, 1);
            // Amplifier 2 gives level III: regeneration for 12 seconds and absorption for 90
            // seconds.
            context.player().addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20 * 12, 2));
            context.player().addEffect(new MobEffectInstance(MobEffects.ABSORPTION, 20 * 90, 2));
            particles(context, ParticleTypes.TOTEM_OF_UNDYING, 45, 0.6, 0.8, 0.6, 0.25);
            play(context, SoundEvents.TOTEM_USE, 0.75F, 1.1F);
        });

        register("potion_blessing", 8, context -> {
            context.player().addEffect(new MobEffectInstance(MobEffects.REGENERATION, 20 * 18, 1));
            context.player().addEffect(new MobEffectInstance(MobEffects.RESISTANCE, 20 * 30, 1));
            context.player().addEffect(new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 20 * 60, 0));
            context.player().addEffect(new MobEffectInstance(MobEffects.LUCK, 20 * 90, 2));
            particles(context, ParticleTypes.ENCHANT, 60, 1.0, 1.0, 1.0, 0.2);
            play(context, SoundEvents.ENCHANTMENT_TABLE_USE, 1.0F, 1.0F);
        });

        // An explosion of power 4 at the block centre, with the breaking player as its source,
        // using the TNT block-interaction mode.
        register("explosion", 9, context -> context.level().explode(
            context.player(),
            context.pos().getX() + 0.5,
            context.pos().getY() + 0.5,
            context.pos().getZ() + 0.5,
            4.0F,
            Level.ExplosionInteraction.TNT
        ));

        register("primed_tnt", 7, context -> {
            // Five TNT entities are spread evenly on a circle of radius 1.8 around the block
            // centre, 72 degrees apart. Each has a fuse of 32–55 ticks, so they go off at
            // staggered times, and the player is set as their owner.
            for (int index = 0; index < 5; index++) {
                Vec3 offset = circleOffset(index, 5, 1.8);
                PrimedTnt tnt = new PrimedTnt(
                    context.level(),
                    context.pos().getX() + 0.5 + offset.x,
                    context.pos().getY() + 0.35,
                    context.pos().getZ() + 0.5 + offset.z,
                    context.player()
                );
                tnt.setFuse(32 + context.random().nextInt(24));
                context.level().addFreshEntity(tnt);
            }
            play(context, SoundEvents.FIRECHARGE_USE, 0.9F, 0.65F);
        });

        register("fire_ring", 8, context -> {
            // Scans a 5x3x5 box and keeps cells whose X/Z Manhattan distance from the block is 2
            // or 3, at block level or one above. This forms a diamond-shaped ring: offset (2,0)
            // has distance 2 and is kept, (1,0) is too close, and the corner (2,2) has distance 4
            // and is skipped.
            for (BlockPos blockPos : BlockPos.betweenClosed(context.pos().offset(-2, -1, -2), context.pos().offset(2, 1, 2))) {
                int distance = Math.abs(blockPos.getX() - context.pos().getX()) + Math.abs(blockPos.getZ() - context.pos().getZ());
                if (distance >= 2 && distance <= 3 && blockPos.getY() >= context.pos().getY()) {
                    placeIfReplaceable(context.level(), blockPos, Blocks.FIRE.defaultBlockState());
                }
            }
            particles(context, ParticleTypes.FLAME, 50, 1.6, 0.5, 1.6, 0.03);
            play(context, SoundEvents.FIRECHARGE_USE, 1.0F, 0.85F);
        });

        register("waterfall", 7, context -> {
            // One source block goes at context.above(), then the loop stacks four more from 2 to 5
            // blocks above pos. Each one is placed only where the existing block can be replaced.
            placeIfReplaceable(context.level(), context.above(), Blocks.WATER.defaultBlockState());
            for (int y = 2; y <= 5; y++) {
                placeIfReplaceable(context.level(), context.pos().above(y), Blocks.WATER.defaultBlockState());
            }
            particles(context, ParticleTypes.SPLASH, 50, 1.0, 1.4, 1.0, 0.18);
            play(context, SoundEvents.WATER_AMBIENT, 0.9F, 1.2F);
        });

        register("lava_warning", 4, context -> {
            // A single lava block above the lucky block, placed only if that spot can be replaced.
            placeIfReplaceable(context.level(), context.above(), Blocks.LAVA.defaultBlockState());
            particles(context, ParticleTypes.LAVA, 28, 0.8, 0.7, 0.8, 0.08);
            play(context, SoundEvents.FIRECHARGE_USE, 0.7F, 0.55F);
        });

        register("monster_party", 9, context -> {
            // Zombies use slot indices 0–2 and skeletons 2–4, out of eight angular slots, so index
            // 2 is used by both. Random jitter in nearbySpawnPos usually keeps them apart.
            for (int index = 0; index < 3; index++) {
                spawnMob(context, EntityType.ZOMBIE, index, 3);
                spawnMob(context, EntityType.SKELETON, index + 2, 3);
            }
            particles(context, ParticleTypes.POOF, 30, 1.0, 0.8, 1.0, 0.08);
            play(context, SoundEvents.EVOKER_PREPARE_SUMMON, 1.0F, 0.85F);
        });

        register("charged_creepers", 5, context -> {
            for (int index = 0; index < 3; index++) {
                // Radius 4 places each creeper 3–5 blocks out. A failed spawn returns null and is
                // skipped.
                BlockPos spawnPos = nearbySpawnPos(context, index, 4);
                Creeper creeper = EntityType.CREEPER.spawn(context.level(), spawnPos, EntitySpawnReason.TRIGGERED);
                if (creeper != null) {
                    // Persistence stops the spawned mob from despawning when the player moves
                    // away.
                    creeper.setPersistenceRequired();
                    powerCreeper(context.level(), context.player(), creeper);
                }
            }
            play(context, SoundEvents.LIGHTNING_BOLT_THUNDER, 0.8F, 1.35F);
        });

        register("death_horsemen", 4, context -> {
            // Three mounted skeletons, each placed 4–6 blocks from the block.
            for (int index = 0; index < 3; index++) {
                spawnHorseman(context, index);
            }
            particles(context, ParticleTypes.OMINOUS_SPAWNING, 35, 1.3, 0.8, 1.3, 0.1);
            play(context, SoundEvents.SKELETON_HORSE_AMBIENT_WATER, 1.0F, 0.8F);
        });

        register("bad_potion", 8, context -> {
            // Bad luck III for 75 seconds, slowness II for 18 seconds and darkness for 10 seconds.
            context.player().addEffect(new MobEffectInstance(MobEffects.UNLUCK, 20 * 75, 2));
            context.player().addEffect(new MobEffectInstance(MobEffects.SLOWNESS, 20 * 18, 1));
            context.player().addEffect(new MobEffectInstance(MobEffects.DARKNESS, 20 * 10, 0));
            particles(context, ParticleTypes.WITCH, 45, 0.75, 1.0, 0.75, 0.12);
            play(context, SoundEvents.WITCH_DRINK, 0.9F, 0.75F);
        });

        register("obsidian_cage", 4, context -> {
            // The cage is centred on the player's own block, not on the lucky block. The box is
            // 3x3 wide and 3 tall from foot level. The outer ring at every height plus the roof at
            // +2 become obsidian, which leaves the player's foot and head cells open; the torch
            // then goes into the head cell.
            BlockPos center = context.player().blockPosition();
            for (BlockPos blockPos : BlockPos.betweenClosed(center.offset(-1, 0, -1), center.offset(1, 2, 1))) {
                boolean shell = Math.abs(blockPos.getX() - center.getX()) == 1
                    || Math.abs(blockPos.getZ() - center.getZ()) == 1
                    || blockPos.getY() == center.getY() + 2;
                if (shell) {
                    placeIfReplaceable(context.level(), blockPos, Blocks.OBSIDIAN.defaultBlockState());
                }
            }
            placeIfReplaceable(context.level(), center.above(), Blocks.TORCH.defaultBlockState());
            play(context, SoundEvents.ANVIL_PLACE, 0.7F, 0.7F);
        });
    }

    /**
     * Writes STORED_ENCHANTMENTS, the component that enchanted books carry. This differs from
     * setEnchantments, which writes ENCHANTMENTS for tools and weapons.
     */
    private static ItemStack enchantedBook(LuckyBlockContext context) {
        ItemStack stack = named(Items.ENCHANTED_BOOK, 1, "Livre de Fortune abusive", ChatFormatting.LIGHT_PURPLE);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(enchantment(context, Enchantments.FORTUNE), 6);
        enchantments.set(enchantment(context, Enchantments.MENDING), 1);
        enchantments.set(enchantment(context, Enchantments.UNBREAKING), 8);
        // toImmutable turns the builder into the value stored on the stack.
        stack.set(DataComponents.STORED_ENCHANTMENTS, enchantments.toImmutable());
        stack.set(DataComponents.RARITY, Rarity.EPIC);
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
        stack.set(DataComponents.LORE, lore("Techniquement interdit. Donc evidemment tentant.", ChatFormatting.DARK_PURPLE));
        return stack;
    }

    private static ItemStack forbiddenPickaxe(LuckyBlockContext context) {
        ItemStack stack = named(Items.NETHERITE_PICKAXE, 1, "Pioche de l'Impossible", ChatFormatting.GOLD);
        setEnchantments(context, stack,
            new EnchantmentLevel(Enchantments.EFFICIENCY, 10),
            new EnchantmentLevel(Enchantments.FORTUNE, 5), new EnchantmentLevel(Enchantments.UNBREAKING, 10),
            new EnchantmentLevel(Enchantments.MENDING, 1));
        // The UNBREAKABLE component, holding Unit, keeps the pickaxe from losing durability.
        stack.set(DataComponents.UNBREAKABLE, Unit.INSTANCE);
        stack.set(DataComponents.RARITY, Rarity.EPIC);
        stack.set(DataComponents.LORE, lore("Elle n'aurait jamais du passer le controle qualite.", ChatFormatting.GRAY));
        return stack;
    }

    private static ItemStack dragonBlade(LuckyBlockContext context) {
        ItemStack stack = named(Items.NETHERITE_SWORD, 1, "Dent de dragon", ChatFormatting.RED);
        setEnchantments(context, stack,
            new EnchantmentLevel(Enchantments.SHARPNESS, 12), new EnchantmentLevel(Enchantments.SMITE, 12),
            new EnchantmentLevel(Enchantments.LOOTING, 7), new EnchantmentLevel(Enchantments.FIRE_ASPECT, 4),
            new EnchantmentLevel(Enchantments.KNOCKBACK, 4), new EnchantmentLevel(Enchantments.MENDING, 1));
        stack.set(DataComponents.RARITY, Rarity.EPIC);
        stack.set(DataComponents.LORE, lore("Le genre d'objet qui fait lever un sourcil au serveur.", ChatFormatting.DARK_RED));
        return stack;
    }

    /**
     * Starts from EMPTY, so it replaces any enchantments already on the stack instead of merging
     * with them. It also forces the enchantment glint on.
     */
    private static void setEnchantments(LuckyBlockContext context, ItemStack stack, EnchantmentLevel... levels) {
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        for (EnchantmentLevel level : levels) {
            enchantments.set(enchantment(context, level.key()), level.level());
        }
        stack.set(DataComponents.ENCHANTMENTS, enchantments.toImmutable());
        stack.set(DataComponents.ENCHANTMENT_GLINT_OVERRIDE, true);
    }

    /**
     * Throws instead of returning empty when the registry or key is missing. An unchecked throw
     * raised during an action is caught by trigger.
     */
    private static Holder<Enchantment> enchantment(LuckyBlockContext context, ResourceKey<Enchantment> key) {
        return context.level().registryAccess().lookupOrThrow(Registries.ENCHANTMENT).getOrThrow(key);
    }

    /**
     * Italic is switched off because custom item names otherwise show in italics.
     */
    private static ItemStack named(Item item, int count, String name, ChatFormatting color) {
        ItemStack stack = new ItemStack(item, count);
        stack.set(
            DataComponents.CUSTOM_NAME,
            Component.literal(name).withStyle(color).withStyle(style -> style.withItalic(false))
        );
        return stack;
    }

    /**
     * Builds one lore line with the same non-italic styling as named.
     */
    private static ItemLore lore(String line, ChatFormatting color) {
        return new ItemLore(List.of(
            Component.literal(line).withStyle(color).withStyle(style -> style.withItalic(false))
        ));
    }

    /**
     * The horse and skeleton share one spawn spot. Either spawn can return null, so each is set up
     * only if it exists, and the skeleton mounts only when both were created.
     */
    private static void spawnHorseman(LuckyBlockContext context, int index) {
        BlockPos spawnPos = nearbySpawnPos(context, index, 5);
        SkeletonHorse horse = EntityType.SKELETON_HORSE.spawn(context.level(), spawnPos, EntitySpawnReason.TRIGGERED);
        Skeleton skeleton = EntityType.SKELETON.spawn(context.level(), spawnPos, EntitySpawnReason.TRIGGERED);

        if (horse != null) {
            horse.setTrap(false);
            horse.setPersistenceRequired();
        }

        if (skeleton != null) {
            skeleton.setPersistenceRequired();
            // Replaces the skeleton's main-hand item with the enchanted bow and puts a chainmail
            // helmet on its head.
            skeleton.setItemSlot(EquipmentSlot.MAINHAND, horsemanBow(context));
            skeleton.setItemSlot(EquipmentSlot.HEAD, new ItemStack(Items.CHAINMAIL_HELMET));
        }

        if (horse != null && skeleton != null) {
            skeleton.startRiding(horse);
        }
    }

    /**
     * The bow gets Power 6, Punch 3 and Flame through setEnchantments, which also turns the glint
     * on.
     */
    private static ItemStack horsemanBow(LuckyBlockContext context) {
        ItemStack bow = named(Items.BOW, 1, "Arc du cavalier noir", ChatFormatting.DARK_PURPLE);
        setEnchantments(context, bow,
            new EnchantmentLevel(Enchantments.POWER, 6),
            new EnchantmentLevel(Enchantments.PUNCH, 3), new EnchantmentLevel(Enchantments.FLAME, 1));
        return bow;
    }

    /**
     * Mobs that fail to spawn are skipped. Those that spawn are made persistent so they stay.
     */
    private static void spawnMob(LuckyBlockContext context, EntityType<? extends Mob> type, int index, int radius) {
        Mob mob = type.spawn(context.level(), nearbySpawnPos(context, index, radius), EntitySpawnReason.TRIGGERED);
        if (mob != null) {
            mob.setPersistenceRequired();
        }
    }

    /**
     * The angle is index/8 of a full turn plus up to 0.75 radians of jitter, and the distance is
     * radius-1 to radius+1, never below 2. For example, index 2 and radius 3 with zero jitter and
     * nextInt 0 give an angle of π/2 and a distance of 2, so x is unchanged and z is +2. The
     * heights from pos+2 down to pos-3 are then searched for the first valid spot.
     */
    private static BlockPos nearbySpawnPos(LuckyBlockContext context, int index, int radius) {
        RandomSource random = context.random();
        double angle = (Math.PI * 2.0 * index / 8.0) + random.nextDouble() * 0.75;
        int distance = Math.max(2, radius - 1 + random.nextInt(3));
        int x = context.pos().getX() + (int) Math.round(Math.cos(angle) * distance);
        int z = context.pos().getZ() + (int) Math.round(Math.sin(angle) * distance);

        for (int y = context.pos().getY() + 2; y >= context.pos().getY() - 3; y--) {
            BlockPos candidate = new BlockPos(x, y, z);
            if (canSpawnAt(context.level(), candidate)) {
                return candidate;
            }
        }

        // If none of the six heights is valid, the spawn goes above the lucky block.
        return context.above();
    }

    /**
     * Requires the spot and the block above it to be empty, for feet and head, and a floor that is
     * neither air nor liquid.
     */
    private static boolean canSpawnAt(ServerLevel level, BlockPos pos) {
        return level.isInWorldBounds(pos)
            && level.isEmptyBlock(pos)
            && level.isEmptyBlock(pos.above())
            && !level.getBlockState(pos.below()).isAir()
            && !level.getBlockState(pos.below()).liquid();
    }

    /**
     * A visual-only bolt is placed on the creeper, and thunderHit is then called directly, so the
     * creeper is charged. If create returns null, the creeper stays uncharged.
     */
    private static void powerCreeper(ServerLevel level, ServerPlayer player, Creeper creeper) {
        LightningBolt lightningBolt = EntityType.LIGHTNING_BOLT.create(
            level,
            EntitySpawnReason.TRIGGERED
        );
        if (lightningBolt == null) {
            return;
        }

        lightningBolt.setVisualOnly(true);
        lightningBolt.setCause(player);
        lightningBolt.copyPosition(creeper);
        level.addFreshEntity(lightningBolt);
        creeper.thunderHit(level, lightningBolt);
    }

    private static void placeIfReplaceable(ServerLevel level, BlockPos pos, BlockState state) {
        // Nothing is placed outside world bounds, in an unloaded chunk, or over a non-replaceable
        // block. UPDATE_ALL updates neighbours and sends the change to clients.
        if (level.isInWorldBounds(pos) && level.isLoaded(pos) && level.getBlockState(pos).canBeReplaced()) {
            level.setBlock(pos, state, Block.UPDATE_ALL);
        }
    }

    /**
     * Example: index 1 of 5 gives 72 degrees, so radius 1.8 yields about (0.56, 0, 1.71).
     */
    private static Vec3 circleOffset(int index, int count, double radius) {
        double angle = Math.PI * 2.0 * index / count;
        return new Vec3(Math.cos(angle) * radius, 0.0, Math.sin(angle) * radius);
    }

    private static void drop(LuckyBlockContext context, Item item, int count) {
        drop(context, new ItemStack(item, count));
    }

    private static void drop(LuckyBlockContext context, ItemStack stack) {
        // Every drop, whether a plain stack or a built one, comes out at context.above().
        Block.popResource(context.level(), context.above(), stack);
    }

    private static void particles(LuckyBlockContext context, ParticleOptions particle, int count, double dx, double dy,
                                  double dz, double speed) {
        Vec3 center = context.center();
        // Particles rise 0.65 above the block centre. dx, dy and dz set the spread, and
        // sendParticles sends them from the server to nearby clients.
        context.level().sendParticles(particle, center.x, center.y + 0.65, center.z, count, dx, dy, dz, speed);
    }

    /**
     * trigger runs this before every outcome, so a firework burst and a chime always come first.
     */
    private static void playOpeningEffects(LuckyBlockContext context) {
        particles(context, ParticleTypes.FIREWORK, 20, 0.45, 0.6, 0.45, 0.08);
        play(context, SoundEvents.AMETHYST_BLOCK_CHIME, 0.7F, 1.25F);
    }

    private static void play(LuckyBlockContext context, SoundEvent sound, float volume, float pitch) {
        // A null player makes the sound play for every nearby player, including the one who broke
        // the block.
        context.level().playSound(null, context.pos(), sound, SoundSource.BLOCKS, volume, pitch);
    }

    /**
     * Pairs an enchantment key with its level, so setEnchantments can take any number of them as
     * varargs.
     */
    private record EnchantmentLevel(ResourceKey<Enchantment> key, int level) {
    }
}

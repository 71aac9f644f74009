/*
 * Lets a player riding a happy ghast shoot fireballs with a blaze rod, turns a happy ghast into a
 * bucket item when it is used with an empty bucket, and raises a ridden ghast's speed from an
 * enchantment on its equipment. onInitialize loads the config, registers the bucket item and wires
 * the use, attack and server-tick events. Attacking an entity, punching a block or swinging in the
 * air all lead into tryShoot, which shares the per-player last-shot map. CONFIG must be loaded
 * before any event fires, since tryShoot reads it without a null check.
 */
package com.dortavel.happyghastfireball;

import com.dortavel.happyghastfireball.config.HGFBConfig;
import com.dortavel.happyghastfireball.entity.NoGriefFireballEntity;
import com.dortavel.happyghastfireball.item.HappyGhastBucketItem;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.WeakHashMap;
import java.util.concurrent.ConcurrentHashMap;

import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerTickEvents;
import net.fabricmc.fabric.api.event.player.AttackBlockCallback;
import net.fabricmc.fabric.api.event.player.AttackEntityCallback;
import net.fabricmc.fabric.api.event.player.UseEntityCallback;
import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.Identifier;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeInstance;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.level.ClipContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

public class HappyGhastFireballMod implements ModInitializer {
    public static final String MOD_ID = "happyghastfireball";
    /**
     * Matched against the entity-type registry both by lookup (bucket capture, speed) and by
     * registry key (tryShoot).
     */
    public static final Identifier HAPPY_GHAST_ID = Identifier.parse("minecraft:happy_ghast");

    public static final Identifier HAPPY_SPEED_ID = Identifier.parse("happyghastfireball:happy_speed");
    public static final ResourceKey<Enchantment> HAPPY_SPEED_KEY = ResourceKey.create(Registries.ENCHANTMENT, HAPPY_SPEED_ID);

    public static final Identifier HAPPY_GHAST_BUCKET_ID = Identifier.parse("happyghastfireball:happy_ghast_bucket");
    public static final ResourceKey<Item> HAPPY_GHAST_BUCKET_KEY = ResourceKey.create(Registries.ITEM, HAPPY_GHAST_BUCKET_ID);
    /**
     * Null until onInitialize registers the item; the capture callback creates stacks from it.
     */
    public static Item HAPPY_GHAST_BUCKET;


    public static HGFBConfig CONFIG;

    /**
     * Server tick of each player's last fireball, keyed by UUID; read and written only in tryShoot
     * to enforce the cooldown.
     */
    private static final Map<UUID, Long> LAST_SHOT_TICK = new ConcurrentHashMap<>();
    /**
     * Server tick on which a player's air swing was last handled, so a swing leads to at most one
     * tryShoot call per tick.
     */
    private static final Map<UUID, Long> LAST_SWING_TICK = new ConcurrentHashMap<>();

    /**
     * Ghasts whose speed attributes were changed, so they can be reset once no one rides them;
     * weak keys let removed entities be garbage collected.
     */
    private static final Set<LivingEntity> TRACKED_GHASTS = Collections.newSetFromMap(new WeakHashMap<>());

    /**
     * Length in blocks of the aim ray cast from the player's eyes.
     */
    private static final double MAX_AIM_DISTANCE = 128.0;

    @Override
    public void onInitialize() {
        CONFIG = HGFBConfig.load();

        HAPPY_GHAST_BUCKET = Registry.register(
                BuiltInRegistries.ITEM,
                HAPPY_GHAST_BUCKET_ID,
                new HappyGhastBucketItem(new Item.Properties().stacksTo(1).setId(HAPPY_GHAST_BUCKET_KEY))
        );

        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).register(content -> {
            content.accept(HAPPY_GHAST_BUCKET);
        });

        // Server side only: using an empty bucket on a happy ghast removes it and gives a happy
        // ghast bucket that carries its custom name.
        UseEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            if (level.isClientSide()) return InteractionResult.PASS;

            var happyGhastOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(HAPPY_GHAST_ID);
            if (happyGhastOpt.isEmpty()) return InteractionResult.PASS;

            if (entity.getType() == happyGhastOpt.get()) {
                ItemStack stack = player.getItemInHand(hand);
                if (stack.getItem() == Items.BUCKET) {
                    if (entity instanceof LivingEntity livingTarget && level instanceof ServerLevel serverLevel) {
                        // Equipment is dropped into the world first, since discarding the entity
                        // would otherwise lose it.
                        for (EquipmentSlot slot : EquipmentSlot.values()) {
                            ItemStack equip = livingTarget.getItemBySlot(slot);
                            if (!equip.isEmpty()) {
                                livingTarget.spawnAtLocation(serverLevel, equip.copy());
                                livingTarget.setItemSlot(slot, ItemStack.EMPTY);
                            }
                        }
                    }

                    // The entity reference is still read after discard for its position and custom
                    // name.
                    entity.discard();
                    level.playSound(null, entity.blockPosition(), SoundEvents.BUCKET_FILL, SoundSource.NEUTRAL, 1.0F, 1.0F);

                    ItemStack bucket = new ItemStack(HAPPY_GHAST_BUCKET);

                    if (entity.hasCustomName()) {
                        bucket.set(DataComponents.CUSTOM_NAME, entity.getCustomName());
                    }

                    // In creative the held bucket is kept, and the new bucket is added only if an
                    // equal stack is not already in the inventory.
                    if (player.getAbilities().instabuild) {
                        if (!player.getInventory().contains(bucket)) {
                            player.getInventory().add(bucket);
                        }
                    } else {
                        // In survival one bucket is used up; if it was the last one, the new item
                        // takes its place in the hand, otherwise it goes to the inventory or is
                        // dropped when the inventory is full.
                        stack.shrink(1);
                        if (stack.isEmpty()) {
                            player.setItemInHand(hand, bucket);
                        } else {
                            if (!player.getInventory().add(bucket)) {
                                player.drop(bucket, false, Prediction.SERVER_ONLY);
                            }
                        }
                    }

                    return InteractionResult.SUCCESS;
                }
            }
            return InteractionResult.PASS;
        });

        // Hitting an entity fires a shot; when tryShoot returns FAIL the attack itself is
        // cancelled, and PASS lets the normal hit go ahead.
        AttackEntityCallback.EVENT.register((player, level, hand, entity, hitResult) -> {
            if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
            if (!(level instanceof ServerLevel sl)) return InteractionResult.PASS;
            return tryShoot(sp, sl, hand);
        });

        // Punching a block works the same way, so a shot also stops the block from being mined.
        AttackBlockCallback.EVENT.register((player, level, hand, pos, direction) -> {
            if (!(player instanceof ServerPlayer sp)) return InteractionResult.PASS;
            if (!(level instanceof ServerLevel sl)) return InteractionResult.PASS;
            return tryShoot(sp, sl, hand);
        });

        // Air swings are processed before speeds are updated on every server tick.
        ServerTickEvents.END_SERVER_TICK.register(server -> {
            tickAirSwings(server);
            tickHappyGhastSpeed(server);
        });
    }

    /**
     * First pass forgets ghasts that are dead or carry no passengers, restoring living ones to
     * base speed; second pass re-tracks every ghast a player is riding and applies its current
     * multiplier.
     */
    private static void tickHappyGhastSpeed(MinecraftServer server) {
        Iterator<LivingEntity> iterator = TRACKED_GHASTS.iterator();
        while (iterator.hasNext()) {
            LivingEntity ghast = iterator.next();
            if (ghast == null || !ghast.isAlive() || !ghast.isVehicle()) {
                // No longer ridden: restore normal speed and stop tracking
                if (ghast != null && ghast.isAlive()) {
                    setGhastSpeedMultiplier(ghast, 1.0F);
                }
                iterator.remove();
            }
        }

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            Entity vehicle = player.getVehicle();
            if (vehicle instanceof LivingEntity happyGhast) {
                var happyGhastOpt = BuiltInRegistries.ENTITY_TYPE.getOptional(HAPPY_GHAST_ID);
                if (happyGhastOpt.isPresent() && vehicle.getType() == happyGhastOpt.get()) {
                    TRACKED_GHASTS.add(happyGhast);

                    int level = getHappySpeedLevel(happyGhast);

                    float multiplier = 1.0F;

                    // The tier comes from getHappySpeedLevel; for example enchantment level 3
                    // gives tier 4, so multiplier 2.0, and any tier of 6 or more gives 4.0.
                    if (level == 1) multiplier = 1.25F;
                    else if (level == 2) multiplier = 1.5F;
                    else if (level == 3) multiplier = 1.75F;
                    else if (level == 4) multiplier = 2.0F;
                    else if (level == 5) multiplier = 3.0F;
                    else if (level >= 6) multiplier = 4.0F;

                    setGhastSpeedMultiplier(happyGhast, multiplier);
                }
            }
        }
    }

    private static void setGhastSpeedMultiplier(LivingEntity happyGhast, float multiplier) {
        // Base values 0.10 and 0.05 are scaled, so multiplier 1.0 restores them; tier 4 gives 0.20
        // movement and 0.10 flying.
        float targetMovementSpeed = 0.10F * multiplier;
        float targetFlyingSpeed = 0.05F * multiplier;

        happyGhast.setSpeed(targetMovementSpeed);

        AttributeInstance movementAttr = happyGhast.getAttribute(Attributes.MOVEMENT_SPEED);
        // The base value is rewritten only when it differs by more than 0.0001, which avoids
        // setting it again on every tick while the speed is unchanged.
        if (movementAttr != null && Math.abs(movementAttr.getBaseValue() - targetMovementSpeed) > 0.0001) {
            movementAttr.setBaseValue(targetMovementSpeed);
        }

        AttributeInstance flyingAttr = happyGhast.getAttribute(Attributes.FLYING_SPEED);
        if (flyingAttr != null && Math.abs(flyingAttr.getBaseValue() - targetFlyingSpeed) > 0.0001) {
            flyingAttr.setBaseValue(targetFlyingSpeed);
        }
    }

    /**
     * Returns the highest tier over all equipment slots, so the enchantment counts on any equipped
     * item; 0 if none has it.
     */
    private static int getHappySpeedLevel(LivingEntity happyGhast) {
        int maxLevel = 0;
        for (EquipmentSlot slot : EquipmentSlot.values()) {
            ItemStack stack = happyGhast.getItemBySlot(slot);
            if (!stack.isEmpty()) {
                int level = getHappySpeedLevel(happyGhast.level(), stack);
                if (level > maxLevel) {
                    maxLevel = level;
                }
            }
        }
        return maxLevel;
    }

    /**
     * Returns 0 for an empty stack, a null level, or when the enchantment is not in the level's
     * registry; lookupOrThrow throws if the enchantment registry itself is absent.
     */
    public static int getHappySpeedLevel(Level level, ItemStack stack) {
        if (stack.isEmpty() || level == null) return 0;
        Optional<Holder.Reference<Enchantment>> enchantOpt = level.registryAccess()
                .lookupOrThrow(Registries.ENCHANTMENT)
                .get(HAPPY_SPEED_KEY);
        if (enchantOpt.isPresent()) {
            int lvl = EnchantmentHelper.getItemEnchantmentLevel(enchantOpt.get(), stack);
            // Odd enchantment levels 1, 3 and 5 map to the next speed tier
            if (lvl == 1) return 2;
            if (lvl == 3) return 4;
            if (lvl == 5) return 6;
            // Even levels pass through unchanged, so level 2 stays tier 2 and level 4 stays tier
            // 4.
            return lvl;
        }
        return 0;
    }

    /**
     * Catches swings that hit nothing, which fire no attack callback; tryShoot is called on each
     * tick a player is flagged as swinging, and its cooldown limits how often that fires.
     */
    private static void tickAirSwings(MinecraftServer server) {
        long now = server.getTickCount();

        for (ServerPlayer player : server.getPlayerList().getPlayers()) {
            if (!player.isSwinging()) continue;

            // The default of -9999 means a player's first swing is always handled.
            long lastSwing = LAST_SWING_TICK.getOrDefault(player.getUUID(), -9999L);
            if (now == lastSwing) continue;

            LAST_SWING_TICK.put(player.getUUID(), now);

            if (!(player.level() instanceof ServerLevel sl)) continue;
            // Air swings are always treated as main-hand swings.
            tryShoot(player, sl, InteractionHand.MAIN_HAND);
        }
    }

    /**
     * Checks run in order: main hand, riding, dimension rule, vehicle is a happy ghast, blaze rod
     * held, cooldown; PASS when a check fails and the shot does not apply, FAIL when on cooldown
     * or after firing.
     */
    private static InteractionResult tryShoot(ServerPlayer player, ServerLevel level, InteractionHand hand) {
        if (hand != InteractionHand.MAIN_HAND) return InteractionResult.PASS;

        Entity vehicle = player.getVehicle();
        if (vehicle == null) return InteractionResult.PASS;

        if (CONFIG.onlyNether && level.dimension() != Level.NETHER) return InteractionResult.PASS;

        var rideId = BuiltInRegistries.ENTITY_TYPE.getKey(vehicle.getType());
        if (!rideId.equals(HAPPY_GHAST_ID)) return InteractionResult.PASS;
        if (player.getMainHandItem().getItem() != Items.BLAZE_ROD) return InteractionResult.PASS;

        // Negative config values are clamped to 0, which means no cooldown; with 20 ticks, a last
        // shot at 100 and now 115, 15 < 20 returns FAIL.
        final int cooldownTicks = Math.max(0, CONFIG.cooldownTicks);
        long now = level.getServer().getTickCount();

        long last = LAST_SHOT_TICK.getOrDefault(player.getUUID(), -9999L);
        if (now - last < cooldownTicks) {
            return InteractionResult.FAIL;
        }
        // The shot time is stored before the fireball spawns, so a second call in the same tick is
        // refused while the cooldown is positive.
        LAST_SHOT_TICK.put(player.getUUID(), now);

        Vec3 lookVec = player.getViewVector(1.0F).normalize();

        // Spawn in front of the ghast's eyes, clear of its hitbox
        Vec3 spawnPos = new Vec3(vehicle.getX(), vehicle.getY(), vehicle.getZ())
                .add(0, vehicle.getEyeHeight() - 0.15, 0)
                .add(lookVec.scale(vehicle.getBbWidth() * 0.60 + 1.2));

        // The aim ray starts at the player's eyes rather than the spawn point, so the fireball
        // heads toward what the crosshair is on; the spawn point sits 0.6 times the ghast's width
        // plus 1.2 blocks ahead along the look direction, e.g. 3.6 blocks for a width of 4.
        Vec3 eyePos = player.getEyePosition();
        Vec3 end = eyePos.add(lookVec.scale(MAX_AIM_DISTANCE));
        // Only block outlines stop the ray; fluids are ignored and entities are not tested.
        HitResult hit = level.clip(new ClipContext(eyePos, end, ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, player));

        // On a miss the target is the far end of the 128-block ray.
        Vec3 targetPos = end;
        if (hit != null && hit.getType() != HitResult.Type.MISS) {
            targetPos = hit.getLocation();
        }

        // The direction is recomputed from the spawn point, which is offset from the eyes, so the
        // shot still converges on the target.
        Vec3 aimDir = targetPos.subtract(spawnPos).normalize();

        // Both values are clamped to zero or above; a speed of 0 gives the fireball no starting
        // velocity.
        final int explosionPower = Math.max(0, CONFIG.explosionPower);
        final double speed = Math.max(0.0, CONFIG.speed);

        // destroyBlocks picks the vanilla fireball, otherwise NoGriefFireballEntity; both get the
        // same position, rotation and velocity of aimDir times speed.
        if (CONFIG.destroyBlocks) {
            LargeFireball fb = new LargeFireball(level, player, aimDir, explosionPower);
            fb.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            fb.setYRot(player.getYRot());
            fb.setXRot(player.getXRot());
            fb.setDeltaMovement(aimDir.scale(speed));
            level.addFreshEntity(fb);
        } else {
            NoGriefFireballEntity fb = new NoGriefFireballEntity(level, player, aimDir, explosionPower);
            fb.setPos(spawnPos.x, spawnPos.y, spawnPos.z);
            fb.setYRot(player.getYRot());
            fb.setXRot(player.getXRot());
            fb.setDeltaMovement(aimDir.scale(speed));
            level.addFreshEntity(fb);
        }

        // FAIL after a shot makes the attack callbacks cancel the hit or block break that
        // triggered it.
        return InteractionResult.FAIL;
    }
}

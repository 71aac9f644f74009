/*
 * Drives the mod through the hooks the game would call and checks the results in an Example scene.
 * These are the attack and use-entity callbacks, the creative-tab event, server ticks, the
 * enchanting menu and direct item use. JUnit makes a new test instance per test method, so each
 * test gets a fresh Example. CONFIG, the registries, the event listeners and the config file on
 * disk are still shared across tests.
 */
package com.dortavel.happyghastfireball;

import static com.dortavel.happyghastfireball.HappyGhastFireballMod.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dortavel.happyghastfireball.config.HGFBConfig;
import com.dortavel.happyghastfireball.entity.NoGriefFireballEntity;

import example.Example;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.core.*;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.inventory.EnchantmentMenu;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.Test;

/** Each job as the host runs it, in the example's scene. */
class HappyGhastFireballModTest {
    private final Example world = new Example();

    /**
     * Fires the attack callback as the rider hitting the example's mob in the given level, with no
     * hit result, and returns the first listener result that is not PASS.
     */
    private InteractionResult attack(Level level) {
        return AttackEntityCallback.EVENT.invoker().interact(world.player, level, InteractionHand.MAIN_HAND, world.mob, null);
    }

    private InteractionResult useOnGhast() {
        return UseEntityCallback.EVENT.invoker().interact(world.player, world.nether, InteractionHand.MAIN_HAND, world.ghast, null);
    }

    /**
     * Last entity still alive in the Nether, in the order they were added, so right after a shot
     * or a release it is the entity just spawned; discarded ones are skipped.
     */
    private Entity newest() {
        List<Entity> entities = world.nether.getAllEntities();
        return entities.get(entities.size() - 1);
    }

    /**
     * Runs one server tick before reading the base values, so the speeds checked are the ones set
     * after the latest riding change.
     */
    private void assertGhastSpeedsAfterATick(double movement, double flying) {
        world.server.tickServer();
        assertEquals(movement, world.ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue(), 1e-6);
        assertEquals(flying, world.ghast.getAttribute(Attributes.FLYING_SPEED).getBaseValue(), 1e-6);
    }

    @Test
    void theLoaderRanTheEntrypoint() {
        // assertSame needs the very object held in HAPPY_GHAST_BUCKET, which the item registry
        // holds only after something registered it under that id.
        assertSame(HAPPY_GHAST_BUCKET, BuiltInRegistries.ITEM.getOptional(HAPPY_GHAST_BUCKET_ID).orElseThrow());
    }

    @Test
    void configIsWrittenWhenMissingReadWhenEditedAndDefaultWhenEmptyOrBroken() throws Exception {
        Path file = Path.of("config", "happyghastfireball.json");
        // Files.delete throws when the file is absent, so the file must already exist when this
        // test begins; the relative path is the config folder the loader reports.
        Files.delete(file);
        assertEquals(20, HGFBConfig.load().cooldownTicks);
        // The written file must hold the default spelled exactly as "cooldownTicks": 20, spacing
        // included, so a change in JSON formatting breaks this check.
        assertTrue(Files.readString(file).contains("\"cooldownTicks\": 20"));
        Files.writeString(file, "{\"onlyNether\": false, \"cooldownTicks\": 5}");
        assertFalse(HGFBConfig.load().onlyNether);
        assertEquals(5, HGFBConfig.load().cooldownTicks);
        for (String content : new String[] {"", "{ broken"}) {
            Files.writeString(file, content);
            assertEquals(20, HGFBConfig.load().cooldownTicks);
        }
        Files.delete(file);
    }

    @Test
    void aBucketCatchesANamedGhastDroppingItsEquipmentAndLetsItOut() {
        // The player gets off first; the blaze rod that Example put in the hand must not catch the
        // ghast, hence PASS.
        world.player.stopRiding();
        world.ghast.setCustomName("Gus");
        assertEquals(InteractionResult.PASS, useOnGhast());
        world.hold(Items.BUCKET);
        assertEquals(InteractionResult.SUCCESS, useOnGhast());
        assertFalse(world.ghast.isAlive());
        assertSame(Items.WHITE_HARNESS, ((ItemEntity) newest()).getItem().getItem());

        // Uses whatever item the catch left in the main hand on the top face of (5, 0, 5); the
        // released ghast must stand at (5, 1, 5), keep its name and leave an empty bucket in the
        // hand.
        world.player.getMainHandItem().getItem().useOn(new UseOnContext(world.player, InteractionHand.MAIN_HAND, new BlockPos(5, 0, 5), Direction.UP));
        assertEquals("Gus", newest().getCustomName());
        assertEquals(new BlockPos(5, 1, 5), newest().blockPosition());
        assertSame(Items.BUCKET, world.player.getMainHandItem().getItem());
    }

    @Test
    void toolsAndUtilitiesListsTheBucket() {
        List<Item> content = new ArrayList<>();
        CreativeModeTabEvents.modifyOutputEvent(CreativeModeTabs.TOOLS_AND_UTILITIES).invoker().modifyOutput(content::add);
        assertEquals(List.of(HAPPY_GHAST_BUCKET), content);
    }

    @Test
    void attacksAndAirSwingsShootTowardsTheCrosshairUnderTheConfig() {
        // CONFIG is static and a later step of this test changes it, so a fresh load restores the
        // file's values first.
        CONFIG = HGFBConfig.load();
        world.mob.discard();
        assertEquals(InteractionResult.FAIL, attack(world.nether));
        Entity first = newest();
        assertInstanceOf(NoGriefFireballEntity.class, first);
        // In front of the ghast's eyes, towards the far end of the ray, at the configured speed.
        Vec3 start = new Vec3(0, 4 * 0.85F - 0.15, 4 * 0.6F + 1.2);
        assertEquals(0, first.getDeltaMovement().distanceTo(world.player.getEyePosition().add(0, 0, 128).subtract(start).normalize().scale(1.5)), 1e-6);
        assertEquals(InteractionResult.FAIL, attack(world.nether));
        assertSame(first, newest());

        // Twenty ticks clear the 20-tick cooldown, so the PASS in the Overworld comes from the
        // level, not the cooldown.
        for (int tick = 0; tick < 20; tick++) world.server.tickServer();
        assertEquals(InteractionResult.PASS, attack(world.server.getLevel(Level.OVERWORLD)));
        world.nether.solidBlocks.add(new BlockPos(0, 5, 10));
        // The end-of-tick listener sees the swing before tickServer clears it, so the shot exists
        // only after this tick.
        world.player.swing(InteractionHand.MAIN_HAND);
        world.server.tickServer();
        Vec3 block = new Vec3(0, world.player.getEyePosition().y, 10);
        // The clip samples the ray in 0.01-block steps, so the hit lands just past the face at z =
        // 10; hence the looser 1e-3.
        assertEquals(0, newest().getDeltaMovement().distanceTo(block.subtract(start).normalize().scale(1.5)), 1e-3);

        CONFIG.cooldownTicks = 0;
        CONFIG.destroyBlocks = true;
        attack(world.nether);
        assertEquals(LargeFireball.class, newest().getClass());
        assertEquals(2, ((LargeFireball) newest()).explosionPower);
    }

    @Test
    void theNoGriefImpactHurtsPushesAndBurnsTheMob() {
        CONFIG = HGFBConfig.load();
        attack(world.nether);
        Entity fireball = newest();
        while (fireball.isAlive()) world.server.tickServer();
        // Damage falls off linearly over 5 blocks. A mob 2 blocks from the impact gets a falloff
        // of 0.6, loses 8.4 of the full 14 and burns for ceil(1.8) = 2 seconds, which is 40 ticks.
        double falloff = 1 - world.mob.position().distanceTo(fireball.position()) / 5;
        assertEquals(20 - 14 * falloff, world.mob.getHealth(), 1e-4);
        assertEquals(Math.signum(world.mob.getZ() - fireball.getZ()), Math.signum(world.mob.getDeltaMovement().z));
        assertEquals(20 * Math.ceil(3 * falloff), world.mob.getRemainingFireTicks());
    }

    @Test
    void aRiddenGhastGetsItsHappySpeedTierUntilTheRiderGetsOff() {
        // The example's harness has level 3, which counts as tier 4.
        assertGhastSpeedsAfterATick(0.20, 0.10);
        world.player.stopRiding();
        assertGhastSpeedsAfterATick(0.10, 0.05);
    }

    @Test
    void theTableOffersHappySpeedAt246AndTheClickedSlotEnchants() {
        ItemStack harness = new ItemStack(Items.WHITE_HARNESS);
        // Every container slot answers with the same harness, so the table sees it in its item
        // slot.
        EnchantmentMenu menu = new EnchantmentMenu(world.nether, slot -> harness);
        menu.slotsChanged(slot -> harness);
        for (int slot = 0; slot < 3; slot++) assertEquals(2 * slot + 2, menu.offers[slot].level());
        menu.clickMenuButton(world.player, 1);
        assertEquals(4, getHappySpeedLevel(world.nether, harness));
        menu.costs[0] = 1;
        menu.slotsChanged(slot -> harness);
        assertNull(menu.offers[0]);
        assertEquals(4, menu.offers[1].level());
    }

    @Test
    void harnessesBecomeEnchantable() {
        assertEquals(15, new ItemStack(Items.WHITE_HARNESS).get(DataComponents.ENCHANTABLE).value());
        assertNull(new ItemStack(Items.BUCKET).get(DataComponents.ENCHANTABLE));
    }
}

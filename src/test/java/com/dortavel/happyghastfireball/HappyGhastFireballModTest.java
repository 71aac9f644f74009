package com.dortavel.happyghastfireball;

import static com.dortavel.happyghastfireball.HappyGhastFireballMod.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dortavel.happyghastfireball.config.HGFBConfig;

import example.Example;

import java.nio.file.*;
import java.util.*;

import net.fabricmc.fabric.api.creativetab.v1.CreativeModeTabEvents;
import net.fabricmc.fabric.api.event.player.*;
import net.minecraft.core.*;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.*;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.*;
import net.minecraft.world.item.context.UseOnContext;

import org.junit.jupiter.api.Test;

/** Each job as the host runs it, in the example's scene. */
class HappyGhastFireballModTest {
    private final Example world = new Example();

    private InteractionResult useOnGhast() {
        return UseEntityCallback.EVENT.invoker().interact(world.player, world.nether, InteractionHand.MAIN_HAND, world.ghast, null);
    }

    private Entity newest() {
        List<Entity> entities = world.nether.getAllEntities();
        return entities.get(entities.size() - 1);
    }

    @Test
    void theLoaderRanTheEntrypoint() {
        assertSame(HAPPY_GHAST_BUCKET, BuiltInRegistries.ITEM.getOptional(HAPPY_GHAST_BUCKET_ID).orElseThrow());
    }

    @Test
    void configIsWrittenWhenMissingReadWhenEditedAndDefaultWhenEmptyOrBroken() throws Exception {
        Path file = Path.of("config", "happyghastfireball.json");
        Files.delete(file);
        assertEquals(20, HGFBConfig.load().cooldownTicks);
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
        world.player.stopRiding();
        world.ghast.setCustomName("Gus");
        assertEquals(InteractionResult.PASS, useOnGhast());
        world.hold(Items.BUCKET);
        assertEquals(InteractionResult.SUCCESS, useOnGhast());
        assertFalse(world.ghast.isAlive());
        assertSame(Items.WHITE_HARNESS, ((ItemEntity) newest()).getItem().getItem());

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
}

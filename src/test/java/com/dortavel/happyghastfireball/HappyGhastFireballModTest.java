package com.dortavel.happyghastfireball;

import static com.dortavel.happyghastfireball.HappyGhastFireballMod.*;
import static org.junit.jupiter.api.Assertions.*;

import com.dortavel.happyghastfireball.config.HGFBConfig;

import java.nio.file.*;

import net.minecraft.core.registries.BuiltInRegistries;

import org.junit.jupiter.api.Test;

/** Each job as the host runs it. */
class HappyGhastFireballModTest {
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
}

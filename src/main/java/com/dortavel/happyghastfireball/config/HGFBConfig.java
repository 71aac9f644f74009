/*
 * Stores the mod's settings as pretty-printed JSON in the Fabric config directory, with the public
 * fields acting as both settings and defaults. load() writes a default file when none exists and
 * otherwise parses it, using defaults on an empty document or on any read or parse failure. save()
 * creates the directory first and prints I/O errors rather than throwing.
 */
package com.dortavel.happyghastfireball.config;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;

import net.fabricmc.loader.api.FabricLoader;

public final class HGFBConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    private static final String FILE_NAME = "happyghastfireball.json";

    public boolean onlyNether = true;
    public boolean destroyBlocks = false;
    public int cooldownTicks = 20;
    public double speed = 1.5;
    public int explosionPower = 2;

    private HGFBConfig() {}

    public static HGFBConfig load() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Path file = dir.resolve(FILE_NAME);
        if (!Files.exists(file)) {
            HGFBConfig cfg = new HGFBConfig();
            cfg.save();
            return cfg;
        }
        try {
            String json = Files.readString(file, StandardCharsets.UTF_8);
            // Gson builds the object through the no-argument constructor, so keys absent from the
            // file keep the defaults declared above.
            HGFBConfig cfg = GSON.fromJson(json, HGFBConfig.class);
            // Gson yields null for an empty or blank file, so defaults are used instead.
            if (cfg == null) cfg = new HGFBConfig();
            return cfg;
        } catch (Exception e) {
            e.printStackTrace();
            return new HGFBConfig();
        }
    }

    public void save() {
        Path dir = FabricLoader.getInstance().getConfigDir();
        Path file = dir.resolve(FILE_NAME);
        try {
            Files.createDirectories(dir);
            Files.writeString(file, GSON.toJson(this), StandardCharsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}

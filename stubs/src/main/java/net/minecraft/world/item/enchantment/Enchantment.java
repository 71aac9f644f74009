// Stand-in for Minecraft: an enchantment, as its data file defines it.
package net.minecraft.world.item.enchantment;

import com.google.gson.JsonObject;

public record Enchantment(JsonObject definition) {}

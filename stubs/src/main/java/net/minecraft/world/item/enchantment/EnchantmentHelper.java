// Stand-in for Minecraft: levels by enchanting power are the engine's, so each offer is at level 1.
package net.minecraft.world.item.enchantment;

import java.util.*;
import java.util.stream.Stream;
import net.minecraft.core.Holder;
import net.minecraft.core.component.DataComponents;
import net.minecraft.world.item.ItemStack;

public class EnchantmentHelper {
    public static int getItemEnchantmentLevel(Holder<Enchantment> enchantment, ItemStack stack) {
        return stack.getOrDefault(DataComponents.ENCHANTMENTS, Map.of()).getOrDefault(enchantment, 0);
    }

    public static List<EnchantmentInstance> getAvailableEnchantmentResults(int level, ItemStack stack, Stream<Holder<Enchantment>> possibleEnchantments) {
        if (stack.get(DataComponents.ENCHANTABLE) == null) return List.of();
        // Only min_cost.base is compared; Minecraft also checks the max cost and whether the item
        // supports the enchantment, and picks by weight.
        return possibleEnchantments.filter(enchantment -> level >= enchantment.value().definition().getAsJsonObject("min_cost").get("base").getAsInt())
                .map(enchantment -> new EnchantmentInstance(enchantment, 1)).toList();
    }
}

// Stand-in for Minecraft: with no bookshelves, the slots have power 10, 20 and 30.
package net.minecraft.world.inventory;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.*;
import net.minecraft.world.level.Level;

public class EnchantmentMenu {
    public final EnchantmentInstance[] offers = new EnchantmentInstance[3];
    public final int[] costs = {10, 20, 30};
    private final Level level;
    private final Container enchantSlots;

    public EnchantmentMenu(Level level, Container enchantSlots) { this.level = level; this.enchantSlots = enchantSlots; }

    public void slotsChanged(Container container) {
        for (int slot = 0; slot < offers.length; slot++) offers[slot] = offer(container.getItem(0), slot);
    }

    public boolean clickMenuButton(Player player, int id) {
        EnchantmentInstance offer = offer(enchantSlots.getItem(0), id);
        // No lapis or experience is checked or taken, unlike Minecraft.
        if (offer != null) enchantSlots.getItem(0).enchant(offer.enchantment(), offer.level());
        return offer != null;
    }

    private EnchantmentInstance offer(ItemStack stack, int slot) {
        Registry<Enchantment> registry = level.registryAccess().lookupOrThrow(Registries.ENCHANTMENT);
        // The first enchantment that qualifies, in the tag's listed order, is offered, with no
        // seeded random roll as in Minecraft.
        return EnchantmentHelper.getAvailableEnchantmentResults(costs[slot], stack, Registry.read("data/minecraft/tags/enchantment/in_enchanting_table.json")
                .flatMap(tag -> tag.getAsJsonArray("values").asList().stream())
                .flatMap(id -> registry.get(ResourceKey.create(Registries.ENCHANTMENT, Identifier.parse(id.getAsString()))).stream()))
                .stream().findFirst().orElse(null);
    }
}

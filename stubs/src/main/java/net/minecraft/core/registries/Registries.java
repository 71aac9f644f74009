// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.*;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantment;

public class Registries {
    /**
     * Minecraft's registry keys have parent root, not null.
     */
    public static final ResourceKey<Registry<Item>> ITEM = ResourceKey.create(null, Identifier.parse("item"));
    public static final ResourceKey<Registry<Enchantment>> ENCHANTMENT = ResourceKey.create(null, Identifier.parse("enchantment"));
}

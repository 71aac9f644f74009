// Stand-in for Minecraft.
package net.minecraft.core.component;

import java.util.Map;
import net.minecraft.core.Holder;
import net.minecraft.world.item.enchantment.*;

public class DataComponents {
    public static final DataComponentType<String> CUSTOM_NAME = new DataComponentType<>();
    public static final DataComponentType<Enchantable> ENCHANTABLE = new DataComponentType<>();
    /**
     * Minecraft types this as ItemEnchantments, not Map.
     */
    public static final DataComponentType<Map<Holder<Enchantment>, Integer>> ENCHANTMENTS = new DataComponentType<>();
}

// Stand-in for Minecraft.
package net.minecraft.world.item;

import java.util.*;
import net.minecraft.core.Holder;
import net.minecraft.core.component.*;
import net.minecraft.world.item.enchantment.Enchantment;

public class ItemStack {
    public static final ItemStack EMPTY = new ItemStack(null, 0);
    private final DataComponentMap components = DataComponentMap.builder();
    private final Item item;
    private int count;

    public ItemStack(Item item) { this(item, 1); }
    public ItemStack(Item item, int count) { this.item = item; this.count = count; }

    public Item getItem() { return item; }
    public boolean isEmpty() { return item == null || count <= 0; }
    public void shrink(int amount) { count -= amount; }
    public <T> void set(DataComponentType<T> type, T value) { components.set(type, value); }

    public <T> T get(DataComponentType<? extends T> type) {
        T own = components.get(type);
        // On EMPTY, a component the stack lacks throws NullPointerException because item is null;
        // Minecraft's empty stack gives null.
        return own != null ? own : item.components().get(type);
    }

    public <T> T getOrDefault(DataComponentType<T> type, T fallback) { return Objects.requireNonNullElse(get(type), fallback); }

    public ItemStack copy() {
        ItemStack copy = new ItemStack(item, count);
        copy.components.addAll(components);
        return copy;
    }

    public void enchant(Holder<Enchantment> enchantment, int level) {
        Map<Holder<Enchantment>, Integer> enchantments = new HashMap<>(getOrDefault(DataComponents.ENCHANTMENTS, Map.of()));
        enchantments.put(enchantment, level);
        set(DataComponents.ENCHANTMENTS, enchantments);
    }
}

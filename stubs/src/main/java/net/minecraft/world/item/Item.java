// Stand-in for Minecraft.
package net.minecraft.world.item;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.item.context.UseOnContext;

public class Item {
    private final DataComponentMap components = DataComponentMap.builder();

    /**
     * The properties are ignored, so items get none of the components Minecraft would give them.
     */
    public Item(Properties properties) {}

    public DataComponentMap components() { return components; }
    public InteractionResult useOn(UseOnContext context) { return InteractionResult.PASS; }

    public static class Properties {
        // Stacks are not merged here, and the registry keeps the id.
        public Properties stacksTo(int size) { return this; }
        public Properties setId(ResourceKey<Item> id) { return this; }
    }
}

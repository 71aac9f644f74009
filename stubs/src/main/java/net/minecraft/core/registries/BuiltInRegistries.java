// Stand-in for Minecraft.
package net.minecraft.core.registries;

import net.minecraft.core.Registry;
import net.minecraft.resources.Identifier;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.*;

public class BuiltInRegistries {
    public static final Registry<Item> ITEM = new Registry<>();
    public static final Registry<EntityType<?>> ENTITY_TYPE = new Registry<>();

    static {
        // Only these five entries exist; Minecraft registers every vanilla item and entity type.
        Registry.register(ITEM, Identifier.parse("bucket"), Items.BUCKET);
        Registry.register(ITEM, Identifier.parse("blaze_rod"), Items.BLAZE_ROD);
        Registry.register(ITEM, Identifier.parse("white_harness"), Items.WHITE_HARNESS);
        Registry.register(ENTITY_TYPE, Identifier.parse("happy_ghast"), EntityType.HAPPY_GHAST);
        Registry.register(ENTITY_TYPE, Identifier.parse("fireball"), EntityType.FIREBALL);
    }
}

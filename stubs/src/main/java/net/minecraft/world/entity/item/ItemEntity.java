// Stand-in for Minecraft.
package net.minecraft.world.entity.item;

import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public class ItemEntity extends Entity {
    private final ItemStack item;

    public ItemEntity(Level level, Vec3 pos, ItemStack item) {
        super(EntityType.ITEM, level);
        // No random starting motion is set, unlike Minecraft.
        setPos(pos.x, pos.y, pos.z);
        this.item = item;
    }

    public ItemStack getItem() { return item; }
}

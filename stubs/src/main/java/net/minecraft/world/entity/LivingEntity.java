// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.ai.attributes.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class LivingEntity extends Entity {
    private final Map<EquipmentSlot, ItemStack> equipment = new EnumMap<>(EquipmentSlot.class);
    private final Map<Attributes, AttributeInstance> attributes = new EnumMap<>(Attributes.class);
    private float health = 20.0F;

    public LivingEntity(EntityType<?> type, Level level) { super(type, level); }

    public float getHealth() { return health; }
    public boolean isAlive() { return super.isAlive() && health > 0; }
    /**
     * Health always drops by the full amount and true is returned every time; Minecraft applies
     * armor and invulnerability and can refuse the damage.
     */
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { health -= amount; return true; }
    public ItemStack getItemBySlot(EquipmentSlot slot) { return equipment.getOrDefault(slot, ItemStack.EMPTY); }
    public void setItemSlot(EquipmentSlot slot, ItemStack stack) { equipment.put(slot, stack); }
    public AttributeInstance getAttribute(Attributes attribute) { return attributes.computeIfAbsent(attribute, key -> new AttributeInstance()); }
    public void setSpeed(float speed) {} // Movement AI is the engine's.
}

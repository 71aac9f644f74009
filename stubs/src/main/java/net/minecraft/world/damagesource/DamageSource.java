// Stand-in for Minecraft.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;

/**
 * Minecraft's DamageSource also carries a damage type, absent here.
 */
public record DamageSource(Entity directEntity, Entity causingEntity) {
    public interface Sources {
        DamageSource explosion(Entity directEntity, Entity causingEntity);
    }
}

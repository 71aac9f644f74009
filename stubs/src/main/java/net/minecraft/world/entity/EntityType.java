// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.function.BiFunction;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;

public record EntityType<T extends Entity>(BiFunction<EntityType<T>, Level, T> factory, float width, float height) {
    public static final EntityType<LivingEntity> HAPPY_GHAST = new EntityType<>(LivingEntity::new, 4.0F, 4.0F);
    /**
     * create throws NullPointerException here, as the factory is null; Minecraft builds a large
     * fireball.
     */
    public static final EntityType<LargeFireball> FIREBALL = new EntityType<>(null, 1.0F, 1.0F);
    public static final EntityType<LivingEntity> ZOMBIE = new EntityType<>(LivingEntity::new, 0.6F, 1.95F);
    public static final EntityType<Entity> ITEM = new EntityType<>(null, 0.25F, 0.25F);
    public static final EntityType<Entity> PLAYER = new EntityType<>(null, 0.6F, 1.8F);

    public T create(Level level) { return factory.apply(this, level); }
}

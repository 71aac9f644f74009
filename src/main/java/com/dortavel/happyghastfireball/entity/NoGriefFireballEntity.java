/*
 * A large fireball whose impact is handled by hand on the server. It shows explosion particles and
 * sound at its position, then damages, pushes and ignites nearby attackable entities, with each
 * effect fading linearly with distance. Finally it removes itself. The power value sets only the
 * reach and strength of those effects, and no Explosion object is ever created here.
 */
package com.dortavel.happyghastfireball.entity;

import java.util.List;

import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.projectile.hurtingprojectile.LargeFireball;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.HitResult;
import net.minecraft.world.phys.Vec3;

/**
 * Custom large fireball that:
 * - Does NOT destroy blocks (we never create an Explosion that breaks blocks).
 * - Still damages/ignites living entities.
 * - Scales a bit by explosion power.
 * - Displays a vanilla explosion particle + loud sound on impact.
 */
public class NoGriefFireballEntity extends LargeFireball {
    private final int power;

    public NoGriefFireballEntity(EntityType<? extends LargeFireball> type, Level level) {
        super(type, level);
        // This constructor has no power argument, so it fixes power at 1.
        this.power = 1;
    }

    public NoGriefFireballEntity(Level level, LivingEntity owner, Vec3 delta, int explosionPower) {
        super(level, owner, delta, explosionPower);
        // Negative power is clamped to zero, so radius and damage never fall below their base
        // values.
        this.power = Math.max(0, explosionPower);
    }

    @Override
    protected void onHit(HitResult hitResult) {
        if (level().isClientSide()) return;
        if (!(level() instanceof ServerLevel sl)) return;

        Vec3 pos = this.position();

        // VFX + SFX at the impact position (server side)
        sl.sendParticles(ParticleTypes.EXPLOSION_EMITTER, pos.x, pos.y, pos.z, 1, 0, 0, 0, 0.0);
        sl.playSound(null, pos.x, pos.y, pos.z, SoundEvents.GENERIC_EXPLODE.value(), SoundSource.HOSTILE, 1.5f, 1.0f);

        // Example: power 2 gives a 5-block radius and 14 maximum damage, while power 0 gives 2 and
        // 6.
        double radius = 2.0 + power * 1.5;   // scales modestly with power
        float maxDamage = 6.0f + power * 4.0f;

        AABB area = new AABB(pos.x - radius, pos.y - radius, pos.z - radius,
                pos.x + radius, pos.y + radius, pos.z + radius);

        // The box is a cube, so its corners reach past the radius, and the falloff check below
        // drops entities there. The fireball itself is excluded.
        List<Entity> targets = sl.getEntities(this, area, e -> e.isAlive() && e.isAttackable());
        Entity owner = this.getOwner();

        DamageSource src = sl.damageSources().explosion(this, owner);

        for (Entity e : targets) {
            Vec3 ep = e.position();
            double dist = ep.distanceTo(pos);
            // Example at power 2: an entity 2.5 blocks away gets falloff 0.5, so it takes 7
            // damage.
            double falloff = 1.0 - (dist / radius);
            if (falloff <= 0) continue;

            float dmg = (float) (maxDamage * falloff);
            e.hurtServer(sl, src, dmg);

            // Light knockback + ignite
            Vec3 kb = ep.subtract(pos).normalize().scale(0.6 * falloff);
            // Lift is added straight from falloff, so every target in range gets some upward push.
            e.setDeltaMovement(e.getDeltaMovement().add(kb.x, 0.25 * falloff, kb.z));

            // Burn time rounds up, so any target in range burns at least one second, and falloff
            // 0.5 gives 2 seconds.
            e.igniteForSeconds((int) Math.ceil(3.0 * falloff));
        }

        // super.onHit is never called, so only the handling above runs on impact.
        this.discard();
    }

}

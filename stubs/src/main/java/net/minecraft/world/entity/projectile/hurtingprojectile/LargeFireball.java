// Stand-in for Minecraft: it flies by its delta, up to a solid block, and hits what its box then touches.
package net.minecraft.world.entity.projectile.hurtingprojectile;

import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.entity.*;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class LargeFireball extends Entity {
    public int explosionPower = 1;
    private Entity owner;

    public LargeFireball(EntityType<? extends LargeFireball> type, Level level) { super(type, level); }

    public LargeFireball(Level level, LivingEntity owner, Vec3 delta, int explosionPower) {
        super(EntityType.FIREBALL, level);
        this.owner = owner;
        this.explosionPower = explosionPower;
        setDeltaMovement(delta);
    }

    public Entity getOwner() { return owner; }

    public void tick() {
        ServerLevel level = (ServerLevel) level();
        HitResult hit = level.clip(new ClipContext(position(), position().add(getDeltaMovement()), ClipContext.Block.OUTLINE, ClipContext.Fluid.NONE, this));
        setPos(hit.getLocation().x, hit.getLocation().y, hit.getLocation().z);
        if (hit.getType() != HitResult.Type.MISS || !level.getEntities(this, getBoundingBox(), entity -> entity != owner).isEmpty()) onHit(hit);
    }

    // The explosion is the engine's; the fireball is gone after it.
    protected void onHit(HitResult hitResult) { discard(); }
}

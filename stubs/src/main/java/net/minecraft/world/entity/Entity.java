// Stand-in for Minecraft.
package net.minecraft.world.entity;

import java.util.UUID;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.*;

public class Entity {
    private final EntityType<?> type;
    private final Level level;
    private final UUID uuid = UUID.randomUUID();
    private Vec3 position = Vec3.ZERO, deltaMovement = Vec3.ZERO;
    private float yRot, xRot;
    private boolean removed;
    private Entity vehicle;
    private String customName;
    private int passengers, remainingFireTicks;

    public Entity(EntityType<?> type, Level level) { this.type = type; this.level = level; }

    public EntityType<?> getType() { return type; }
    public Level level() { return level; }
    public UUID getUUID() { return uuid; }
    /**
     * Ticking does nothing in this stub; Minecraft's entity tick also burns down remaining fire
     * ticks, among other work.
     */
    public void tick() {}
    public Vec3 position() { return position; }
    public double getX() { return position.x; }
    public double getY() { return position.y; }
    public double getZ() { return position.z; }
    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }
    public BlockPos blockPosition() { return BlockPos.containing(position); }
    public float getBbWidth() { return type.width(); }
    /**
     * Every type gets its eye at 0.85 of its height here; in Minecraft that is only the default,
     * and the player, for one, sets its own.
     */
    public float getEyeHeight() { return type.height() * 0.85F; }
    public Vec3 getEyePosition() { return position.add(0, getEyeHeight(), 0); }
    public AABB getBoundingBox() { return new AABB(getX() - type.width() / 2, getY(), getZ() - type.width() / 2, getX() + type.width() / 2, getY() + type.height(), getZ() + type.width() / 2); }
    public Vec3 getDeltaMovement() { return deltaMovement; }
    public void setDeltaMovement(Vec3 deltaMovement) { this.deltaMovement = deltaMovement; }
    public float getYRot() { return yRot; }
    public void setYRot(float yRot) { this.yRot = yRot; }
    public float getXRot() { return xRot; }
    public void setXRot(float xRot) { this.xRot = xRot; }

    public Vec3 getViewVector(float partialTick) {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(-yRot);
        return new Vec3(Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void discard() { removed = true; }
    public boolean isAlive() { return !removed; }
    public boolean isAttackable() { return true; }
    public boolean hurtServer(ServerLevel level, DamageSource source, float amount) { return false; }
    public void igniteForSeconds(int seconds) { remainingFireTicks = Math.max(remainingFireTicks, seconds * 20); }
    public int getRemainingFireTicks() { return remainingFireTicks; }
    public boolean hasCustomName() { return customName != null; }
    public String getCustomName() { return customName; }
    public void setCustomName(String customName) { this.customName = customName; }

    // The rider sits on top of its vehicle.
    public void startRiding(Entity vehicle) {
        this.vehicle = vehicle;
        vehicle.passengers++;
        setPos(vehicle.getX(), vehicle.getY() + vehicle.type.height(), vehicle.getZ());
    }

    public void stopRiding() {
        if (vehicle != null) vehicle.passengers--;
        vehicle = null;
    }

    public Entity getVehicle() { return vehicle; }
    public boolean isVehicle() { return passengers > 0; }
    public void spawnAtLocation(ServerLevel level, ItemStack stack) { level.addFreshEntity(new ItemEntity(level, position, stack)); }
}

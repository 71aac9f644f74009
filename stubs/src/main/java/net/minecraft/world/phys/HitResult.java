// Stand-in for Minecraft.
package net.minecraft.world.phys;

/**
 * Minecraft splits this into block and entity subclasses.
 */
public record HitResult(Vec3 getLocation, Type getType) {
    public enum Type { MISS, BLOCK, ENTITY }
}

// Stand-in for Minecraft.
package net.minecraft.world.phys;

public class AABB {
    private final double[] min, max;

    /**
     * Unlike Minecraft, min and max are not sorted.
     */
    public AABB(double minX, double minY, double minZ, double maxX, double maxY, double maxZ) {
        min = new double[] {minX, minY, minZ};
        max = new double[] {maxX, maxY, maxZ};
    }

    public boolean intersects(AABB other) {
        for (int i = 0; i < 3; i++) if (min[i] >= other.max[i] || max[i] <= other.min[i]) return false;
        return true;
    }
}

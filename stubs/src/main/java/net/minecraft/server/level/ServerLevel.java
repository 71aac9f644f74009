// Stand-in for Minecraft.
package net.minecraft.server.level;

import java.util.*;
import java.util.function.Predicate;
import net.minecraft.core.BlockPos;
import net.minecraft.core.particles.ParticleTypes;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.*;
import net.minecraft.world.phys.*;

public class ServerLevel extends Level {
    public final Set<BlockPos> solidBlocks = new HashSet<>();
    private final List<Entity> entities = new ArrayList<>();
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server, ResourceKey<Level> dimension) { super(dimension); this.server = server; }

    public MinecraftServer getServer() { return server; }
    public DamageSource.Sources damageSources() { return DamageSource::new; }
    public void sendParticles(ParticleTypes type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {}
    public List<Entity> getAllEntities() { return entities.stream().filter(Entity::isAlive).toList(); }

    public boolean addFreshEntity(Entity entity) {
        if (entity instanceof ServerPlayer player) server.getPlayerList().getPlayers().add(player);
        return entities.add(entity);
    }

    public List<Entity> getEntities(Entity except, AABB area, Predicate<? super Entity> filter) {
        return getAllEntities().stream().filter(e -> e != except && e.getBoundingBox().intersects(area) && filter.test(e)).toList();
    }

    /**
     * Samples the ray every 0.01 blocks and hits only positions listed in solidBlocks; Minecraft
     * walks each block crossed and tests its shape.
     */
    public HitResult clip(ClipContext context) {
        Vec3 from = context.getFrom(), to = context.getTo();
        for (double step = 0; step < 1; step += 0.01 / from.distanceTo(to)) {
            Vec3 point = from.add(to.subtract(from).scale(step));
            if (solidBlocks.contains(BlockPos.containing(point))) return new HitResult(point, HitResult.Type.BLOCK);
        }
        return new HitResult(to, HitResult.Type.MISS);
    }

    public void tick() {
        getAllEntities().forEach(Entity::tick);
        entities.removeIf(entity -> !entity.isAlive());
    }
}

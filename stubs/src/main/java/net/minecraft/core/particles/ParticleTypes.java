// Stand-in for Minecraft: particles and sounds are the client's.
package net.minecraft.core.particles;

public class ParticleTypes {
    public static final ParticleTypes EXPLOSION_EMITTER = new ParticleTypes();
}

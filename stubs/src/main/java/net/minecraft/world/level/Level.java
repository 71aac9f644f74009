// Stand-in for Minecraft: a level that is not a ServerLevel is the client's.
package net.minecraft.world.level;

import net.minecraft.core.*;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.*;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.enchantment.Enchantment;

public class Level {
    public static final ResourceKey<Level> OVERWORLD = ResourceKey.create(null, Identifier.parse("overworld"));
    public static final ResourceKey<Level> NETHER = ResourceKey.create(null, Identifier.parse("the_nether"));
    /**
     * One static registry set is shared by every level, not held per server.
     */
    private static final Registry<Registry<?>> REGISTRIES = new Registry<>();
    private final ResourceKey<Level> dimension;

    static {
        Registry.register(REGISTRIES, Registries.ENCHANTMENT.identifier(), new Registry<>(id -> Registry.read("data/" + id.namespace() + "/enchantment/" + id.path() + ".json").findFirst().map(Enchantment::new).orElse(null)));
    }

    public Level(ResourceKey<Level> dimension) { this.dimension = dimension; }

    public ResourceKey<Level> dimension() { return dimension; }
    public boolean isClientSide() { return !(this instanceof ServerLevel); }
    public Registry<Registry<?>> registryAccess() { return REGISTRIES; }
    /**
     * Both playSound overloads do nothing; Minecraft plays or sends the sound.
     */
    public void playSound(Player player, BlockPos pos, SoundEvent sound, SoundSource source, float volume, float pitch) {}
    public void playSound(Player player, double x, double y, double z, SoundEvent sound, SoundSource source, float volume, float pitch) {}
}

// The start: a player on a happy ghast with a Happy Speed harness shoots a mob in the Nether.
package example;

import com.dortavel.happyghastfireball.HappyGhastFireballMod;

import net.minecraft.core.registries.Registries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.*;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.*;
import net.minecraft.world.level.Level;

public class Example {
    public final MinecraftServer server = new MinecraftServer();
    public final ServerLevel nether = server.getLevel(Level.NETHER);
    public final ServerPlayer player = new ServerPlayer(nether);
    public final LivingEntity ghast = spawn(EntityType.HAPPY_GHAST, 0, 0);
    public final LivingEntity mob = spawn(EntityType.ZOMBIE, 3, 20);

    public Example() {
        nether.addFreshEntity(player);
        player.startRiding(ghast);
        hold(Items.BLAZE_ROD);
        ItemStack harness = new ItemStack(Items.WHITE_HARNESS);
        nether.registryAccess().lookupOrThrow(Registries.ENCHANTMENT).get(HappyGhastFireballMod.HAPPY_SPEED_KEY).ifPresent(speed -> harness.enchant(speed, 3));
        ghast.setItemSlot(EquipmentSlot.BODY, harness);
    }

    public <T extends Entity> T spawn(EntityType<T> type, double y, double z) {
        T entity = type.create(nether);
        entity.setPos(0, y, z);
        nether.addFreshEntity(entity);
        return entity;
    }

    public void hold(Item item) { player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(item)); }

    public static void main(String[] args) {
        Example example = new Example();
        example.player.swing(InteractionHand.MAIN_HAND);
        example.server.tickServer();
        Entity fireball = example.nether.getAllEntities().get(3);
        for (int tick = 0; tick < 200 && fireball.isAlive(); tick++) example.server.tickServer();
        System.out.println("Happy ghast movement speed: " + example.ghast.getAttribute(Attributes.MOVEMENT_SPEED).getBaseValue());
        System.out.println("Fireball: " + fireball.getClass().getName());
        System.out.println("Mob health: " + example.mob.getHealth());
    }
}

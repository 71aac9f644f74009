// Stand-in for Minecraft.
package net.minecraft.world.entity.player;

import java.util.*;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.Prediction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.*;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public class Player extends LivingEntity {
    public boolean swinging;
    private final Inventory inventory = new Inventory();
    private final Abilities abilities = new Abilities();

    public Player(Level level) { super(EntityType.PLAYER, level); }

    public Inventory getInventory() { return inventory; }
    public Abilities getAbilities() { return abilities; }
    public ItemStack getItemInHand(InteractionHand hand) { return getItemBySlot(slot(hand)); }
    public void setItemInHand(InteractionHand hand, ItemStack stack) { setItemSlot(slot(hand), stack); }
    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }
    public void swing(InteractionHand hand) { swinging = true; }
    public boolean isSwinging() { return swinging; }
    /**
     * The stack lands at the player's position with both the flag and the prediction ignored;
     * Minecraft throws it forward from eye height.
     */
    public void drop(ItemStack stack, boolean throwRandomly, Prediction prediction) { spawnAtLocation((ServerLevel) level(), stack); }
    private static EquipmentSlot slot(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? EquipmentSlot.MAINHAND : EquipmentSlot.OFFHAND; }

    public static class Abilities {
        public boolean instabuild;
    }

    // 36 slots; stacks are not merged.
    public static class Inventory {
        private final List<ItemStack> items = new ArrayList<>();

        public boolean add(ItemStack stack) { return items.size() < 36 && items.add(stack); }
        public boolean contains(ItemStack stack) { return items.stream().anyMatch(item -> item.getItem() == stack.getItem()); }
    }
}

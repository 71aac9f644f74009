/*
 * Keeps the shared slot counter in step with the enchanting menu. A change in the menu's container
 * resets it to 0, so offers generated next are numbered from the first slot. A button click sets
 * it to the clicked option's id before the click is handled, so any enchantment list generated
 * during that click counts as that slot's.
 */
package com.dortavel.happyghastfireball.mixin;

import com.dortavel.happyghastfireball.util.EnchantingSlotTracker;

import net.minecraft.world.Container;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.EnchantmentMenu;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(EnchantmentMenu.class)
public abstract class EnchantmentMenuMixin {

    @Inject(method = "slotsChanged", at = @At("HEAD"))
    private void happyghastfireball$resetSlotTracker(Container container, CallbackInfo ci) {
        EnchantingSlotTracker.currentSlot = 0;
    }

    @Inject(method = "clickMenuButton", at = @At("HEAD"))
    private void happyghastfireball$setButtonSlotTracker(Player player, int id, CallbackInfoReturnable<Boolean> cir) {
        EnchantingSlotTracker.currentSlot = id;
    }
}

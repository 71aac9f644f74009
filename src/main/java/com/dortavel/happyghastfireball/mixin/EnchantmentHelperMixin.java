package com.dortavel.happyghastfireball.mixin;

import com.dortavel.happyghastfireball.HappyGhastFireballMod;
import com.dortavel.happyghastfireball.util.EnchantingSlotTracker;

import java.util.ArrayList;
import java.util.List;
import java.util.stream.Stream;

import net.minecraft.core.Holder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * Intercept enchantments generated for the Enchanting Table.
 * Assign Happy Speed levels by enchanting table slot.
 */
@Mixin(EnchantmentHelper.class)
public abstract class EnchantmentHelperMixin {

    /**
     * Runs after vanilla builds the offer list. Only Happy Speed entries are rebuilt, with a level
     * picked by slot; other entries keep their order.
     */
    @Inject(
            method = "getAvailableEnchantmentResults",
            at = @At("RETURN"),
            cancellable = true
    )
    private static void happyghastfireball$assignHappySpeedLevels(
            int level,
            ItemStack stack,
            Stream<Holder<Enchantment>> possibleEnchantments,
            CallbackInfoReturnable<List<EnchantmentInstance>> cir
    ) {
        List<EnchantmentInstance> list = cir.getReturnValue();
        // Each generated list uses up one slot index; EnchantmentMenuMixin resets or sets the counter.
        int slot = EnchantingSlotTracker.currentSlot++;
        // A null or empty result is returned unchanged.
        if (list == null || list.isEmpty()) return;

        List<EnchantmentInstance> newList = new ArrayList<>();

        for (EnchantmentInstance entry : list) {
            Holder<Enchantment> ench = entry.enchantment();
            if (ench.is(HappyGhastFireballMod.HAPPY_SPEED_KEY)) {

                // Assign level based on slot position
                int desiredLevel = 2;
                // Slot 0 gives level 2, slot 1 gives 4, and slot 2 or higher gives 6.
                if (slot == 1) {
                    desiredLevel = 4;
                } else if (slot >= 2) {
                    desiredLevel = 6;
                }

                newList.add(new EnchantmentInstance(ench, desiredLevel));

            } else {
                newList.add(entry);
            }
        }

        cir.setReturnValue(newList);
    }
}

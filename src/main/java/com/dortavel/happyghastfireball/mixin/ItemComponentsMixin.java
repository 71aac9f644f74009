/*
 * Adds an Enchantable component with value 15 to the component map of any registered item whose id
 * path ends in "_harness". Every other item's result is left unchanged. For a matching item, the
 * returned map is swapped for a rebuilt copy, unless the item already carries an Enchantable
 * component.
 */
package com.dortavel.happyghastfireball.mixin;

import net.minecraft.core.component.DataComponentMap;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.Identifier;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.enchantment.Enchantable;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

/**
 * For harness items whose id ends with "_harness", ensure they have an Enchantable component
 * so enchanting-table treats them as valid enchantable items.
 */
@Mixin(Item.class)
public abstract class ItemComponentsMixin {

    @Inject(method = "components", at = @At("RETURN"), cancellable = true)
    private void happyghastfireball$getHarnessComponents(CallbackInfoReturnable<DataComponentMap> cir) {
        Item item = (Item)(Object)this;

        Identifier idKey = BuiltInRegistries.ITEM.getKey(item);
        if (idKey == null) return;

        String path = idKey.getPath();
        // Only the path is checked, so items from any namespace qualify.
        if (!path.endsWith("_harness")) return;

        DataComponentMap current = cir.getReturnValue();
        if (current == null) return;

        // An existing enchantability is kept and never overwritten.
        if (current.get(DataComponents.ENCHANTABLE) != null) return;

        // addAll copies every existing component first, and then set adds the new one on top.
        DataComponentMap newComps = DataComponentMap.builder()
                .addAll(current)
                .set(DataComponents.ENCHANTABLE, new Enchantable(15))
                .build();

        cir.setReturnValue(newComps);
    }
}

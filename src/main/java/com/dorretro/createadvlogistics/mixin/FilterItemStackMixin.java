/*
 * Redirects Create's filter stack handling for this mod's package content filter. Both injections
 * run at the head of their target and are cancellable. Setting a return value skips the original
 * method, while falling through leaves Create's logic unchanged.
 */
package com.dorretro.createadvlogistics.mixin;

import com.simibubi.create.content.logistics.filter.FilterItemStack;
import com.dorretro.createadvlogistics.content.contentFilter.PackageContentFilter;
import com.dorretro.createadvlogistics.content.contentFilter.PackageContentFilterItemStack;
import com.dorretro.createadvlogistics.infra.setup.Registration;

import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import org.spongepowered.asm.mixin.Final;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.Shadow;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(value = FilterItemStack.class, remap = false)
public class FilterItemStackMixin
{
    @Final
    @Shadow
    private ItemStack filterItemStack;

    /**
     * The body only runs if the shadow fails to bind to the real method.
     */
    @Shadow
    private static void trimFilterTag(ItemStack filter)
    {
        throw new IllegalStateException("Mixin failed to shadow trimFilterTag");
    }

    @Inject(method = "of(Lnet/minecraft/world/item/ItemStack;)Lcom/simibubi/create/content/logistics/filter/FilterItemStack;", at = @At("HEAD"), cancellable = true)
    private static void of(ItemStack filter, CallbackInfoReturnable<FilterItemStack> cir)
    {
        // Both conditions must hold; other stacks go through the original factory.
        if (filter.m_41782_() && filter.m_150930_((Item) Registration.INSTANCE.getPACKAGE_CONTENT_FILTER().get())) {
            trimFilterTag(filter);
            // The tag is trimmed before the stack is wrapped, so the wrapper is built from the
            // trimmed stack.
            cir.setReturnValue(new PackageContentFilterItemStack(filter));
        }
    }

    @Inject(method = "isFilterItem", at = @At("HEAD"), cancellable = true)
    private void isFilterItem(CallbackInfoReturnable<Boolean> cir)
    {
        // Any other item falls through to the original check.
        if (filterItemStack.m_41720_() instanceof PackageContentFilter)
        {
            cir.setReturnValue(true);
        }
    }
}

// Stand-in for Create's FilterItem (as its list filter): stored items, a menu to edit them, a summary and a matcher.
package com.simibubi.create.content.logistics.filter;

import com.simibubi.create.AllDataComponents;
import java.util.*;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.network.chat.Component;
import net.minecraft.world.*;
import net.minecraft.world.entity.player.*;
import net.minecraft.world.flag.FeatureFlags;
import net.minecraft.world.inventory.*;
import net.minecraft.world.item.*;
import net.minecraft.world.item.component.ItemContainerContents;
import net.minecraft.world.level.Level;

public class FilterItem extends Item implements MenuProvider {
    private static final MenuType<FilterMenu> MENU =
            new MenuType<>((id, inv) -> new FilterMenu(FilterItem.MENU, id, inv, inv.player.getMainHandItem()), FeatureFlags.VANILLA_SET);

    public FilterItem(Properties properties) { super(properties.stacksTo(1)); }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        ItemStack held = player.getItemInHand(hand);
        if (player.isShiftKeyDown() || hand != InteractionHand.MAIN_HAND)
            return InteractionResultHolder.pass(held);
        if (!level.isClientSide)
            player.openMenu(this);
        return InteractionResultHolder.success(held);
    }

    @Override
    public void appendHoverText(ItemStack stack, TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        tooltip.addAll(makeSummary(stack));
    }

    public List<Component> makeSummary(ItemStack filter) {
        List<Component> list = new ArrayList<>();
        List<ItemStack> items = storedItems(filter);
        if (items.isEmpty())
            return list;
        boolean blacklist = filter.getOrDefault(AllDataComponents.FILTER_ITEMS_BLACKLIST, false);
        list.add(Component.translatable(blacklist ? "create.gui.filter.deny_list" : "create.gui.filter.allow_list"));
        for (ItemStack item : items)
            list.add(Component.literal("- ").append(item.getHoverName()));
        return list;
    }

    @Override
    public Component getDisplayName() { return getDescription(); }

    @Override
    public AbstractContainerMenu createMenu(int id, Inventory inv, Player player) {
        return new FilterMenu(MENU, id, inv, player.getMainHandItem());
    }

    public DataComponentType<?> getComponentType() { return AllDataComponents.FILTER_ITEMS; }

    public FilterItemStack makeStackWrapper(ItemStack filter) {
        return new FilterItemStack.ListFilterItemStack(filter);
    }

    public ItemStack[] getFilterItems(ItemStack stack) { return storedItems(stack).toArray(ItemStack[]::new); }

    static List<ItemStack> storedItems(ItemStack filter) {
        return filter.getOrDefault(AllDataComponents.FILTER_ITEMS, ItemContainerContents.EMPTY).stream().filter(s -> !s.isEmpty()).toList();
    }
}

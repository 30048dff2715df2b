// Stand-in for Create's RedstoneLinkNetworkHandler: per world, the link members grouped by frequency pair.
package com.simibubi.create.content.redstone.link;

import java.util.*;
import net.createmod.catnip.data.Couple;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.LevelAccessor;

public class RedstoneLinkNetworkHandler {
    private final Map<LevelAccessor, Map<Couple<Frequency>, Set<IRedstoneLinkable>>> networks = new WeakHashMap<>();

    public Set<IRedstoneLinkable> getNetworkOf(LevelAccessor world, IRedstoneLinkable actor) {
        return networks.computeIfAbsent(world, w -> new HashMap<>())
                .computeIfAbsent(actor.getNetworkKey(), k -> new LinkedHashSet<>());
    }

    public void addToNetwork(LevelAccessor world, IRedstoneLinkable actor) {
        getNetworkOf(world, actor).add(actor);
        updateNetworkOf(world, actor);
    }

    public void removeFromNetwork(LevelAccessor world, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = getNetworkOf(world, actor);
        network.remove(actor);
        if (network.isEmpty())
            networks.get(world).remove(actor.getNetworkKey());
        else
            updateNetworkOf(world, actor);
    }

    /**
     * Every live member with this frequency pair counts toward the strongest signal and receives
     * it, wherever it is, while Create also limits links to a configured range.
     */
    public void updateNetworkOf(LevelAccessor world, IRedstoneLinkable actor) {
        Set<IRedstoneLinkable> network = getNetworkOf(world, actor);
        int power = 0;
        for (Iterator<IRedstoneLinkable> it = network.iterator(); it.hasNext(); ) {
            IRedstoneLinkable other = it.next();
            if (!other.isAlive())
                it.remove();
            else
                power = Math.max(power, other.getTransmittedStrength());
        }
        for (IRedstoneLinkable other : network)
            if (other != actor && other.isListening())
                other.setReceivedStrength(power);
    }

    public static class Frequency {
        public static final Frequency EMPTY = new Frequency(ItemStack.EMPTY);
        private final ItemStack stack;

        private Frequency(ItemStack stack) { this.stack = stack; }

        public static Frequency of(ItemStack stack) {
            return stack.isEmpty() ? EMPTY : new Frequency(stack.copyWithCount(1));
        }

        public ItemStack getStack() { return stack; }

        @Override
        public boolean equals(Object o) {
            return o instanceof Frequency f && ItemStack.isSameItemSameComponents(stack, f.stack);
        }

        @Override
        public int hashCode() { return stack.getItem().hashCode(); }
    }
}

// Stand-in for Create's main class: its mod id and the redstone link network handler.
package com.simibubi.create;

import com.simibubi.create.content.redstone.link.RedstoneLinkNetworkHandler;
import net.minecraft.resources.ResourceLocation;

public class Create {
    public static final String ID = "create";
    public static final RedstoneLinkNetworkHandler REDSTONE_LINK_NETWORK_HANDLER = new RedstoneLinkNetworkHandler();

    public static ResourceLocation asResource(String path) { return ResourceLocation.fromNamespaceAndPath(ID, path); }
}

/*
 * Holds the one network channel for the mod and small helpers that send a message to the server,
 * to one player or to every client. The channel must be set up by register before any send does
 * anything.
 */
package com.dorretro.createadvlogistics.common.network

import com.dorretro.createadvlogistics.CreateAdvLogistics
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.network.simple.SimpleChannel

object Messages {

    /**
     * id returns the current counter and then raises it, so ids start at 0 and never repeat within
     * one run.
     */
    private var packetId = 0
    fun id() = packetId++

    var CHANNEL: SimpleChannel? = null

    fun register() {
        // The version checks accept any version string from either side.
        CHANNEL = NetworkRegistry.ChannelBuilder.named(CreateAdvLogistics.rl("messages"))
            .networkProtocolVersion { "1.0" }
            .clientAcceptedVersions { true }
            .serverAcceptedVersions { true }
            .simpleChannel()
    }

    // Nothing is sent while the channel is not registered yet
    fun <MSG> sendToServer(msg: MSG) { CHANNEL?.sendToServer(msg) }
    fun <MSG> sendToPlayer(msg: MSG, player: ServerPlayer) { CHANNEL?.send(PacketDistributor.PLAYER.with { player }, msg) }
    fun <MSG> sendToClients(msg: MSG) { CHANNEL?.send(PacketDistributor.ALL.noArg(), msg) }
}

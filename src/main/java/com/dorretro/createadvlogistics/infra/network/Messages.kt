/*
 * Holds one Forge network channel and routes messages through it to the server, to a single player
 * or to every client. register must run first: until then CHANNEL is null, and each send call does
 * nothing because of the safe call.
 */
package com.dorretro.createadvlogistics.infra.network

import com.dorretro.createadvlogistics.CreateAdvLogistics
import net.minecraft.server.level.ServerPlayer
import net.minecraftforge.network.NetworkRegistry
import net.minecraftforge.network.PacketDistributor
import net.minecraftforge.network.simple.SimpleChannel

object Messages {
    private var packetId = 0

    // Hands out sequential packet ids, starting at 0
    fun id(): Int = packetId++

    var CHANNEL: SimpleChannel? = null

    fun register() {
        CHANNEL = NetworkRegistry.ChannelBuilder.named(CreateAdvLogistics.rl("messages"))
            .networkProtocolVersion { "1.0" }
            .clientAcceptedVersions { true }
            .serverAcceptedVersions { true }
            .simpleChannel()
    }

    fun <MSG> sendToServer(msg: MSG) {
        CHANNEL?.sendToServer(msg)
    }

    fun <MSG> sendToPlayer(msg: MSG, player: ServerPlayer) {
        CHANNEL?.send(PacketDistributor.PLAYER.with { player }, msg)
    }

    fun <MSG> sendToClients(msg: MSG) {
        CHANNEL?.send(PacketDistributor.ALL.noArg(), msg)
    }
}

package com.dorretro.createadvlogistics

import net.minecraft.core.BlockPos
import net.minecraft.core.Direction
import net.minecraft.server.MinecraftServer
import net.minecraft.server.level.ServerPlayerGameMode
import net.minecraft.world.InteractionHand
import net.minecraft.world.InteractionResult
import net.minecraft.world.entity.player.Player
import net.minecraft.world.item.ItemStack
import net.minecraft.world.level.Level
import net.minecraft.world.phys.BlockHitResult
import net.minecraft.world.phys.Vec3
import net.neoforged.api.distmarker.Dist
import net.neoforged.fml.loading.StandInLauncher

/** Loads the mod once through the stand-in launcher and makes worlds and players for the tests. */
object TestWorld {
    /**
     * Loaded when TestWorld is first touched, so all test classes share one load, on the client
     * dist.
     */
    val mod: StandInLauncher.State = StandInLauncher.load(Dist.CLIENT)

    /** A server with the overworld and the nether. */
    fun server() = MinecraftServer().apply {
        createLevel(Level.OVERWORLD)
        createLevel(Level.NETHER)
    }

    fun player(level: Level, held: ItemStack = ItemStack.EMPTY, sneaking: Boolean = false) = Player(level).apply {
        setItemInHand(InteractionHand.MAIN_HAND, held)
        setShiftKeyDown(sneaking)
    }

    /** A right click on [face] of the block at [pos] with what the player holds, as the game handles it. */
    fun click(player: Player, pos: BlockPos, face: Direction = Direction.UP): InteractionResult =
        ServerPlayerGameMode(player).useItemOn(player.level(), player.mainHandItem, InteractionHand.MAIN_HAND,
            BlockHitResult(Vec3.atLowerCornerOf(pos), face, pos, false))

    /**
     * Runs [times] ticks, each told there is time left.
     */
    fun tick(server: MinecraftServer, times: Int = 1) = repeat(times) { server.tickServer { true } }
}

/*
 * Generates blockstate files for the redstone radio and the package wormhole, and points them at
 * existing hand-made models. For the radio, each block state gets one of four models, picked from
 * the facing and the POWERED flag, and then rotated on X and Y. The wormhole uses one model for
 * all of its states. getExistingFile checks through the ExistingFileHelper that each model file
 * exists, so a missing or renamed model makes generation fail.
 */
package com.dorretro.createadvlogistics.data

import com.simibubi.create.content.redstone.link.RedstoneLinkBlock
import com.dorretro.createadvlogistics.common.block.redstoneRadio.RedstoneRadio
import com.dorretro.createadvlogistics.common.setup.Registration
import net.minecraft.core.Direction
import net.minecraft.data.PackOutput
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.state.BlockState
import net.minecraftforge.client.model.generators.BlockStateProvider
import net.minecraftforge.client.model.generators.ConfiguredModel
import net.minecraftforge.client.model.generators.VariantBlockStateBuilder
import net.minecraftforge.common.data.ExistingFileHelper
import java.util.function.BiConsumer

class ModBlockStates(out: PackOutput, private val efh: ExistingFileHelper) :
        BlockStateProvider(out, "createadvlogistics", efh) {
    override fun registerStatesAndModels() {
        directionBlock(Registration.REDSTONE_RADIO.get()) { state, builder ->
            var variant = ""
            val facing = state.m_61143_(RedstoneLinkBlock.f_52588_)

            if (facing.m_122434_().m_122479_()) {
                variant += "_vertical"
            }

            val powered = state.m_61143_(RedstoneRadio.POWERED)
            if (powered) {
                variant += "_powered"
            }

            builder.modelFile(models().getExistingFile(modLoc("block/redstone_radio/radio" + variant)))

            // X rotation: UP is left as it is, DOWN is flipped by 180 and every other facing is
            // tipped by 270.
            when (facing) {
                Direction.UP -> {}
                Direction.DOWN -> builder.rotationX(180)
                else -> builder.rotationX(270)
            }

            // States that took the _vertical model turn by their facing's value; the others always
            // turn 180 on Y.
            if (facing.m_122434_().m_122479_()) {
                // toInt drops any fraction of the value.
                builder.rotationY(facing.m_122435_().toInt())
            }
            else {
                builder.rotationY(180)
            }
        }

        simpleBlock(
            Registration.PACKAGE_WORMHOLE.get(), models().getExistingFile(
                modLoc("block/package_wormhole/block")))
    }

    /**
     * Runs the callback once for each state of the block on a new ConfiguredModel builder and then
     * builds it. The callback only has to set the model file and the rotations.
     */
    private fun directionBlock(
        block: Block, model: BiConsumer<BlockState, ConfiguredModel.Builder<*>>
    ): VariantBlockStateBuilder {
        val builder = getVariantBuilder(block)
        builder.forAllStates { state ->
            val bld: ConfiguredModel.Builder<*> = ConfiguredModel.builder()
            model.accept(state, bld)
            bld.build()
        }
        return builder
    }
}

/*
 * Generates blockstate files that map each state of the radio, wormhole and splitter to existing
 * hand-made models. directionBlock wraps getVariantBuilder so a lambda can pick the model and
 * rotation for each state. The radio chooses among four model variants by orientation and power,
 * the wormhole uses one unrotated model, and the splitter turns one model by its horizontal
 * facing.
 */
package com.dorretro.createadvlogistics.infra.data

import com.simibubi.create.content.redstone.link.RedstoneLinkBlock
import com.dorretro.createadvlogistics.content.redstoneRadio.RedstoneRadio
import com.dorretro.createadvlogistics.infra.setup.Registration
import java.util.function.BiConsumer
import net.minecraft.core.Direction
import net.minecraft.data.PackOutput
import net.minecraft.world.level.block.Block
import net.minecraft.world.level.block.HorizontalDirectionalBlock
import net.minecraft.world.level.block.state.BlockState
import net.neoforged.neoforge.client.model.generators.BlockStateProvider
import net.neoforged.neoforge.client.model.generators.ConfiguredModel
import net.neoforged.neoforge.client.model.generators.VariantBlockStateBuilder
import net.neoforged.neoforge.common.data.ExistingFileHelper

class ModBlockStates(out: PackOutput, private val efh: ExistingFileHelper) :
    BlockStateProvider(out, "createadvlogistics", efh) {


    override fun registerStatesAndModels() {
        directionBlock(
            Registration.REDSTONE_RADIO.get()
        ) { state: BlockState, builder: ConfiguredModel.Builder<*> ->
            var variant = ""
            val facing = state.getValue(RedstoneLinkBlock.FACING)
            // Horizontal facings use the _vertical model and a powered state appends _powered. For
            // example, a powered east-facing radio gets radio_vertical_powered, while an unpowered
            // radio facing UP or DOWN gets plain radio.
            if (state.getValue(RedstoneLinkBlock.FACING).axis.isHorizontal) variant += "_vertical"
            if (state.getValue(RedstoneRadio.POWERED)) variant += "_powered"

            builder.modelFile(models().getExistingFile(modLoc("block/redstone_radio/radio" + variant)))

            // UP keeps the model as it is, DOWN flips it 180 degrees about X, and any horizontal
            // facing tilts it 270 degrees about X before the Y turn.
            when (facing) {
                Direction.UP -> {}
                Direction.DOWN -> builder.rotationX(180)
                else -> builder.rotationX(270)
            }
            // Vertical facings get a fixed 180 degree Y turn, while horizontal ones turn by the
            // facing's yaw, for example 270 for EAST and 180 for NORTH.
            if (facing.axis.isVertical) builder.rotationY(180)
            else builder.rotationY(facing.toYRot().toInt())
        }

        simpleBlock(
            Registration.PACKAGE_WORMHOLE.get(),
            models().getExistingFile(modLoc("block/package_wormhole/block"))
        )

        directionBlock(
            Registration.PACKAGE_SPLITTER.get()
        ) { state: BlockState, builder: ConfiguredModel.Builder<*> ->
            val facing = state.getValue(HorizontalDirectionalBlock.FACING)
            builder.modelFile(models().getExistingFile(modLoc("block/package_splitter/block")))

            // The Y rotation equals the facing yaw: SOUTH 0, WEST 90, NORTH 180, EAST 270.
            builder.rotationY(facing.toYRot().toInt())
        }
    }

    private fun directionBlock(
        block: Block,
        model: BiConsumer<BlockState, ConfiguredModel.Builder<*>>
    ): VariantBlockStateBuilder {
        val builder = getVariantBuilder(block)
        // forAllStates calls the lambda for every property combination. Each call starts from a
        // fresh ConfiguredModel builder, so a rotation set for one state never carries over to
        // another.
        builder.forAllStates { state: BlockState ->
            val bld = ConfiguredModel.builder()

            model.accept(state, bld)

            bld.build()
        }

        return builder
    }
}

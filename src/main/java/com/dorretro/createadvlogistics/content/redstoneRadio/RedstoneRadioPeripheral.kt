/*
 * Exposes RedstoneRadioBlockEntity to ComputerCraft as a generic peripheral, identified by the
 * mod's "redstone_radio" resource location. Each Lua function runs on the main thread and turns
 * its arguments into calls on the block entity. Digital calls map on and off to strengths 15 and 0
 * and read any level above 0 as on, while analogue calls pass the 0–15 strength through.
 */
package com.dorretro.createadvlogistics.content.redstoneRadio

import com.dorretro.createadvlogistics.CreateAdvLogistics
import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.peripheral.GenericPeripheral
import net.minecraft.core.registries.BuiltInRegistries
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items

class RedstoneRadioPeripheral : GenericPeripheral {

    override fun id(): String {
        return CreateAdvLogistics.rl("redstone_radio").toString()
    }

    @LuaFunction(mainThread = true)
    fun tune(be: RedstoneRadioBlockEntity, first: String, second: String) {
        // A string that cannot be parsed falls back to air, and SoftwareLinkBehaviour.setFrequency
        // turns air into an empty frequency slot.
        var firstId = ResourceLocation.tryParse(first)
        if (firstId == null) {
            firstId = BuiltInRegistries.ITEM.getKey(Items.AIR)
        }
        val firstStack = ItemStack(BuiltInRegistries.ITEM.get(firstId), 1)
        var secondId = ResourceLocation.tryParse(second)
        if (secondId == null) {
            secondId = BuiltInRegistries.ITEM.getKey(Items.AIR)
        }
        val secondStack = ItemStack(BuiltInRegistries.ITEM.get(secondId), 1)
        be.tune(firstStack, secondStack)
    }

    @LuaFunction(mainThread = true)
    fun setOutput(be: RedstoneRadioBlockEntity, on: Boolean) {
        // On sends full strength 15 and off sends 0.
        be.transmit(if (on) 15 else 0)
    }

    @LuaFunction(mainThread = true)
    fun getOutput(be: RedstoneRadioBlockEntity): Boolean {
        // Any level from 1 to 15 counts as on.
        return be.txSignal > 0
    }

    @LuaFunction(mainThread = true)
    fun getInput(be: RedstoneRadioBlockEntity): Boolean {
        return be.rxSignal > 0
    }

    /**
     * Each analogue function is registered under both spellings.
     */
    @LuaFunction(value = ["setAnalogOutput", "setAnalogueOutput"], mainThread = true)
    fun setAnalogOutput(be: RedstoneRadioBlockEntity, power: Int) {
        // Only 0 to 15 inclusive are accepted; for example 16 or -1 raises a LuaException before
        // transmit runs, so the output stays unchanged.
        if (!(0 <= power && power < 16)) throw LuaException("Expected a value between 0 and 15")
        be.transmit(power)
    }

    @LuaFunction(value = ["getAnalogOutput", "getAnalogueOutput"], mainThread = true)
    fun getAnalogOutput(be: RedstoneRadioBlockEntity): Int {
        return be.txSignal
    }

    @LuaFunction(value = ["getAnalogInput", "getAnalogueInput"], mainThread = true)
    fun getAnalogInput(be: RedstoneRadioBlockEntity): Int {
        return be.rxSignal
    }

}

/*
 * Exposes a RedstoneRadioBlockEntity to ComputerCraft as a generic peripheral whose id is built
 * from the mod's redstone_radio resource location. Each Lua function runs on the main thread and
 * works through the block entity. tune turns two item ids into the frequency pair, the output
 * setters call transmit, and the getters read txSignal or rxSignal. The boolean calls use 15 or 0
 * and test for a level above zero, while the analog calls pass raw 0–15 numbers and also answer to
 * the analogue spelling.
 */
package com.dorretro.createadvlogistics.common.block.redstoneRadio

import com.dorretro.createadvlogistics.CreateAdvLogistics

import dan200.computercraft.api.lua.LuaException
import dan200.computercraft.api.lua.LuaFunction
import dan200.computercraft.api.peripheral.GenericPeripheral

import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraftforge.registries.ForgeRegistries

class RedstoneRadioPeripheral : GenericPeripheral {
    override fun id(): String {
        return CreateAdvLogistics.rl("redstone_radio").toString()
    }

    @LuaFunction(mainThread = true)
    fun tune(be: RedstoneRadioBlockEntity, first: String, second: String) {
        val firstStack: ItemStack
        // A null registry result becomes the empty stack, which setFrequency treats as clearing
        // that half of the frequency.
        val temp = ForgeRegistries.ITEMS.getValue(ResourceLocation(first))
        firstStack = if (temp != null) ItemStack(temp, 1) else ItemStack.f_41583_
        val secondStack: ItemStack
        val temp2 = ForgeRegistries.ITEMS.getValue(ResourceLocation(second))
        secondStack = if (temp2 != null) ItemStack(temp2, 1) else ItemStack.f_41583_
        be.tune(firstStack, secondStack)
    }

    @LuaFunction(mainThread = true)
    fun setOutput(be: RedstoneRadioBlockEntity, on: Boolean) {
        // Boolean output is full strength or nothing, so a later getAnalogOutput returns 15 or 0.
        be.transmit(if (on) 15 else 0)
    }

    @LuaFunction(mainThread = true)
    fun getOutput(be: RedstoneRadioBlockEntity): Boolean {
        // True for any level from 1 to 15, so a value set as 4 through the analog call still reads
        // as on.
        return be.txSignal > 0
    }

    @LuaFunction(mainThread = true)
    fun getInput(be: RedstoneRadioBlockEntity): Boolean {
        return be.rxSignal > 0
    }

    @LuaFunction(mainThread = true, value = ["setAnalogOutput", "setAnalogueOutput"])
    fun setAnalogOutput(be: RedstoneRadioBlockEntity, power: Int) {
        // Out-of-range values raise a Lua error instead of being clamped; 16 or -1 reach Lua as an
        // error and leave txSignal unchanged.
        if (power < 0 || power > 15) throw LuaException("Expected a value between 0 and 15")
        be.transmit(power)
    }

    @LuaFunction(mainThread = true, value = ["getAnalogOutput", "getAnalogueOutput"])
    fun getAnalogOutput(be: RedstoneRadioBlockEntity): Int {
        return be.txSignal
    }

    @LuaFunction(mainThread = true, value = ["getAnalogInput", "getAnalogueInput"])
    fun getAnalogInput(be: RedstoneRadioBlockEntity): Int {
        return be.rxSignal
    }
}

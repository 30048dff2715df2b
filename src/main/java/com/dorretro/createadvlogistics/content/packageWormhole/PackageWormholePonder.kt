/*
 * Builds the in-game Ponder tutorial for the Package Wormhole. registerScenes attaches two
 * scripted scenes to the wormhole's registry id, and registerTags files that id under Create's
 * high-logistics tag. Each scene function wraps the given SceneBuilder in Create's
 * CreateSceneBuilder and then runs a timed script. Every idle call advances playback by that many
 * ticks, and overlays, section moves and block-entity edits take effect in call order. No wormhole
 * logic runs here: sending and receiving are shown by writing charge, target, held box and
 * animation fields straight into PackageWormholeBlockEntity instances inside the scene.
 */
package com.dorretro.createadvlogistics.content.packageWormhole

import com.simibubi.create.content.kinetics.chainConveyor.ChainConveyorBlockEntity
import com.simibubi.create.content.logistics.box.PackageItem
import com.simibubi.create.content.logistics.box.PackageStyles
import com.simibubi.create.content.logistics.packagePort.frogport.FrogportBlockEntity
import com.simibubi.create.foundation.ponder.CreateSceneBuilder
import com.simibubi.create.infrastructure.ponder.AllCreatePonderTags
import com.dorretro.createadvlogistics.infra.setup.Registration
import net.createmod.catnip.math.Pointing
import net.createmod.ponder.api.PonderPalette
import net.createmod.ponder.api.registration.PonderSceneRegistrationHelper
import net.createmod.ponder.api.registration.PonderTagRegistrationHelper
import net.createmod.ponder.api.scene.PonderStoryBoard
import net.createmod.ponder.api.scene.SceneBuilder
import net.createmod.ponder.api.scene.SceneBuildingUtil
import net.minecraft.core.Direction
import net.minecraft.core.Vec3i
import net.minecraft.resources.ResourceLocation
import net.minecraft.world.item.ItemStack
import net.minecraft.world.item.Items
import net.minecraft.world.phys.AABB

object PackageWormholePonder {

    fun registerScenes(helper: PonderSceneRegistrationHelper<ResourceLocation?>) {
        // Both storyboards share the HIGH_LOGISTICS tag, and each path string names the structure
        // its scene loads, so the block positions used in sameDim and interDim must match those
        // structures.
        helper.forComponents(Registration.PACKAGE_WORMHOLE.id)
            .addStoryBoard("package_wormhole/same_dim", PonderStoryBoard { sceneBuilder: SceneBuilder, sceneUtil: SceneBuildingUtil -> sameDim(sceneBuilder, sceneUtil) }, AllCreatePonderTags.HIGH_LOGISTICS)
            .addStoryBoard("package_wormhole/inter_dim", PonderStoryBoard { sceneBuilder: SceneBuilder, sceneUtil: SceneBuildingUtil -> interDim(sceneBuilder, sceneUtil) }, AllCreatePonderTags.HIGH_LOGISTICS)
    }

    fun registerTags(helper: PonderTagRegistrationHelper<ResourceLocation?>) {
        // Tagging the id here lists the wormhole under the same tag that the scenes registered
        // above are filed under.
        helper.addToTag(AllCreatePonderTags.HIGH_LOGISTICS).add(Registration.PACKAGE_WORMHOLE.id)
    }


    /**
     * Walks through placing and targeting a wormhole, charging it with pearls by hand and by belt,
     * sending an addressed package, and extracting it with a funnel and depot. It ends by feeding
     * and emptying both wormholes through Package Frogports next to a chain conveyor.
     */
    fun sameDim(builder: SceneBuilder, util: SceneBuildingUtil) {
        val scene = CreateSceneBuilder(builder)

        scene.title("package_wormhole_same_dim", "Sending packages with a Package Wormhole")
        scene.configureBasePlate(0, 0, 7)
        scene.showBasePlate()

        // Init positions
        val rxWormhole = util.grid().at(1, 2, 3)
        // The wormholes stand at y = 2, one block above these positions. The receiver is first
        // shown lowered onto y = 1 so it looks as if it is being placed before the blocks under it
        // appear.
        val rxWormholeInit = rxWormhole.below()
        val txWormhole = util.grid().at(5, 2, 3)
        val txWormholeInit = txWormhole.below()
        scene.idle(10)
        // moveSection with 0 ticks snaps the receiver one block down at once. The transmitter is
        // later merged into this same section, so it inherits the offset and both are raised
        // together.
        val rxWormholeL = scene.world().showIndependentSection(util.select().position(rxWormhole), Direction.DOWN)
        scene.world().moveSection(rxWormholeL, util.vector().of(0.0, -1.0, 0.0), 0)

        // Place the receiving wormhole
        scene.idle(25)
        scene.overlay().showText(70)
            .attachKeyFrame()
            .text("Place a Package Wormhole as a receiver")
            .pointAt(util.vector().centerOf(rxWormholeInit))
            .placeNearTarget()
        scene.idle(80)
        val wormholeItem = ItemStack(Registration.PACKAGE_WORMHOLE.get().asItem(), 1)
        scene.overlay().showControls(util.vector().topOf(rxWormholeInit), Pointing.DOWN, 50).rightClick().withItem(wormholeItem)
        scene.idle(5)

        // This is the unit box of (1, 1, 3), where the lowered receiver currently appears; the
        // blue outline marks it as the wormhole being right-clicked.
        val bb1: AABB = AABB(rxWormholeInit)
        scene.overlay()
            .chaseBoundingBoxOutline(PonderPalette.BLUE, txWormhole, bb1, 60)
        scene.idle(25)
        scene.overlay().showText(80)
            .text("Right-click an existing wormhole before placing it to set the target position")
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().centerOf(rxWormholeInit))
        scene.idle(40)
        // Merging into rxWormholeL places the transmitter at (5, 1, 3) as well, level with the
        // receiver.
        scene.world().showSectionAndMerge(util.select().position(txWormhole), Direction.DOWN, rxWormholeL)
        scene.idle(20)
        // Moving bb1 by 4 on x turns (1, 1, 3) into (5, 1, 3), so the two green outlines cover
        // both wormholes and the line joins their centres.
        scene.overlay()
            .chaseBoundingBoxOutline(PonderPalette.GREEN, rxWormhole, bb1.move(util.vector().of(4.0, 0.0, 0.0)), 40)
        scene.overlay()
            .chaseBoundingBoxOutline(PonderPalette.GREEN, txWormhole, bb1, 40)
        scene.overlay().showLine(PonderPalette.GREEN, util.vector().centerOf(rxWormholeInit), util.vector().centerOf(txWormholeInit), 40)
        scene.idle(60)
        // Raising by 1.25 and later lowering by 0.25 gives a net lift of exactly one block. This
        // returns both wormholes to y = 2, resting on the blocks revealed beneath them in between.
        scene.world().moveSection(rxWormholeL, util.vector().of(0.0, 1.25, 0.0), 15)
        scene.idle(10)
        scene.world().showSection(util.select().position(rxWormholeInit), Direction.NORTH)
        scene.idle(2)
        scene.world().showSection(util.select().position(txWormholeInit), Direction.NORTH)
        scene.idle(5)
        scene.world().moveSection(rxWormholeL, util.vector().of(0.0, -0.25, 0.0), 10)
        scene.idle(10)

        // Charge the transmitting wormhole
        scene.overlay().showControls(util.vector().topOf(txWormhole), Pointing.DOWN, 50).rightClick().withItem(ItemStack(Items.ENDER_PEARL, 1))
        scene.idle(30)
        scene.overlay().showText(30)
            .text("Recharge with Ender Pearls manually...")
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().topOf(txWormhole))
        scene.idle(30)

        val srcBelt = util.grid().at(5, 1, 0)
        val dstBelt = util.grid().at(5, 1, 2)
        // A cuboid from (5, 1, 0) spanning (0, 1, 2) covers x = 5, y = 1..2, z = 0..2. That is the
        // belt run plus the funnel at (5, 2, 2) that feeds the transmitter.
        val txBelts = util.select().cuboid(srcBelt, Vec3i(0, 1, 2))
        val funnel = util.grid().at(5, 2, 2)
        val txBeltsL = scene.world().showIndependentSection(txBelts, Direction.WEST)
        scene.overlay().showText(50)
            .text("...or through automation")
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().topOf(funnel))
        scene.world().setKineticSpeed(txBelts, 32f)
        scene.world().createItemOnBelt(srcBelt, Direction.UP, ItemStack(Items.ENDER_PEARL, 16))
        // The stack gets 28 ticks at speed 32 to travel from srcBelt to dstBelt. It is then
        // removed, and the funnel flaps inward so it reads as going into the wormhole.
        scene.idle(28)
        scene.world().removeItemsFromBelt(dstBelt)
        scene.world().flapFunnel(funnel, false)
        scene.idle(47)

        // The address is written onto a copy of the default box, and every later use copies it
        // again, so no two block entities share one stack instance.
        val packageStack: ItemStack = PackageStyles.getDefaultBox().copy()
        PackageItem.addAddress(packageStack, "Receiver")

        scene.overlay().showText(50)
            .text("Packages can be inserted manually or through automation")
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().centerOf(txWormhole))
        scene.world().createItemOnBelt(srcBelt, Direction.UP, packageStack.copy())
        scene.idle(28)
        scene.world().removeItemsFromBelt(dstBelt)
        scene.world().flapFunnel(funnel, false)
        // The transmitter gets 16 charge, the receiver's position and the scene level's dimension
        // before sendBox, setting directly the state that the earlier linking and charging steps
        // depict.
        scene.world().modifyBlockEntity(txWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setCharge(16)
            be.setTarget(rxWormhole)
            be.setTargetDim(scene.getScene().getWorld().dimension())
            be.sendBox(packageStack.copy(), false)
        }
        // The receiver only has its animation set to full length and outward direction here; its
        // held box is cleared further down, when the package is pulled out.
        scene.world().modifyBlockEntity(rxWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setAnimationTicks(PackageWormholeBlockEntity.ANIMATION_TICKS)
            be.setAnimationInward(false)
        }
        scene.idle(47)
        scene.overlay().showText(80)
            .text("If the sending wormhole has charge, the package will be teleported to the targeted wormhole.")
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().centerOf(rxWormhole))
        scene.idle(85)
        scene.rotateCameraY(30f)
        scene.idle(50)

        val rxFunnel = util.grid().at(2, 2, 3)
        val rxDepot = rxFunnel.below()
        // A cuboid from (2, 2, 3) spanning (0, -1, 0) selects the funnel and the depot beneath it
        // at (2, 1, 3).
        scene.world().showSectionAndMerge(util.select().cuboid(rxFunnel, Vec3i(0, -1, 0)), Direction.DOWN, txBeltsL)
        scene.overlay().showText(80)
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .placeNearTarget()
            .pointAt(util.vector().centerOf(rxFunnel))
            .text("Packages can be extracted manually or with automation.")
        scene.idle(20)
        // The package appears on the depot in the same tick that the receiver's held box is
        // emptied, so it is never shown in both places.
        scene.world().createItemOnBeltLike(rxDepot, Direction.UP, packageStack.copy())
        scene.world().flapFunnel(rxFunnel, true)
        scene.world().modifyBlockEntity(rxWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setHeldBox(ItemStack.EMPTY)
        }

        scene.idle(80)
        // Hiding the belt section also hides the funnel and depot, because they were merged into
        // it above.
        scene.world().hideIndependentSection(txBeltsL, Direction.UP)
        scene.idle(20)

        val conveyor = util.grid().at(3, 4, 5)
        val conveyorSelect = util.select().cuboid(conveyor, Vec3i(0, -3, 0))
        // The speed is set before the section is shown, so the conveyor is already running when it
        // appears.
        scene.world().setKineticSpeed(util.select().position(conveyor), -32f)
        val conveyorL = scene.world().showIndependentSection(conveyorSelect, Direction.DOWN)
        // Layer 3 includes the frogports at (1, 3, 3) and (5, 3, 3), directly above the two
        // wormholes.
        scene.world().showSectionAndMerge(util.select().layer(3), Direction.DOWN, conveyorL)
        scene.idle(20)

        val txFrogport = util.grid().at(5, 3, 3)
        val rxFrogport = util.grid().at(1, 3, 3)
        scene.overlay().showText(80)
            .attachKeyFrame()
            .colored(PonderPalette.BLUE)
            .text("Package Wormholes can also input or output from a Package Frogport on top of them.")
        // First round: the receiver frogport animates, and 20 ticks later the transmitter frogport
        // gets the package in slot 0 and the conveyor's looping list is emptied. Five ticks after
        // that the wormhole sends. The second round below repeats these steps but stops after the
        // conveyor is emptied.
        scene.world().modifyBlockEntity(
            rxFrogport, FrogportBlockEntity::class.java,
        ) { bee: FrogportBlockEntity -> bee.startAnimation(packageStack.copy(), true) }
        scene.idle(20)
        scene.world().modifyBlockEntity(
            txFrogport, FrogportBlockEntity::class.java
        ) { bee: FrogportBlockEntity ->
            bee.startAnimation(packageStack.copy(), false)
            bee.inventory.insertItem(0, packageStack.copy(), false)
        }
        scene.world().modifyBlockEntity(
            conveyor, ChainConveyorBlockEntity::class.java
        ) { bee: ChainConveyorBlockEntity -> bee.getLoopingPackages().clear() } //Hacky workaround.
        scene.idle(5)
        scene.world().modifyBlockEntity(txWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.sendBox(packageStack.copy(), false)
        }
        scene.idle(20)
        // The receiver is emptied in the same tick its frogport starts animating, showing the
        // package leaving the wormhole through the frogport.
        scene.world().modifyBlockEntity(rxWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setHeldBox(ItemStack.EMPTY)
        }
        scene.world().modifyBlockEntity(
            rxFrogport,
            FrogportBlockEntity::class.java
        ) { bee: FrogportBlockEntity -> bee.startAnimation(packageStack.copy(), true) }
        scene.idle(20)
        scene.world().modifyBlockEntity(
            txFrogport, FrogportBlockEntity::class.java
        ) { bee: FrogportBlockEntity ->
            bee.startAnimation(packageStack.copy(), false)
            bee.inventory.insertItem(0, packageStack.copy(), false)
        }
        scene.world().modifyBlockEntity(
            conveyor, ChainConveyorBlockEntity::class.java
        ) { bee: ChainConveyorBlockEntity -> bee.getLoopingPackages().clear() } //Hacky workaround.
    }

    /**
     * Shows a package jumping between two wormholes at opposite ends of the plate, at x = 0 and x
     * = 6, with the x = 3 column revealed between them.
     */
    fun interDim(builder: SceneBuilder, util: SceneBuildingUtil) {
        val scene = CreateSceneBuilder(builder)
        scene.title("package_wormhole_inter_dim", "Sending packages across dimensions with a Package Wormhole")

        scene.configureBasePlate(0, 0, 7)
        scene.showBasePlate()
        scene.world().showSection(util.select().layer(0), Direction.UP)

        // Column x = 3 is revealed one z slice at a time, but all slices appear in the same tick
        // because there is no idle between the calls.
        for (z in 0..6) {
            scene.world().showSection(util.select().column(3, z), Direction.UP)
        }

        scene.rotateCameraY(30f)
        scene.idle(40)
        scene.overlay().showText(100)
            .text("Packages can be teleported to a wormhole in a different dimension.")
            .colored(PonderPalette.BLUE)
        // These columns hold the receiver at (0, 1, 3) and the transmitter at (6, 1, 3).
        scene.world().showSection(util.select().column(0, 3), Direction.DOWN)
        scene.world().showSection(util.select().column(6, 3), Direction.DOWN)
        scene.idle(20)

        val rxWormhole = util.grid().at(0, 1, 3)
        val txWormhole = util.grid().at(6, 1, 3)
        // Unlike in sameDim, this package carries no address.
        val packageStack: ItemStack = PackageStyles.getDefaultBox().copy()

        scene.world().modifyBlockEntity(txWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setCharge(16)
            be.setTarget(rxWormhole)
            // The target dimension is the scene level's own dimension, the same value passed in
            // sameDim.
            be.setTargetDim(scene.getScene().getWorld().dimension())
            be.sendBox(packageStack.copy(), false)
        }
        scene.world().modifyBlockEntity(rxWormhole, PackageWormholeBlockEntity::class.java) { be: PackageWormholeBlockEntity ->
            be.setAnimationTicks(PackageWormholeBlockEntity.ANIMATION_TICKS)
            be.setAnimationInward(false)
        }

        // The final 80-tick idle holds the scene after the send while the wormhole animations run.
        scene.idle(80)
    }
}

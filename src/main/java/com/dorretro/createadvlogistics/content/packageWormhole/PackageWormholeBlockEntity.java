/*
 * Block entity that moves packages to another wormhole at a stored position and dimension. sendBox
 * checks the target through findTarget and the charge through hasCharge. It then appends a
 * one-count copy to the target's queue and starts the inward animation. On the server, tick moves
 * the head of the queue into heldBox and starts the outward animation, but only when no animation
 * runs and no box is held. animationTicks gates sending and receiving alike. write and read
 * persist this state, and client packets carry a computed status instead of the queue.
 */
package com.dorretro.createadvlogistics.content.packageWormhole;

import com.dorretro.createadvlogistics.CreateAdvLogistics;
import com.dorretro.createadvlogistics.infra.config.ServerConfig;
import com.dorretro.createadvlogistics.infra.setup.Registration;
import com.simibubi.create.api.equipment.goggles.IHaveGoggleInformation;
import com.simibubi.create.foundation.blockEntity.SmartBlockEntity;
import com.simibubi.create.foundation.blockEntity.behaviour.BlockEntityBehaviour;
import net.createmod.catnip.codecs.CatnipCodecUtils;
import net.createmod.catnip.nbt.NBTHelper;
import net.minecraft.core.BlockPos;
import net.minecraft.core.HolderLookup;
import net.minecraft.core.registries.Registries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.nbt.Tag;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.Mth;
import net.minecraft.world.Containers;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.neoforged.neoforge.capabilities.Capabilities;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;

import java.util.ArrayList;
import java.util.List;

/**
 * Sends one package at a time to the wormhole it is tuned to, paying one charge per package, and
 * holds what arrives until it is taken out.
 */
public class PackageWormholeBlockEntity extends SmartBlockEntity implements IHaveGoggleInformation {
    /**
     * Each animation lasts this many ticks; getBoxScale divides by it.
     */
    public static final int ANIMATION_TICKS = 20;

    /**
     * Exposed as the item handler on every side by registerCapabilities.
     */
    public final PackageWormholeItemHandler inventory = new PackageWormholeItemHandler(this);
    /**
     * A sending wormhole appends to this list directly in sendBox. Only this entity's server tick
     * drains it, one package each time heldBox is empty.
     */
    public List<ItemStack> queuedExitingPackages = new ArrayList<>();
    /**
     * While this is not empty, sendBox in other wormholes refuses to send here.
     */
    private ItemStack heldBox = ItemStack.EMPTY;
    /** The box shown shrinking while it is sent. */
    private ItemStack sentBox = ItemStack.EMPTY;
    /**
     * Sends left. sendBox lowers it by one per package only while the per-pearl config value is
     * non-zero.
     */
    private int charge;
    /**
     * Ticks left of the current animation, where 0 means idle. tick counts it down on both client
     * and server.
     */
    private int animationTicks;
    /**
     * True while sending, when the box shrinks; false while receiving, when it grows.
     */
    private boolean animationInward;
    /**
     * If either target field is null, the wormhole counts as untuned and findTarget returns null.
     */
    private BlockPos target;
    private ResourceKey<Level> targetDim;
    /** On a client, the status the server worked out and sent with its update data. */
    private String clientStatus = "status_invalid";

    public PackageWormholeBlockEntity(BlockPos pos, BlockState state) {
        super(Registration.INSTANCE.getPACKAGE_WORMHOLE_BE().get(), pos, state);
    }

    /**
     * Every side gets the same inventory; the side argument is not used.
     */
    public static void registerCapabilities(RegisterCapabilitiesEvent event) {
        event.registerBlockEntity(Capabilities.ItemHandler.BLOCK, Registration.INSTANCE.getPACKAGE_WORMHOLE_BE().get(),
            (be, side) -> be.inventory);
    }

    /**
     * No Create behaviours are added; all logic lives in tick and sendBox.
     */
    @Override
    public void addBehaviours(List<BlockEntityBehaviour> behaviours) {
    }

    public ItemStack getHeldBox() {
        return heldBox;
    }

    public void setHeldBox(ItemStack heldBox) {
        this.heldBox = heldBox;
    }

    public int getCharge() {
        return charge;
    }

    public void setCharge(int charge) {
        this.charge = charge;
    }

    public int getAnimationTicks() {
        return animationTicks;
    }

    public void setAnimationTicks(int animationTicks) {
        this.animationTicks = animationTicks;
    }

    public void setAnimationInward(boolean animationInward) {
        this.animationInward = animationInward;
    }

    public void setTarget(BlockPos target) {
        this.target = target;
    }

    public void setTargetDim(ResourceKey<Level> targetDim) {
        this.targetDim = targetDim;
    }

    /**
     * The config is read on every call. A value of 0 makes sends free.
     */
    private static int chargePerPearl() {
        return ServerConfig.Companion.get().getWormholeChargePerPearl().get();
    }

    /** The loaded wormhole this one is tuned to, or null where there is none or it may not be reached. */
    private PackageWormholeBlockEntity findTarget() {
        // Not yet in a level, or untuned: there is no target.
        if (level == null || target == null || targetDim == null)
            return null;
        Level targetLevel = level;
        // A target in another dimension is refused unless the interdimensional option is on. It is
        // then looked up through the server, which is null on a client, so a client finds no
        // cross-dimension target.
        if (!targetDim.equals(level.dimension())) {
            if (!ServerConfig.Companion.get().getWormholeAllowInterdimensional().get())
                return null;
            MinecraftServer server = level.getServer();
            targetLevel = server == null ? null : server.getLevel(targetDim);
        }
        // A target in an unloaded position counts as none instead of being read.
        if (targetLevel == null || !targetLevel.isLoaded(target))
            return null;
        BlockEntity be = targetLevel.getBlockEntity(target);
        // Any other block entity, or none, at the position also gives null.
        return be instanceof PackageWormholeBlockEntity wormhole ? wormhole : null;
    }

    private boolean hasCharge() {
        // With a cost of 0, sending works even at charge 0; otherwise at least 1 charge is needed.
        return chargePerPearl() == 0 || charge > 0;
    }

    /**
     * Queues one of the box at the target and plays the inward animation; with simulate true this only
     * tells whether it would.
     */
    public boolean sendBox(ItemStack box, boolean simulate) {
        // A wormhole still shrinking or growing a box refuses to send.
        if (animationTicks > 0)
            return false;
        PackageWormholeBlockEntity other = findTarget();
        // The target must be idle, with no held box and an empty queue. So a target has at most
        // one incoming package at a time.
        if (other == null || !other.heldBox.isEmpty() || !other.queuedExitingPackages.isEmpty())
            return false;
        if (!hasCharge())
            return false;
        // Simulation stops after every check and before any change.
        if (simulate)
            return true;
        // Only one item of the given stack goes; this method does not shrink the caller's stack.
        other.queuedExitingPackages.add(box.copyWithCount(1));
        // Marks the target as changed so its new queue is saved.
        other.setChanged();
        if (chargePerPearl() != 0)
            charge--;
        // A separate one-count copy is kept for the shrinking render.
        sentBox = box.copyWithCount(1);
        animationTicks = ANIMATION_TICKS;
        animationInward = true;
        // Saves the new state and syncs it, so clients run the same animation.
        notifyUpdate();
        return true;
    }

    @Override
    public void tick() {
        super.tick();
        // Counts down on both sides. While an animation runs, nothing else happens in that tick.
        if (animationTicks > 0) {
            animationTicks--;
            // The server syncs again when an animation ends, so clients get the idle state and a
            // fresh status.
            if (animationTicks == 0 && !level.isClientSide)
                notifyUpdate();
            return;
        }
        // Only the server pulls from the queue, and only once the previous box has been taken out.
        if (level.isClientSide || !heldBox.isEmpty() || queuedExitingPackages.isEmpty())
            return;
        // Index 0 holds the package that was queued first.
        heldBox = queuedExitingPackages.remove(0);
        animationTicks = ANIMATION_TICKS;
        animationInward = false;
        notifyUpdate();
    }

    public ItemStack getRenderedBox() {
        // While sending, heldBox may still hold an earlier arrival, so the render shows sentBox
        // instead. Otherwise it shows the held box.
        return animationTicks > 0 && animationInward ? sentBox : heldBox;
    }

    /** Shrinks from 1 to 0 over an inward animation and grows from 0 to 1 over an outward one. */
    public float getBoxScale(float partialTicks) {
        if (animationTicks == 0)
            return 1;
        // With 10 ticks left at partial 0, left is 10/20 = 0.5, so the scale is 0.5 in either
        // direction. With 10 ticks left at partial 0.5, left is 0.475, giving 0.475 inward and
        // 0.525 outward.
        float left = Mth.clamp((animationTicks - partialTicks) / ANIMATION_TICKS, 0, 1);
        return animationInward ? left : 1 - left;
    }

    @Override
    public void destroy() {
        super.destroy();
        // The queued packages drop first and the held box last. An empty held box produces no item
        // entity.
        List<ItemStack> drops = new ArrayList<>(queuedExitingPackages);
        drops.add(heldBox);
        for (ItemStack stack : drops)
            Containers.dropItemStack(level, worldPosition.getX(), worldPosition.getY(), worldPosition.getZ(), stack);
    }

    private String status() {
        // No target takes precedence over no charge, so an untuned, uncharged wormhole shows
        // status_invalid. The result is the suffix of a lang key.
        return findTarget() == null ? "status_invalid" : hasCharge() ? "status_valid" : "status_no_charge";
    }

    @Override
    public boolean addToGoggleTooltip(List<Component> tooltip, boolean isPlayerSneaking) {
        CreateAdvLogistics.Companion.lang().translate("package_wormhole.title").forGoggles(tooltip);
        // On a client, the status comes from the last update packet, where the server worked it
        // out.
        String status = level != null && level.isClientSide ? clientStatus : status();
        CreateAdvLogistics.Companion.lang()
            .translate("package_wormhole.status",
                CreateAdvLogistics.Companion.lang().translate("package_wormhole." + status).component())
            .forGoggles(tooltip);
        // Charge is shown as stored, even when the per-pearl cost is 0 and sends do not use it.
        CreateAdvLogistics.Companion.lang().translate("package_wormhole.charge_left", charge).forGoggles(tooltip);
        return true;
    }

    @Override
    protected void write(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.write(compound, registries, clientPacket);
        // saveOptional also writes empty stacks, and read's parseOptional turns them back into
        // EMPTY.
        compound.put("HeldBox", heldBox.saveOptional(registries));
        compound.put("SentBox", sentBox.saveOptional(registries));
        compound.putInt("Charge", charge);
        compound.putInt("AnimationTicks", animationTicks);
        compound.putBoolean("AnimationInward", animationInward);
        // Untuned fields are left out, and read turns missing keys back into null.
        if (target != null)
            compound.putLong("Target", target.asLong());
        if (targetDim != null)
            compound.putString("TargetDim", targetDim.location().toString());
        // Client packets carry the server's status in place of the queue, so clients never hold
        // the queued packages.
        if (clientPacket) {
            compound.putString("Status", status());
            return;
        }
        // Each stack is encoded with the item codec; a result that is not a compound is written as
        // an empty compound.
        compound.put("QueuedExitingPackages", NBTHelper.writeCompoundList(queuedExitingPackages,
            stack -> CatnipCodecUtils.encode(ItemStack.CODEC, registries, stack)
                .filter(CompoundTag.class::isInstance).map(CompoundTag.class::cast).orElse(new CompoundTag())));
    }

    @Override
    protected void read(CompoundTag compound, HolderLookup.Provider registries, boolean clientPacket) {
        super.read(compound, registries, clientPacket);
        heldBox = ItemStack.parseOptional(registries, compound.getCompound("HeldBox"));
        sentBox = ItemStack.parseOptional(registries, compound.getCompound("SentBox"));
        charge = compound.getInt("Charge");
        animationTicks = compound.getInt("AnimationTicks");
        animationInward = compound.getBoolean("AnimationInward");
        target = compound.contains("Target") ? BlockPos.of(compound.getLong("Target")) : null;
        ResourceLocation dim = ResourceLocation.tryParse(compound.getString("TargetDim"));
        // The dimension is kept only when the key exists and its text parses as a resource
        // location.
        targetDim = compound.contains("TargetDim") && dim != null ? ResourceKey.create(Registries.DIMENSION, dim) : null;
        // Client reads stop before the queue, which client packets do not carry, so the client's
        // list stays as it was.
        if (clientPacket) {
            clientStatus = compound.getString("Status");
            return;
        }
        // orElseThrow makes one stack that fails to decode fail the whole read.
        queuedExitingPackages = new ArrayList<>(NBTHelper.readCompoundList(compound.getList("QueuedExitingPackages", Tag.TAG_COMPOUND),
            tag -> CatnipCodecUtils.decode(ItemStack.CODEC, registries, tag).orElseThrow()));
    }
}

// Stand-in for the game's server player, with the actions a player takes as plain public methods.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.fabricmc.fabric.api.message.v1.ServerMessageEvents;
import net.minecraft.client.Minecraft;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.network.chat.PlayerChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.PlayerAdvancements;
import net.minecraft.server.network.ServerGamePacketListenerImpl;
import net.minecraft.stats.ServerStatsCounter;
import net.minecraft.stats.Stat;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.block.state.BlockState;

public class ServerPlayer extends Player {
	private final String name;
	private final MinecraftServer server;
	public final ServerGamePacketListenerImpl connection;
	private final PlayerAdvancements advancements;
	private final ServerStatsCounter stats = new ServerStatsCounter();
	/** Chat lines and system messages the player was shown, oldest first. */
	public final List<Component> receivedMessages = new ArrayList<>();
	/** The latest action-bar message. */
	public Component overlayMessage;
	/**
	 * Starts at 0 and changes only through setPermissionLevel; the game derives it from the
	 * server's operator list.
	 */
	private int permissionLevel;
	private int nextContainerId;

	public ServerPlayer(MinecraftServer server, ServerLevel level, String name) {
		super(EntityType.PLAYER, level);
		this.server = server;
		this.name = name;
		this.connection = new ServerGamePacketListenerImpl(this);
		this.advancements = new PlayerAdvancements(this);
	}

	@Override
	public ServerLevel level() {
		return (ServerLevel) super.level();
	}

	@Override
	public Component getName() {
		return Component.literal(name);
	}

	public int permissionLevel() {
		return permissionLevel;
	}

	public void setPermissionLevel(int permissionLevel) {
		this.permissionLevel = permissionLevel;
	}

	public PlayerAdvancements getAdvancements() {
		return advancements;
	}

	public ServerStatsCounter getStats() {
		return stats;
	}

	@Override
	public void awardStat(Stat<?> stat, int amount) {
		stats.increment(stat, amount);
	}

	public CommandSourceStack createCommandSourceStack() {
		return new CommandSourceStack(this);
	}

	// ---- messages ----

	public void sendSystemMessage(Component message) {
		sendSystemMessage(message, false);
	}

	public void sendSystemMessage(Component message, boolean overlay) {
		if (overlay) {
			overlayMessage = message;
		} else {
			receivedMessages.add(message);
		}
	}

	public void sendOverlayMessage(Component message) {
		sendSystemMessage(message, true);
	}

	// ---- menus ----

	public void openMenu(MenuProvider provider) {
		if (containerMenu != inventoryMenu) {
			closeContainer();
		}
		nextContainerId = nextContainerId % 100 + 1;
		AbstractContainerMenu menu = provider.createMenu(nextContainerId, getInventory(), this);
		if (menu == null) {
			return;
		}
		containerMenu = menu;
		// No packet is sent: the menu goes straight to the client object, and only when its player
		// is this one.
		Minecraft client = Minecraft.getInstance();
		if (client != null && client.player == this) {
			client.showMenu(menu, getInventory(), provider.getDisplayName());
		}
	}

	public void closeContainer() {
		containerMenu.removed(this);
		containerMenu = inventoryMenu;
		Minecraft client = Minecraft.getInstance();
		if (client != null && client.player == this) {
			client.setScreen(null);
		}
	}

	// ---- the player's actions ----

	/** Right-click with the item in hand: eat, drink or wear it (eating completes over the next ticks). */
	public InteractionResult useItem(InteractionHand hand) {
		return getItemInHand(hand).getItem().use(level(), this, hand);
	}

	/** Right-click a block: the block with the item, then the item on the block, then the bare block. */
	public InteractionResult useItemOn(InteractionHand hand, BlockPos pos) {
		// No sneaking check, and the item acts before the bare block; the game tries the bare
		// block before the item and skips block use for a sneaking player holding something.
		BlockState state = level().getBlockState(pos);
		ItemStack stack = getItemInHand(hand);
		if (!stack.isEmpty()) {
			InteractionResult result = state.getBlock().use(state, level(), pos, this, hand, true);
			if (result == InteractionResult.PASS) {
				result = stack.useOn(new UseOnContext(this, hand, pos));
			}
			if (result != InteractionResult.PASS) {
				return result;
			}
		}
		return state.getBlock().use(state, level(), pos, this, hand, false);
	}

	/** Right-click an entity. */
	public InteractionResult interactOn(Entity entity, InteractionHand hand) {
		return entity.interact(this, hand);
	}

	/** Says a line in chat: listeners may keep it; otherwise every player sees it. */
	public void chat(String text) {
		PlayerChatMessage message = PlayerChatMessage.unsigned(getUUID(), text);
		for (ServerMessageEvents.AllowChatMessage listener : ServerMessageEvents.ALLOW_CHAT_MESSAGE.listeners()) {
			// The third argument is null here; the game passes the message's chat type parameters.
			if (!listener.allowChatMessage(message, this, null)) {
				return;
			}
		}
		// Sent as a plain system line to each listed player; the game broadcasts a signed chat
		// message and then fires CHAT_MESSAGE, which never fires here.
		Component line = Component.literal("<" + name + "> " + text);
		server.getPlayerList().getPlayers().forEach(player -> player.sendSystemMessage(line));
	}

	/** Runs a command as this player, e.g. "/gingle_swarm"; returns its result. */
	public int runCommand(String command) {
		return server.getCommands().performPrefixedCommand(createCommandSourceStack(), command);
	}

	// ---- ticking ----

	@Override
	public void tick() {
		super.tick();
		if (!isAlive()) {
			return;
		}
		tickInventory(level());
		if (containerMenu != inventoryMenu) {
			if (containerMenu.stillValid(this)) {
				containerMenu.broadcastChanges();
			} else {
				closeContainer();
			}
		}
	}

	@Override
	protected void onDeathRemove() {
	}

	@Override
	public String toString() {
		return "ServerPlayer[" + name + "]";
	}
}

// Stand-in for Minecraft's ServerPlayer: it keeps the messages it is sent.
package net.minecraft.server.level;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.player.Player;

public class ServerPlayer extends Player {
    public final List<Component> overlayMessages = new ArrayList<>();
    public final List<Component> systemMessages = new ArrayList<>();

    public ServerPlayer(ServerLevel level) {
        super(level);
    }

    public void sendOverlayMessage(Component message) {
        overlayMessages.add(message);
    }

    /**
     * Minecraft's sends the message to the client; this stub only records it.
     */
    public void sendSystemMessage(Component message) {
        systemMessages.add(message);
    }
}

package wild.extras.net;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

import wild.extras.platform.Services;

/**
 * Server-to-client packet dispatch through the platform network service.
 */
public final class NetworkRegistration {

   private NetworkRegistration() {}

   public static void sendToPlayer(class_3222 player, class_8710 payload) {
      Services.NETWORK.sendToPlayer(player, payload);
   }
}

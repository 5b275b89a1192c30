/*
 * Declares how payloads are sent to one player or to the server.
 */
package wild.extras.platform;

import net.minecraft.class_3222;
import net.minecraft.class_8710;

public interface NetworkHelper {

   void sendToPlayer(class_3222 player, class_8710 payload);

   void sendToServer(class_8710 payload);
}

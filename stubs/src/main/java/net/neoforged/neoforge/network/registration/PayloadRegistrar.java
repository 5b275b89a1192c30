// Stand-in for NeoForge's PayloadRegistrar: each payload type's codec and handler, per direction.
package net.neoforged.neoforge.network.registration;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.class_2960;
import net.minecraft.class_8710;
import net.minecraft.class_9129;
import net.minecraft.class_9139;
import net.neoforged.neoforge.network.handling.IPayloadContext;
import net.neoforged.neoforge.network.handling.IPayloadHandler;

public class PayloadRegistrar {
    private static final Map<class_2960, Registration<?>> TO_CLIENT = new HashMap<>();
    private static final Map<class_2960, Registration<?>> TO_SERVER = new HashMap<>();

    public PayloadRegistrar optional() {
        // Unlike NeoForge, which returns a registrar whose payloads are optional for the
        // connection, this returns itself and changes nothing.
        return this;
    }

    public <T extends class_8710> PayloadRegistrar playToClient(class_8710.class_9154<T> type, class_9139<class_9129, T> codec, IPayloadHandler<T> handler) {
        TO_CLIENT.put(type.id(), new Registration<>(codec, handler));
        return this;
    }

    public <T extends class_8710> PayloadRegistrar playToServer(class_8710.class_9154<T> type, class_9139<class_9129, T> codec, IPayloadHandler<T> handler) {
        TO_SERVER.put(type.id(), new Registration<>(codec, handler));
        return this;
    }

    /** Encodes and decodes the payload with its type's codec, then hands it to its handler; an unregistered type fails. */
    @SuppressWarnings("unchecked")
    public static <T extends class_8710> T deliver(boolean toClient, T payload, IPayloadContext context) {
        Registration<T> registration = (Registration<T>) (toClient ? TO_CLIENT : TO_SERVER).get(payload.method_56479().id());
        if (registration == null) {
            throw new IllegalArgumentException("Payload type not registered: " + payload.method_56479().id());
        }
        T received = class_9129.roundTrip(registration.codec, payload);
        registration.handler.handle(received, context);
        return received;
    }

    private record Registration<T extends class_8710>(class_9139<class_9129, T> codec, IPayloadHandler<T> handler) {
    }
}

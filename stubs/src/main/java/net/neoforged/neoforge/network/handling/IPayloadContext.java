// Stand-in for NeoForge's IPayloadContext: the sending player; queued work runs at once.
package net.neoforged.neoforge.network.handling;

import java.util.concurrent.CompletableFuture;

import net.minecraft.class_1657;

public interface IPayloadContext {
    class_1657 player();

    default CompletableFuture<Void> enqueueWork(Runnable task) {
        // Runs inline on the calling thread; NeoForge queues it for the main thread.
        task.run();
        return CompletableFuture.completedFuture(null);
    }
}

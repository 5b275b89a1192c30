/*
 * Fills both fields while the class initializes, so a missing implementation fails that
 * initialization with an ExceptionInInitializerError wrapping the IllegalStateException.
 */
package wild.extras.platform;

import java.util.ServiceLoader;

/**
 * Loader-specific implementations of the platform abstractions, found through {@link ServiceLoader}.
 */
public final class Services {

   public static final PlatformHelper PLATFORM = load(PlatformHelper.class);
   public static final NetworkHelper NETWORK = load(NetworkHelper.class);

   private Services() {}

   private static <T> T load(Class<T> type) {
      // If several providers are registered, the first one the loader finds is used.
      return ServiceLoader.load(type, Services.class.getClassLoader()).findFirst()
         .orElseThrow(() -> new IllegalStateException("No implementation of " + type.getName()));
   }
}

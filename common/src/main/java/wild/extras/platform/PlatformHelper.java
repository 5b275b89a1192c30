package wild.extras.platform;

/**
 * Loader abstraction for common environment checks.
 */
public interface PlatformHelper {
   boolean isModLoaded(String modId);
}

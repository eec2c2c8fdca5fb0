/*
 * Holds the static hooks that the default onError, onDuration and onComplete methods of
 * PlayerListener forward to. Each shown body is empty, so these calls have no effect.
 */
package app.player;

public final class PlayerCallbacks {
    public static void notifyStart(AudioPlayer.PlayerListener listener) {
    }

    public static void notifyError(AudioPlayer.PlayerListener listener, String message) {
    }

    public static void notifyDuration(AudioPlayer.PlayerListener listener, int duration) {
    }

    public static void notifyComplete(AudioPlayer.PlayerListener listener) {
    }
}

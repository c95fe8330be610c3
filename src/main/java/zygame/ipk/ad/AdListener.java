/*
 * Callbacks the ad classes use to report a request, a show, an error, a dismissal and a click.
 * Every method is an empty default, so an implementation overrides only the events it needs.
 */
package zygame.ipk.ad;

/**
 * The game's listener for ad events. Every method does nothing unless overridden, so
 * {@code new AdListener() {}} is a listener that ignores every call.
 */
public interface AdListener {
    default void onShow() {
    }

    default void onDataResuest() {
    }

    default void onError(String reason) {
    }

    default void onDismissed() {
    }

    default void onClick() {
    }
}

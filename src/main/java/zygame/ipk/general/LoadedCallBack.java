/*
 * Result of BitmapDataHandler.loadImage, delivered once on the main thread: either the temporary
 * file's path or the failure text.
 */
package zygame.ipk.general;

/**
 * Told on the main thread how a download ended.
 */
public interface LoadedCallBack {
    void onError(String reason);

    void onComplete(String path);
}

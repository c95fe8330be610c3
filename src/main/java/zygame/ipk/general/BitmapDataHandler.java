/*
 * Copies the data behind a URL into a new temporary file on a worker thread. It reports the
 * outcome on the main thread through LoadedCallBack, so a callback may touch views directly.
 */
package zygame.ipk.general;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;

/**
 * Downloads an image into a temporary file.
 */
public class BitmapDataHandler {
    /**
     * Reads url (http, https, file or jar) on a background thread into a temporary file, then tells
     * callBack on the main thread the file's path or why reading failed.
     */
    public static void loadImage(final String url, final LoadedCallBack callBack) {
        // The handler is created on the calling thread but bound to the main looper. Both posts
        // below therefore run on the UI thread, whichever thread called loadImage.
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // try-with-resources closes the stream on success and on failure. Any exception, a
                // malformed URL or a missing file included, goes to the catch and becomes onError,
                // so each call posts exactly one of onComplete or onError.
                try (InputStream in = new URL(url).openStream()) {
                    // Each call makes a new uniquely named file; a null suffix gives the default
                    // .tmp suffix.
                    final File file = File.createTempFile("adimage", null);
                    Files.copy(in, file.toPath(), StandardCopyOption.REPLACE_EXISTING);
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onComplete(file.getPath());
                        }
                    });
                } catch (final Exception e) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            // The reason text is the exception's toString: its class name and, if
                            // present, its message.
                            callBack.onError(String.valueOf(e));
                        }
                    });
                }
            }
        }).start();
    }
}

package com.belnenia.utilities.imageloader;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import com.belnenia.di.locator.ServiceLocator;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.Response;

/**
 * Loads a picture from the web into an image view: the placeholder first, the picture once it
 * has arrived (resized and transformed as asked), the error picture when it can't be had.
 */
public final class ImageLoader2 {

    /**
     * Changes a loaded picture before it is shown (e.g. rounds its corners).
     */
    public interface Transformation {
        Bitmap transform(Bitmap source);
    }

    private static final ExecutorService LOADER = Executors.newFixedThreadPool(2);

    private ImageLoader2() {
    }

    public static Request load(String url) {
        return new Request(url);
    }

    /**
     * One picture to load.
     */
    public static final class Request {
        private final String url;
        private int placeholder;
        private int error;
        private int width;
        private int height;
        private Transformation transformation;
        private Runnable onSuccess;
        private Runnable onError;

        Request(String url) {
            this.url = url;
        }

        public Request placeholder(int resId) {
            placeholder = resId;
            return this;
        }

        public Request error(int resId) {
            error = resId;
            return this;
        }

        /**
         * Scales the picture to the view's size (the view scales it on this build).
         */
        public Request fit() {
            return this;
        }

        public Request resize(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public Request transform(Transformation transformation) {
            this.transformation = transformation;
            return this;
        }

        /**
         * Runs once the picture is shown.
         */
        public Request onSuccess(Runnable callback) {
            onSuccess = callback;
            return this;
        }

        /**
         * Runs when the picture can't be had.
         */
        public Request onError(Runnable callback) {
            onError = callback;
            return this;
        }

        public Request build() {
            return this;
        }

        public void into(ImageView view) {
            if (placeholder != 0) {
                view.setImageResource(placeholder);
            }
            if (url == null || url.isEmpty()) {
                if (error != 0) {
                    view.setImageResource(error);
                }
                if (onError != null) {
                    onError.run();
                }
                return;
            }
            Handler main = new Handler(Looper.getMainLooper());
            LOADER.execute(() -> {
                Bitmap bitmap = fetch(view);
                main.post(() -> {
                    if (bitmap != null) {
                        view.setImageBitmap(bitmap);
                        if (onSuccess != null) {
                            onSuccess.run();
                        }
                        return;
                    }
                    if (error != 0) {
                        view.setImageResource(error);
                    }
                    if (onError != null) {
                        onError.run();
                    }
                });
            });
        }

        private Bitmap fetch(ImageView view) {
            okhttp3.Request request = new okhttp3.Request.Builder().url(url).build();
            try (Response response = ServiceLocator.from(view.getContext()).getHttpClient().newCall(request).execute()) {
                if (!response.isSuccessful() || response.body() == null) {
                    return null;
                }
                Bitmap bitmap = BitmapFactory.decodeStream(response.body().byteStream());
                if (bitmap != null && width > 0 && height > 0) {
                    bitmap = Bitmap.createScaledBitmap(bitmap, width, height, true);
                }
                return bitmap != null && transformation != null ? transformation.transform(bitmap) : bitmap;
            } catch (Exception e) {
                return null;
            }
        }
    }
}

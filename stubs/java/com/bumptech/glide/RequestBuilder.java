// Stand-in for Glide's RequestBuilder (com.bumptech.glide): shows the placeholder at once, then
// decodes the local image (a video's first frame) or fetches the url off the main thread, and
// sets the bitmap on the main thread.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private final Object model;
    private int placeholderId;

    RequestBuilder(Object model) {
        this.model = model;
    }

    public RequestBuilder placeholder(int resourceId) {
        this.placeholderId = resourceId;
        return this;
    }

    public void into(final ImageView view) {
        if (placeholderId != 0) {
            view.setImageResource(placeholderId);
        } else {
            view.setImageDrawable(null);
        }
        // Earlier loads into the same view are not cancelled, so whichever finishes last shows;
        // Glide clears the view's previous request first.
        Glide.executor.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = load();
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        // A failed load leaves the placeholder in place.
                        if (bitmap != null) {
                            view.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
    }

    /**
     * Every call decodes or fetches again, and nothing is cached in memory or on disk as Glide
     * does; bitmaps keep their full size instead of being scaled to the view.
     */
    private Bitmap load() {
        try {
            if (model instanceof File) {
                return decodeFile(((File) model).getPath());
            }
            String string = model.toString();
            if (string.startsWith("http://") || string.startsWith("https://")) {
                return fetch(string);
            }
            return decodeFile(string);
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }

    private Bitmap decodeFile(String path) {
        if (!new File(path).isFile()) {
            return null;
        }
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap != null) {
            return bitmap;
        }
        // Not an image: a video shows its first frame.
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            return retriever.getFrameAtTime(0);
        } catch (RuntimeException e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (IOException | RuntimeException ignored) {
            }
        }
    }

    private Bitmap fetch(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            InputStream in = connection.getInputStream();
            try {
                byte[] buffer = new byte[8192];
                int count;
                while ((count = in.read(buffer)) != -1) {
                    bytes.write(buffer, 0, count);
                }
            } finally {
                in.close();
            }
            return BitmapFactory.decodeByteArray(bytes.toByteArray(), 0, bytes.size());
        } finally {
            connection.disconnect();
        }
    }
}

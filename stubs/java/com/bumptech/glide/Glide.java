// Stand-in for Glide (com.bumptech.glide.Glide): with(context) starts an image request; the loads
// run on a few background threads and the results are set on the main thread.
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class Glide {
    static final ExecutorService executor = Executors.newFixedThreadPool(3, new ThreadFactory() {
        @Override
        public Thread newThread(Runnable runnable) {
            Thread thread = new Thread(runnable, "glide-load");
            thread.setDaemon(true);
            return thread;
        }
    });

    private Glide() {
    }

    public static RequestManager with(Context context) {
        // This stub makes a new manager on each call, tied to no lifecycle, so its loads never
        // stop with the context.
        return new RequestManager();
    }
}

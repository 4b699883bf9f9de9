/*
 * Application class that lazily builds one HttpProxyCacheServer per process, caching into a
 * video-cache folder inside the external cache directory. getProxy casts the application context,
 * so this class must be the app's registered Application.
 */
package com.lordenor.myphotomydialer.sdkad;

import android.content.Context;

import androidx.multidex.MultiDexApplication;

import com.danikula.videocache.HttpProxyCacheServer;

import java.io.File;

public class AppController extends MultiDexApplication {
    private HttpProxyCacheServer proxy;

    public static HttpProxyCacheServer getProxy(Context context) {
        AppController app = (AppController) context.getApplicationContext();

        if (app.proxy == null) {
            app.proxy = app.newProxy();
        }

        return app.proxy;
    }

    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(this.getExternalCacheDir(), "video-cache"))
                .build();
    }
}

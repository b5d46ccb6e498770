package com.alibaba.android.arouter.launcher;

import android.app.Application;
import android.content.Context;

import com.alibaba.android.arouter.facade.Postcard;

/**
 * Stand-in for ARouter (com.alibaba:arouter-api). The real router finds its routes through classes
 * that its Gradle plugin generates, or by scanning the app's dex files, and needs the Jetifier;
 * none of that exists on this host. Here a route is an intent-filter action of the manifest: the
 * path "/home/route/IDENTIFY" is the action "home.route.IDENTIFY".
 */
public final class ARouter {
    private static final ARouter INSTANCE = new ARouter();
    private static Context sContext;

    public static void init(Application application) {
        sContext = application;
    }

    public static ARouter getInstance() {
        return INSTANCE;
    }

    public Postcard build(String path) {
        return new Postcard(sContext, path);
    }
}

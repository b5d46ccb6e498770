/*
 * Initialises the utility library, MMKV storage and ARouter when the process starts, before any
 * page uses them.
 */
package com.jalvivan.module_home;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.blankj.utilcode.util.Utils;
import com.tencent.mmkv.MMKV;

public class HomeApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        Utils.init(this);
        MMKV.initialize(this);
        ARouter.init(this);
    }
}

package com.alibaba.android.arouter.facade;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Bundle;
import android.util.Log;

/**
 * Stand-in for ARouter's Postcard (see ARouter): a route's path and the extras it carries.
 */
public final class Postcard {
    private final Context mContext;
    private final String mPath;
    private final Bundle mExtras = new Bundle();

    public Postcard(Context context, String path) {
        mContext = context;
        mPath = path;
    }

    public Postcard withString(String key, String value) {
        mExtras.putString(key, value);
        return this;
    }

    public Postcard withBoolean(String key, boolean value) {
        mExtras.putBoolean(key, value);
        return this;
    }

    public Postcard withInt(String key, int value) {
        mExtras.putInt(key, value);
        return this;
    }

    /**
     * Starts the activity that the app registers for the path, with the extras. A path that no
     * activity registers is logged and opens nothing.
     */
    public Object navigation() {
        Intent intent = new Intent(mPath.substring(1).replace('/', '.'))
                .setPackage(mContext.getPackageName())
                .putExtras(mExtras);
        ResolveInfo route = mContext.getPackageManager().resolveActivity(intent, 0);
        if (route == null) {
            Log.w("ARouter", "There is no route matched the path [" + mPath + "]");
            return null;
        }
        intent.setClassName(route.activityInfo.packageName, route.activityInfo.name);
        mContext.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        return null;
    }
}

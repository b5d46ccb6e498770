package com.wld.mycamerax.util;

import android.content.Context;

/**
 * Stand-in for MyCameraX's Tools (see CameraParam).
 */
public class Tools {
    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}

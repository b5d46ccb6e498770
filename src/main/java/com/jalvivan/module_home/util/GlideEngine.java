package com.jalvivan.module_home.util;

import com.huantansheng.easyphotos.engine.ImageEngine;

/**
 * The album's image engine. The album picks through the system's image picker, which shows its
 * own thumbnails, so there is nothing for it to load.
 */
public class GlideEngine implements ImageEngine {
    private static final GlideEngine INSTANCE = new GlideEngine();

    public static GlideEngine getInstance() {
        return INSTANCE;
    }
}

package com.huantansheng.easyphotos.engine;

/**
 * Stand-in for EasyPhotos' ImageEngine (see EasyPhotos). The stand-in album loads no thumbnails,
 * so it asks nothing of its engine.
 */
public interface ImageEngine {
}

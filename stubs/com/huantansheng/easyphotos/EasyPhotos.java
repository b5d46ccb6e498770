package com.huantansheng.easyphotos;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.FragmentActivity;

import com.blankj.utilcode.util.UriUtils;
import com.huantansheng.easyphotos.callback.SelectCallback;
import com.huantansheng.easyphotos.engine.ImageEngine;
import com.huantansheng.easyphotos.models.album.entity.Photo;

import java.io.File;
import java.util.ArrayList;

/**
 * Stand-in for the EasyPhotos album, which no registry here serves. The album is the system's
 * image picker; each picked picture is handed back as a Photo whose path is a file of it.
 */
public final class EasyPhotos {
    public static AlbumBuilder createAlbum(FragmentActivity activity, boolean isShowCamera, boolean isVideo, ImageEngine imageEngine) {
        return new AlbumBuilder(activity);
    }

    public static final class AlbumBuilder {
        private final FragmentActivity mActivity;
        private int mCount = 1;

        AlbumBuilder(FragmentActivity activity) {
            mActivity = activity;
        }

        public AlbumBuilder setCount(int count) {
            mCount = count;
            return this;
        }

        /**
         * Opens the picker. The system's picker hands back one picture, so any count gives at
         * most one photo; none gives onCancel.
         */
        public void start(SelectCallback callback) {
            @SuppressWarnings("unchecked")
            ActivityResultLauncher<Intent>[] launcher = new ActivityResultLauncher[1];
            launcher[0] = mActivity.getActivityResultRegistry().register("EasyPhotos", new ActivityResultContracts.StartActivityForResult(), result -> {
                launcher[0].unregister();
                Uri uri = result.getResultCode() == Activity.RESULT_OK && result.getData() != null ? result.getData().getData() : null;
                File file = uri == null || mCount < 1 ? null : UriUtils.uri2File(uri);
                if (file == null) {
                    callback.onCancel();
                } else {
                    ArrayList<Photo> photos = new ArrayList<>();
                    photos.add(new Photo(file.getAbsolutePath()));
                    callback.onResult(photos, false);
                }
            });
            launcher[0].launch(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*"));
        }
    }
}

package com.wld.mycamerax.util;

import android.app.Activity;
import android.content.Intent;

import com.wld.mycamerax.CameraActivity;

/**
 * Stand-in for the MyCameraX camera library, which no registry here serves; a camera is a device.
 * build() starts the stand-in camera screen for a result with the request code. Its shutter saves
 * a frame as JPEG at the picture path and returns the path under "picture_path_key". The mask and
 * focus settings shape the real camera's preview; the stand-in has none, so they are taken and
 * left unused.
 */
public class CameraParam {
    public static final String PICTURE_PATH_KEY = "picture_path_key";
    public static final String BACK_TEXT_KEY = "back_text_key";

    public static class Builder {
        private Activity mActivity;
        private String mBackText;
        private String mPicturePath;
        private int mRequestCode;

        public Builder setActivity(Activity activity) {
            mActivity = activity;
            return this;
        }

        public Builder setBackText(String backText) {
            mBackText = backText;
            return this;
        }

        public Builder setPicturePath(String picturePath) {
            mPicturePath = picturePath;
            return this;
        }

        public Builder setRequestCode(int requestCode) {
            mRequestCode = requestCode;
            return this;
        }

        public Builder setMaskMarginTop(int maskMarginTop) {
            return this;
        }

        public Builder setMaskRatioW(int maskRatioW) {
            return this;
        }

        public Builder setMaskRatioH(int maskRatioH) {
            return this;
        }

        public Builder setShowFocusTips(boolean showFocusTips) {
            return this;
        }

        public Builder setFocusFailTips(String focusFailTips) {
            return this;
        }

        public Builder setFocusSuccessTips(String focusSuccessTips) {
            return this;
        }

        public Builder setFocusViewTime(int focusViewTime) {
            return this;
        }

        public Builder setFocusViewColor(int focusViewColor) {
            return this;
        }

        public CameraParam build() {
            mActivity.startActivityForResult(new Intent(mActivity, CameraActivity.class)
                    .putExtra(PICTURE_PATH_KEY, mPicturePath)
                    .putExtra(BACK_TEXT_KEY, mBackText), mRequestCode);
            return new CameraParam();
        }
    }
}

/*
 * Shows a flat-colored preview with a shutter and a back button; the shutter writes a 640x640 JPEG
 * of that color to the picture path and returns the path with RESULT_OK, while back finishes
 * without setting a result.
 */
package com.wld.mycamerax;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.wld.mycamerax.util.CameraParam;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Stand-in camera screen (see CameraParam): a preview with no sensor behind it, a shutter and a
 * back button. The shutter saves the preview as a JPEG frame at the picture path and returns the
 * path; back returns nothing.
 */
public class CameraActivity extends Activity {
    private static final int PREVIEW_COLOR = Color.rgb(0x55, 0x6B, 0x2F);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String picturePath = getIntent().getStringExtra(CameraParam.PICTURE_PATH_KEY);
        String backText = getIntent().getStringExtra(CameraParam.BACK_TEXT_KEY);
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        View preview = new View(this);
        preview.setBackgroundColor(PREVIEW_COLOR);
        layout.addView(preview, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> takePicture(picturePath));
        layout.addView(shutter);
        Button back = new Button(this);
        back.setText(backText == null ? "返回" : backText);
        back.setOnClickListener(v -> finish());
        layout.addView(back);
        setContentView(layout);
    }

    private void takePicture(String picturePath) {
        Bitmap frame = Bitmap.createBitmap(640, 640, Bitmap.Config.ARGB_8888);
        new Canvas(frame).drawColor(PREVIEW_COLOR);
        try (FileOutputStream out = new FileOutputStream(picturePath)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Toast.makeText(this, "保存照片失败", Toast.LENGTH_SHORT).show();
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CameraParam.PICTURE_PATH_KEY, picturePath));
        finish();
    }
}

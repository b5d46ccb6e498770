/*
 * Shows a dialog with a two-item list and forwards the tapped item to the listener: the first item
 * to onTakePic, the second to onLocalPic. setListener returns the dialog so that show can be
 * chained onto it.
 */
package com.jalvivan.module_home.dialog;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

/**
 * Asks where the picture to identify comes from: the camera or the album.
 */
public class PicSourceDialog extends DialogFragment {
    private PicSourceDialogListener mListener;

    public interface PicSourceDialogListener {
        void onTakePic();

        void onLocalPic();
    }

    public PicSourceDialog setListener(PicSourceDialogListener listener) {
        mListener = listener;
        return this;
    }

    public void show(FragmentManager manager) {
        show(manager, "PicSourceDialog");
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        return new AlertDialog.Builder(requireContext())
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) -> {
                    // which is the index of the tapped item. Only 0 and 1 exist, so every index
                    // other than 0 means the album.
                    if (which == 0) {
                        // mListener must be set before the user taps, or this throws
                        // NullPointerException.
                        mListener.onTakePic();
                    } else {
                        mListener.onLocalPic();
                    }
                })
                .create();
    }
}

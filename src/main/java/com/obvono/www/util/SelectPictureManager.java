/*
 * Walks a picture through up to two activity results. The sheet launches the camera or gallery,
 * onActivityResult turns the result into a file under the cache camera folder, handleSource may
 * launch a crop into another new file, and deliver hands the final absolute path to the listener.
 * cameraFile and cropFile carry state from each launch to its result, so a second launch before
 * the first result returns overwrites them. Failures reach throwError instead of propagating.
 */
package com.obvono.www.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;

import com.obvono.www.R;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Bottom sheet offering camera or gallery; the chosen picture is copied into the app cache dir,
 * optionally cropped with the system crop activity, and its path handed to the listener. The
 * hosting activity must forward onActivityResult.
 */
public class SelectPictureManager {
    /**
     * Request codes that onActivityResult uses to tell the three results apart; other codes are
     * ignored.
     */
    private static final int REQUEST_CAMERA = 0x301;
    private static final int REQUEST_GALLERY = 0x302;
    private static final int REQUEST_CROP = 0x303;

    private final Activity activity;
    private PictureSelectListener listener;
    /**
     * Read when a camera or gallery result arrives, not when the sheet opens, so a change in
     * between still applies.
     */
    private boolean needCrop;
    private File cameraFile;
    private File cropFile;

    public SelectPictureManager(Activity activity) {
        this.activity = activity;
    }

    public void setPictureSelectListener(PictureSelectListener listener) {
        this.listener = listener;
    }

    public void setNeedCrop(boolean needCrop) {
        this.needCrop = needCrop;
    }

    public void showSelectPicturePopupWindow() {
        final Dialog dialog = new Dialog(activity, R.style.ActionSheetDialogStyle);
        View view = LayoutInflater.from(activity).inflate(R.layout.select_picture_pop, null);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        view.findViewById(R.id.take_photo_tv).setOnClickListener(v -> {
            dialog.dismiss();
            takePhoto();
        });
        view.findViewById(R.id.pick_photo_tv).setOnClickListener(v -> {
            dialog.dismiss();
            pickPhoto();
        });
        view.findViewById(R.id.cancel_photo_tv).setOnClickListener(v -> dialog.dismiss());
        dialog.show();
    }

    private void takePhoto() {
        try {
            // A timestamped name gives each shot a new file, created empty beforehand so the
            // camera app can write into it through the provider uri.
            cameraFile = newCacheFile("IMG_" + System.currentTimeMillis() + ".jpg");
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, uriFor(cameraFile));
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            activity.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            error(e);
        }
    }

    private void pickPhoto() {
        try {
            Intent intent = new Intent(Intent.ACTION_PICK);
            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
            activity.startActivityForResult(intent, REQUEST_GALLERY);
        } catch (Exception e) {
            error(e);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or failed results return with no listener call.
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        try {
            if (requestCode == REQUEST_CAMERA) {
                handleSource(cameraFile);
            } else if (requestCode == REQUEST_GALLERY) {
                if (data == null || data.getData() == null) {
                    throw new IOException("no picture returned");
                }
                // The picked content is copied into an app cache file so that cropping and the
                // listener work from a plain file path.
                File file = newCacheFile("PICK_" + System.currentTimeMillis() + ".jpg");
                InputStream in = activity.getContentResolver().openInputStream(data.getData());
                if (in == null) {
                    throw new IOException("cannot open " + data.getData());
                }
                // Try-with-resources closes both streams even if the copy fails midway.
                try (InputStream input = in; OutputStream out = new FileOutputStream(file)) {
                    byte[] buffer = new byte[8192];
                    int n;
                    while ((n = input.read(buffer)) != -1) {
                        out.write(buffer, 0, n);
                    }
                }
                handleSource(file);
            } else if (requestCode == REQUEST_CROP) {
                // The crop activity wrote into cropFile, so the returned intent is not read.
                deliver(cropFile);
            }
        } catch (Exception e) {
            error(e);
        }
    }

    /**
     * Crops source when asked and a crop activity exists, otherwise delivers it as it is.
     */
    private void handleSource(File source) throws IOException {
        // Null when a camera result arrives but takePhoto never prepared a file.
        if (source == null) {
            throw new IOException("no picture file");
        }
        if (!needCrop) {
            deliver(source);
            return;
        }
        // The crop writes to its own new file, leaving the source untouched.
        cropFile = newCacheFile("crop_" + System.currentTimeMillis() + ".jpg");
        Uri output = uriFor(cropFile);
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uriFor(source), "image/*");
        intent.putExtra("crop", "true");
        // Asks the crop activity to write into the output uri instead of returning the image
        // inside the result intent.
        intent.putExtra("return-data", false);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        // ClipData makes the grant flags cover the output uri as well as the source
        intent.setClipData(ClipData.newRawUri(MediaStore.EXTRA_OUTPUT, output));
        intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        // Without a crop handler, the uncropped source is delivered instead of failing.
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            deliver(source);
            return;
        }
        activity.startActivityForResult(intent, REQUEST_CROP);
    }

    private File newCacheFile(String name) throws IOException {
        File dir = new File(activity.getCacheDir(), "camera");
        // Creates the camera folder on first use; if that fails, the pick aborts with an
        // IOException.
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        File file = new File(dir, name);
        if (!file.exists() && !file.createNewFile()) {
            throw new IOException("cannot create " + file);
        }
        return file;
    }

    private Uri uriFor(File file) {
        // The authority is the package name plus .fileprovider; a FileProvider declared with that
        // authority must cover the cache camera folder, or this throws.
        return FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
    }

    private void deliver(File file) throws IOException {
        if (file == null) {
            throw new IOException("no picture file");
        }
        // Without a listener, the path is silently dropped.
        if (listener != null) {
            listener.onPictureSelect(file.getAbsolutePath());
        }
    }

    private void error(Exception e) {
        if (listener != null) {
            listener.throwError(e);
        }
    }

    /**
     * Success gives the final absolute path and failure gives the exception; cancelled results
     * call neither.
     */
    public interface PictureSelectListener {
        void onPictureSelect(String photoPath);

        void throwError(Exception e);
    }
}

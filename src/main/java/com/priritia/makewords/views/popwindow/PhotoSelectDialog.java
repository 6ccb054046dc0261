/*
 * Offers a picture-source choice through an AlertDialog list and hands the chosen action to the
 * TakePhoto instance taken from the caller's result listener. Callers configure a Builder, call
 * create(), which runs the constructor, then call show(). The constructor sets compression and
 * take-photo options on that TakePhoto, builds the item list for the running API level, and maps
 * each tapped index to an album pick, a camera capture or the cancel path. The Builder's crop,
 * square and limit settings are read only when an item is tapped. The cancel listener is shared by
 * the cancel item and the Back key.
 */
package com.priritia.makewords.views.popwindow;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.view.KeyEvent;

import androidx.appcompat.app.AlertDialog;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.uitl.CropConfigUtils;
import com.priritia.makewords.utils.FileUtils;
import com.priritia.makewords.utils.StringUtils;

public class PhotoSelectDialog {

    private Uri imageUri;

    private AlertDialog mDialog;

    private PhotoSelectDialog(Context context, TakePhoto.TakeResultListener takePhotoListener, Builder builder) {
        // The capture target is made once per dialog, named by the current millisecond time plus
        // ".jpg" under the "photo" disk cache folder; only the capture branches use it.
        imageUri = Uri.fromFile(FileUtils.createDiskCacheDir(context, "photo", System.currentTimeMillis() + ".jpg"));

        // Compression and take-photo options are set on this TakePhoto before any item can be
        // tapped, so each pick or capture started below uses them.
        TakePhoto takePhoto = takePhotoListener.getTakePhoto();
        CropConfigUtils.getInstance().configCompress(takePhoto);
        CropConfigUtils.getInstance().configTakePhotoOption(takePhoto);

        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(context);
        // Above API 29 only the album is offered, without camera capture
        String[] titles;
        // The item array and the index checks in the click handler must test the same API
        // condition, because "which" is a position in this array.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            titles = new String[]{"相册", "取消"};
        } else {
            titles = new String[]{"相册", "拍照", "取消"};
        }

        mDialog = dialogBuilder
                .setTitle(builder.getTitle())
                .setItems(titles, (dialog, which) -> {
                    dialog.dismiss();
                    // Above API 29 index 1 is the cancel item; otherwise index 1 is capture and
                    // index 2 is cancel. For example, tapping the second item on API 30 takes the
                    // cancel path, and on API 28 it starts a camera capture into imageUri.
                    if (Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
                        if (which == 0) {
                            if (!builder.isCrop) {
                                // Limit is a plain int field, so if setLimit was never called the
                                // pick is asked for with a limit of 0.
                                takePhoto.onPickMultiple(builder.getLimit());
                            } else {
                                // Crop options come from CropConfigUtils with the square flag; the
                                // same call is used for album crop and capture crop.
                                takePhoto.onPickMultipleWithCrop(builder.getLimit(), CropConfigUtils.getInstance().getCropOptions(builder.isSquare));
                            }
                        } else if (which == 1) {
                            if (builder.getOnCancelClickListener() != null) {
                                builder.getOnCancelClickListener().onCancelClicked();
                            } else {
                                mDialog.dismiss();
                            }
                        }
                    } else {
                        if (which == 0) {
                            if (!builder.isCrop) {
                                takePhoto.onPickMultiple(builder.getLimit());
                            } else {
                                takePhoto.onPickMultipleWithCrop(builder.getLimit(), CropConfigUtils.getInstance().getCropOptions(builder.isSquare));
                            }
                        } else if (which == 1) {
                            if (!builder.isCrop) {
                                takePhoto.onPickFromCapture(imageUri);
                            } else {
                                takePhoto.onPickFromCaptureWithCrop(imageUri, CropConfigUtils.getInstance().getCropOptions(builder.isSquare));
                            }
                        } else if (which == 2) {
                            if (builder.getOnCancelClickListener() != null) {
                                builder.getOnCancelClickListener().onCancelClicked();
                            } else {
                                mDialog.dismiss();
                            }
                        }
                    }
                })
                .create();
        // With a cancel listener, the release of Back dismisses the dialog and is handed to that
        // listener once, as the 取消 item is. Without one, or on the press, returning false leaves
        // Back to the dialog's default handling.
        mDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (dialog != null && keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                if (builder.getOnCancelClickListener() != null) {
                    dialog.dismiss();
                    builder.getOnCancelClickListener().onCancelClicked();
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }
        });
        // Touches outside are ignored, so the dialog closes only through an item or the Back key.
        mDialog.setCanceledOnTouchOutside(false);
    }

    public void show() {
        if (mDialog != null) {
            mDialog.show();
        }
    }

    /**
     * Collects the dialog's settings; the dialog reads isCrop and isSquare straight from its
     * fields and the rest through getters.
     */
    public static class Builder {

        private String title;
        private boolean isCrop;
        private int limit;
        private boolean isSquare;
        private Context context;
        private TakePhoto.TakeResultListener takeResultListener;
        private OnCancelClickListener onCancelClickListener;

        public Builder(Context context, TakePhoto.TakeResultListener takePhotoListener) {
            this.context = context;
            takeResultListener = takePhotoListener;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public String getTitle() {
            // An empty or unset title falls back to the default "选择图片" heading.
            return StringUtils.isEmpty(title) ? "选择图片" : title;
        }

        public boolean isCrop() {
            return isCrop;
        }

        public Builder setCrop(boolean isCrop) {
            this.isCrop = isCrop;
            return this;
        }

        public int getLimit() {
            return limit;
        }

        public Builder setLimit(int limit) {
            this.limit = limit;
            return this;
        }

        public boolean isSquare() {
            return isSquare;
        }

        public Builder setSquare(boolean square) {
            isSquare = square;
            return this;
        }

        /**
         * Each call builds a new dialog with its own capture file and its own AlertDialog.
         */
        public PhotoSelectDialog create() {
            return new PhotoSelectDialog(context, takeResultListener, this);
        }

        /**
         * Private, so only this class and the enclosing dialog can read the listener.
         */
        private OnCancelClickListener getOnCancelClickListener() {
            return onCancelClickListener;
        }

        public Builder setOnCancelClickListener(OnCancelClickListener onCancelClickListener) {
            this.onCancelClickListener = onCancelClickListener;
            return this;
        }

        public interface OnCancelClickListener {
            void onCancelClicked();
        }

    }

}

// Stand-in for TakePhoto's TakePhoto interface (not served by Maven Central): picks images from the album or camera, optionally cropped.
package com.jph.takephoto.app;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.jph.takephoto.model.CropOptions;
import com.jph.takephoto.model.TResult;

public interface TakePhoto {

    void onPickMultiple(int limit);

    void onPickMultipleWithCrop(int limit, CropOptions options);

    void onPickFromCapture(Uri outPutUri);

    void onPickFromCaptureWithCrop(Uri outPutUri, CropOptions options);

    /**
     * Picked images whose longer side exceeds maxPixel are scaled down; 0 leaves them as they are.
     */
    void onEnableCompress(int maxPixel);

    /**
     * Turns images upright according to their EXIF orientation.
     */
    void setCorrectImage(boolean correctImage);

    void onCreate(Bundle savedInstanceState);

    void onSaveInstanceState(Bundle outState);

    void onActivityResult(int requestCode, int resultCode, Intent data);

    void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults);

    interface TakeResultListener {
        void takeSuccess(TResult result);

        void takeFail(TResult result, String msg);

        void takeCancel();

        TakePhoto getTakePhoto();
    }
}

package com.jph.takephoto.uitl;

import com.jph.takephoto.app.TakePhoto;
import com.jph.takephoto.model.CropOptions;

/**
 * The app's shared TakePhoto settings: picked images are scaled to at most 1600 px and turned
 * upright, and square crops come out at 800x800.
 */
public class CropConfigUtils {

    private static final int MAX_PIXEL = 1600;
    private static final int SQUARE_SIZE = 800;

    private static CropConfigUtils instance;

    private CropConfigUtils() {
    }

    public static synchronized CropConfigUtils getInstance() {
        if (instance == null) {
            instance = new CropConfigUtils();
        }
        return instance;
    }

    public void configCompress(TakePhoto takePhoto) {
        takePhoto.onEnableCompress(MAX_PIXEL);
    }

    public void configTakePhotoOption(TakePhoto takePhoto) {
        takePhoto.setCorrectImage(true);
    }

    /**
     * A square crop is fixed at 1:1 and 800x800; otherwise the user crops freely.
     */
    public CropOptions getCropOptions(boolean isSquare) {
        CropOptions.Builder builder = new CropOptions.Builder();
        if (isSquare) {
            builder.setAspectX(1).setAspectY(1).setOutputX(SQUARE_SIZE).setOutputY(SQUARE_SIZE);
        }
        return builder.create();
    }
}

// Stand-in for the QQ Open SDK's com.tencent.tauth.Tencent (not served by any registry here): shareToQQ hands the share to the QQ app with a plain ACTION_SEND intent; not the vendor's code.
package com.tencent.tauth;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import androidx.core.content.FileProvider;

import com.tencent.connect.share.QQShare;

import java.io.File;

/**
 * Stores the app id but never sends it, unlike the QQ SDK, which identifies the app to QQ by that
 * id. shareToQQ calls onComplete as soon as QQ's activity starts, whereas the SDK reports the
 * outcome later through onActivityResultData.
 */
public class Tencent {
    private static final String QQ_PACKAGE = "com.tencent.mobileqq";
    private final String appId;
    private final Context context;

    private Tencent(String appId, Context context) {
        this.appId = appId;
        this.context = context;
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent(appId, context);
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setPackage(QQ_PACKAGE);
        boolean imageShare = params.getInt(QQShare.SHARE_TO_QQ_KEY_TYPE) == QQShare.SHARE_TO_QQ_TYPE_IMAGE;
        intent.setType(imageShare ? "image/*" : "text/plain");
        if (intent.resolveActivity(activity.getPackageManager()) == null) {
            listener.onError(new UiError(-1, "QQ未安装", null));
            return;
        }
        if (imageShare) {
            File file = new File(params.getString(QQShare.SHARE_TO_QQ_IMAGE_LOCAL_URL));
            Uri uri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", file);
            intent.putExtra(Intent.EXTRA_STREAM, uri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            intent.putExtra(Intent.EXTRA_SUBJECT, params.getString(QQShare.SHARE_TO_QQ_TITLE));
            intent.putExtra(Intent.EXTRA_TEXT, params.getString(QQShare.SHARE_TO_QQ_SUMMARY) + "\n"
                    + params.getString(QQShare.SHARE_TO_QQ_TARGET_URL));
        }
        try {
            activity.startActivity(intent);
            listener.onComplete("sent");
        } catch (ActivityNotFoundException e) {
            listener.onError(new UiError(-1, "QQ未安装", null));
        }
    }
}

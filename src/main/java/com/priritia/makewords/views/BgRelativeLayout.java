/*
 * Sets this layout's background from a config of type, uri and color. Preset names hide the layout
 * or make it white. Other uris, and types 1 and 2, are loaded as bitmaps off the main thread, and
 * any other type uses the color. A bitmap load runs on a new thread via RxJava and delivers on the
 * main thread. It reports to the optional listener with onBgSetStart when subscribed and
 * onBgSetEnd with the bitmap, or with null on failure. A load still running is disposed when the
 * view leaves its window.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.priritia.makewords.R;
import com.priritia.makewords.utils.BitmapUtils;
import com.priritia.makewords.utils.StringUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

public class BgRelativeLayout extends RelativeLayout {

  /**
   * Holds the subscription of the latest bitmap load only; each setBitmapBg call replaces it, and
   * onDetachedFromWindow disposes it.
   */
  private Disposable bgDisposable;

  public BgRelativeLayout(Context context, AttributeSet attrs) {
    super(context, attrs);
  }

  /**
   * 设置配置背景
   */
  public void setBackgroundBg(final int type, final String uri, final int color, final CanvasRelativeLayout.OnBgSettingListener onBgSettingListener) {
    Log.e("config bg", "type:" + type + " uri:" + uri + " color:" + color);
    // Type 0 picks by uri: "bg_transparent" hides the whole layout with GONE, "bg_white" paints a
    // white color resource, and any other uri is loaded as a bitmap.
    if (type == 0) {
      if (StringUtils.equal("bg_transparent", uri)) {
        // 透明
        setVisibility(GONE);
      } else if (StringUtils.equal("bg_white", uri)) {
        // 白色
        setVisibility(VISIBLE);
        setBackgroundColor(ContextCompat.getColor(getContext(), R.color.white));
      } else {
        // 其它图片
        setVisibility(VISIBLE);
        setBitmapBg(uri, onBgSettingListener);
      }
    } else if (type == 1) {
      // Types 1 and 2 take the same path: both load uri as a bitmap, and color is ignored.
      setVisibility(VISIBLE);
      setBitmapBg(uri, onBgSettingListener);
    } else if (type == 2) {
      setVisibility(VISIBLE);
      setBitmapBg(uri, onBgSettingListener);
    } else {
      // 颜色值
      try {
        // Every type other than 0, 1 and 2 uses color directly; uri is ignored here.
        setVisibility(VISIBLE);
        setBackgroundColor(color);
      } catch (NumberFormatException e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * 设置背景 位图
   */
  private void setBitmapBg(String uri, CanvasRelativeLayout.OnBgSettingListener onBgSettingListener) {
    // Loading and decoding run on a fresh thread, and the result is observed on the main thread,
    // where the view may be changed. For example, a decoded bitmap becomes a BitmapDrawable
    // background, then onBgSetEnd receives that same bitmap.
    bgDisposable = Observable.create(new ObservableOnSubscribe<Bitmap>() {
      @Override
      public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        Bitmap bitmap = BitmapUtils.getBitmapWithDiffType(getContext(), uri);
        if (emitter != null && bitmap != null) {
          emitter.onNext(bitmap);
        } else {
          // A worker thread has no looper for a toast; the error consumer shows it.
          emitter.tryOnError(new NullPointerException("获取背景图片失败"));
        }
      }
    }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .doOnSubscribe(new Consumer<Disposable>() {
          @Override
          public void accept(Disposable disposable) throws Exception {
            // Runs when subscribe is called, before the worker thread starts, so a caller can show
            // progress.
            if (onBgSettingListener != null) {
              onBgSettingListener.onBgSetStart();
            }
          }
        })
        .subscribe(new Consumer<Bitmap>() {
          @Override
          public void accept(Bitmap bitmap) throws Exception {
            if (bitmap != null) {
              BgRelativeLayout.this.setBackground(new BitmapDrawable(BgRelativeLayout.this.getResources(), bitmap));
            }
            if (onBgSettingListener != null) {
              onBgSettingListener.onBgSetEnd(bitmap);
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // Shows the failure message on the main thread and still ends with onBgSetEnd(null),
            // so a listener sees an end call on failure as well as on success.
            Toast.makeText(getContext(), "获取背景图片失败", Toast.LENGTH_SHORT).show();
            if (onBgSettingListener != null) {
              onBgSettingListener.onBgSetEnd(null);
            }
          }
        });
  }

  @Override
  protected void onDetachedFromWindow() {
    super.onDetachedFromWindow();
    // The screen is gone: a background still decoding no longer updates this view.
    if (bgDisposable != null) {
      bgDisposable.dispose();
    }
  }
}

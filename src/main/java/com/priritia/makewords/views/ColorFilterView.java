/*
 * Shows a picked bitmap scaled to fit the view, tinted through a color matrix, with strokes erased
 * from it, and can invert its colors. setBitmap and onSizeChanged both call initSrcBitmap, which
 * fits the bitmap once the view has a size and creates the view-sized eraser and output bitmaps.
 * onMeasure then sizes the view to the fitted bitmap. onDraw replays the eraser strokes from
 * clearPathList into clearBitmap and composites them with the filtered bitmap in an offscreen
 * layer. setLight rebuilds the filter, colorReverse swaps in an inverted copy made on a worker
 * thread, and getBitmap renders the current look into dstBitmap.
 */
package com.priritia.makewords.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ColorFilterView extends View {

  private Bitmap bitmap;
  /**
   * 原始位图按比例缩放后的宽高
   */
  private int scaleWidth = -1;
  /**
   * Both stay -1 until initSrcBitmap fits the bitmap; until then onMeasure falls back to the
   * default measure.
   */
  private int scaleHeight = -1;

  /**
   * Eraser strokes, each drawn with its own stroke width; onDraw replays all of them on every
   * draw.
   */
  private List<MyPath> clearPathList = new ArrayList<>();

  /**
   * Shared by the eraser strokes and the bitmap compositing; onDraw switches its color filter and
   * xfermode per step and clears the xfermode at the end.
   */
  private Paint paint;
  private Canvas clearCanvas;
  private Bitmap clearBitmap;
  /**
   * 默认的橡皮擦宽度
   */
  private int ERASER_WIDTH_DEFAULT = 50;
  /**
   * 当前的橡皮擦宽度
   */
  private float currentEraserWidth = ERASER_WIDTH_DEFAULT;

  /**
   * 当前的亮度-饱和度等比例
   */
  private float scale = 1f;

  /**
   * 亮度处理
   */
  private ColorMatrix colorMatrix;
  /**
   * 饱和度处理
   */
  private ColorMatrix saturationMatrix;
  /**
   * alpha处理
   */
  private ColorMatrix alphaMatrix;
  /**
   * 结合亮度，饱和度和alpha处理的
   */
  private ColorMatrixColorFilter colorMatrixColorFilter;
  /**
   * clearXfermode用来完成擦除
   */
  private PorterDuffXfermode clearXfermode;
  /**
   * SRC_IN keeps the source only where the layer already has alpha; onDraw uses it after the
   * DST_OUT erase.
   */
  private PorterDuffXfermode srcXfermode;

  /**
   * Alpha ColorMatrix 通道数据
   * [
   * 1,0,0,0,0,
   * 0,1,0,0,0,
   * 0,0,1,0,0,
   * -2,-2,-2,2,255
   * ]
   */
  private float[] colorMatrixArr = new float[]{1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f, 0f, 0f, 0f, 1f, 0f, 0f,
      -2f, -2f, -2f, 2f, 255f};

  /**
   * Covers the whole view and is drawn with resetPaint's CLEAR mode to wipe clearBitmap before the
   * strokes are redrawn.
   */
  private Rect resetRect;
  private Paint resetPaint;

  public ColorFilterView(Context context, AttributeSet attrs) {
    super(context, attrs);

    // 使用离屏缓冲
    setLayerType(View.LAYER_TYPE_SOFTWARE, null);

    // Eraser strokes are round-capped red outlines; only their coverage matters, because DST_OUT
    // uses the alpha of clearBitmap.
    paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
    paint.setStrokeWidth(ERASER_WIDTH_DEFAULT);
    paint.setColor(Color.RED);
    paint.setStyle(Paint.Style.STROKE);
    paint.setStrokeCap(Paint.Cap.ROUND);

    // The filter is built as scale, then grayscale, then the alpha matrix, since postConcat
    // applies each later matrix after the earlier ones. With scale 1 the first step leaves the
    // colors as they are.
    colorMatrix = new ColorMatrix();
    saturationMatrix = new ColorMatrix();
    alphaMatrix = new ColorMatrix();
    alphaMatrix.set(colorMatrixArr);
    // 在原始cm基础上乘上飽和度cm 保证alpha和焦点不变
    saturationMatrix.setSaturation(0);
    // setScale resets the matrix, so it comes before the postConcat calls, as in setLight.
    colorMatrix.setScale(scale, scale, scale, 1);
    colorMatrix.postConcat(saturationMatrix);
    // 在原始cm基础上乘上alpha cm 保证焦点不变
    colorMatrix.postConcat(alphaMatrix);
    colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
    // DST_OUT removes the layer wherever clearBitmap has alpha, that is where strokes were
    // painted.
    clearXfermode = new PorterDuffXfermode(PorterDuff.Mode.DST_OUT);
    srcXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);


    // 重置paint 橡皮清除
    PorterDuffXfermode resetXfermode = new PorterDuffXfermode(PorterDuff.Mode.CLEAR);
    resetPaint = new Paint();
    resetPaint.setXfermode(resetXfermode);
  }


  /**
   * Returns null until initSrcBitmap has created dstBitmap, which needs a bitmap and a non-zero
   * view size.
   */
  public Bitmap getBitmap() {
    // Renders what the view shows (filtered and erased) into dstBitmap before handing it out.
    if (dstCanvas != null) {
      dstBitmap.eraseColor(Color.TRANSPARENT);
      draw(dstCanvas);
    }
    return dstBitmap;
  }

  /**
   * A null bitmap is stored but nothing is refitted, so onDraw then draws nothing. A non-null one
   * is fitted now if the view has a size, and requestLayout lets onMeasure adopt the fitted size.
   */
  public void setBitmap(Bitmap bitmap) {
    this.bitmap = bitmap;
    if (bitmap != null) {
      initSrcBitmap();
      requestLayout();
    }
  }

  @Override
  protected void onSizeChanged(int w, int h, int oldw, int oldh) {
    super.onSizeChanged(w, h, oldw, oldh);
    initSrcBitmap();
  }

  /**
   * Fitting example: a 2000x1000 bitmap in a 1000x1000 view gives 2 > 1, so the width is fitted
   * and the result is 1000x500. A 1000x2000 bitmap gives 0.5 < 1 and becomes 500x1000.
   */
  private void initSrcBitmap() {
    // Before layout the size is 0; onSizeChanged fits the bitmap once the view has one.
    if (bitmap == null || getWidth() == 0 || getHeight() == 0) {
      return;
    }

    // 适宽还是适高
    float viewWidth = getWidth();
    float viewHeight = getHeight();
    float bitmapWidth = bitmap.getWidth();
    float bitmapHeight = bitmap.getHeight();
    if (bitmapWidth / viewWidth > bitmapHeight / viewHeight) {
      // 适配宽度
      this.scaleWidth = (int) viewWidth;
      this.scaleHeight = (int) (viewWidth * (bitmapHeight / bitmapWidth));
    } else {
      // 适配高度
      this.scaleWidth = (int) ((bitmapWidth / bitmapHeight) * viewHeight);
      this.scaleHeight = (int) viewHeight;
    }
    // 修改原始位图比例，为填充剪裁位图做准备
    this.bitmap = Bitmap.createScaledBitmap(bitmap, scaleWidth, scaleHeight, true);

    // 创建交集位图
    if (clearBitmap == null && clearCanvas == null) {
      // clearBitmap and dstBitmap are made once, at the view size of that moment, and are kept on
      // later calls.
      clearBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      clearCanvas = new Canvas(clearBitmap);

      resetRect = new Rect(0, 0, getWidth(), getHeight());
    }
    if (dstBitmap == null && dstCanvas == null) {
      dstBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
      dstCanvas = new Canvas(dstBitmap);
    }
  }

  /**
   * Adds eraserWidth to the default of 50, so 20 gives 70, and negative values give less.
   */
  public void changeEraseSize(int eraserWidth) {
    currentEraserWidth = ERASER_WIDTH_DEFAULT + eraserWidth;
  }

  /**
   * 设置亮度，饱和度，alpha 等数值
   *
   * @param scale
   */
  public void setLight(float scale) {
    // Zero resets the matrix to identity, which drops the grayscale and alpha steps too, so the
    // bitmap draws unfiltered. Any other value scales RGB before those steps; for example, 1.5
    // multiplies each channel by 1.5.
    this.scale = scale;
    if (scale == 0) {
      colorMatrix.reset();
    } else {
      colorMatrix.setScale(scale, scale, scale, 1);
      colorMatrix.postConcat(saturationMatrix);
      colorMatrix.postConcat(alphaMatrix);
    }
    // A new filter object is needed because a ColorMatrixColorFilter keeps its own copy of the
    // matrix values.
    colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
    invalidate();
  }

  @Override
  protected void onDraw(Canvas canvas) {
    super.onDraw(canvas);
    if (bitmap == null) {
      return;
    }

    // Wiping first ensures strokes removed from the list do not linger in clearBitmap.
    if (clearCanvas != null && resetRect != null) {
      clearCanvas.save();
      clearCanvas.drawRect(resetRect, resetPaint);
      clearCanvas.restore();
    }
    if (clearCanvas != null) {
      clearCanvas.save();
      if (clearPathList.size() > 0) {
        for (int i = 0; i < clearPathList.size(); i++) {
          paint.setStrokeWidth(clearPathList.get(i).getStrokeWidth());
          clearCanvas.drawPath(clearPathList.get(i), paint);
        }
      }
      clearCanvas.restore();
    }

    // The offscreen layer confines DST_OUT and SRC_IN to this bitmap, so they do not cut into
    // whatever lies beneath the view.
    int saveCount = canvas.saveLayer(0, 0, getWidth(),
        getHeight(), null, Canvas.ALL_SAVE_FLAG);
    // 擦除的bitmap
    paint.setColorFilter(colorMatrixColorFilter);
    // Drawn at 0,0, the fitted bitmap fills the view once onMeasure has applied the fitted size.
    canvas.drawBitmap(bitmap, 0, 0, paint);
    paint.setXfermode(clearXfermode);
    paint.setColorFilter(null);
    canvas.drawBitmap(clearBitmap, 0, 0, paint);

    // 交集（2个bitmap的相交区域保留）
    paint.setXfermode(srcXfermode);
    canvas.drawBitmap(bitmap, 0, 0, paint);
    paint.setXfermode(null);
    canvas.restoreToCount(saveCount);
  }

  @Override
  protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    // Once the fitted size is known it is used as is, and the parent's measure specs are ignored.
    if (this.scaleHeight != -1 && this.scaleWidth != -1) {
      setMeasuredDimension(scaleWidth, scaleHeight);
    } else {
      super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
  }

  /**
   * 在后台线程中反转位图的RGB颜色，保留alpha
   */
  public void colorReverse(final OnColorReverseListener onColorReverseListener) {
    // With no bitmap, only onReverseFail is called, without onReverseStart.
    if (bitmap == null) {
      if (onColorReverseListener != null) {
        onColorReverseListener.onReverseFail("请先选择笔划图片！");
      }
      return;
    }
    if (onColorReverseListener != null) {
      onColorReverseListener.onReverseStart();
    }
    // The worker inverts a copy of this bitmap; the copy replaces it on the main thread.
    final Bitmap source = bitmap;
    Observable.create(new ObservableOnSubscribe<Bitmap>() {
      @Override
      public void subscribe(ObservableEmitter<Bitmap> emitter) throws Exception {
        // Inverts the pixels of source. For example, 0xFF336699 becomes 0xFFCC9966, and alpha is
        // kept.
        int width = source.getWidth();
        int height = source.getHeight();
        int[] pixels = new int[width * height];
        source.getPixels(pixels, 0, width, 0, 0, width, height);
        for (int i = 0; i < height; i++) {
          for (int j = 0; j < width; j++) {
            int pixel = pixels[width * i + j];
            int alpha = pixel & 0xFF000000;
            int red = ((pixel & 0x00FF0000) >> 16);
            int green = ((pixel & 0x0000FF00) >> 8);
            int blue = (pixel & 0x000000FF);

            red = 0xFF - red;
            green = 0xFF - green;
            blue = 0xFF - blue;

            pixel = alpha | (red << 16) | (green << 8) | blue;
            pixels[width * i + j] = pixel;
          }
        }
        emitter.onNext(Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888));
      }
    }).subscribeOn(Schedulers.newThread())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<Bitmap>() {
          @Override
          public void accept(Bitmap bitmap) throws Exception {
            // A bitmap replaced (set or refitted) meanwhile is not overwritten by the old one's copy.
            if (ColorFilterView.this.bitmap == source) {
              ColorFilterView.this.bitmap = bitmap;
            }
            invalidate();
            if (bitmap != null && onColorReverseListener != null) {
              onColorReverseListener.onReverseEnd();
            }
          }
        }, new Consumer<Throwable>() {
          @Override
          public void accept(Throwable throwable) throws Exception {
            // On error, onReverseEnd is called first and then onReverseFail with the message.
            if (onColorReverseListener != null) {
              onColorReverseListener.onReverseEnd();
              onColorReverseListener.onReverseFail("颜色反转出错，错误信息：" + throwable.getMessage());
            }
          }
        });
  }

  /**
   * Copies the paths, so later edits to the caller's list do not change what is drawn. The view is
   * not invalidated here, so the new paths show on the next draw.
   */
  public void setClearPathList(List<MyPath> clearPathList) {
    this.clearPathList.clear();
    this.clearPathList.addAll(clearPathList);
  }

  /**
   * Output buffer for getBitmap, created in initSrcBitmap together with clearBitmap.
   */
  private Bitmap dstBitmap;
  private Canvas dstCanvas;

  public interface OnColorReverseListener {

    void onReverseStart();

    void onReverseEnd();

    void onReverseFail(String message);
  }
}

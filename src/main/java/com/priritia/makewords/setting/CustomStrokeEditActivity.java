/*
 * Lets the user load one picture as a custom stroke, erase parts of it, adjust its brightness or
 * invert its colours, and save the edited picture to a file whose path goes back to the caller.
 * The picture comes from a "uri" intent extra read in initView. When that extra is empty, initData
 * shows a permission notice and then a photo picker whose result arrives in takeSuccess. Both
 * routes end in setBitmap, which decodes off the main thread and hands the bitmap to mImageView
 * and the size to movePathLayout. Finishing snapshots mImageView, writes the file on a background
 * thread and returns result 200 with "file_path"; a cancelled or failed pick closes the page.
 */
package com.priritia.makewords.setting;

import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.jph.takephoto.model.TResult;
import com.priritia.makewords.R;
import com.priritia.makewords.TakePhotoActivity;
import com.priritia.makewords.feedback.AnswerActivity;
import com.priritia.makewords.utils.BitmapUtils;
import com.priritia.makewords.utils.FileUtils;
import com.priritia.makewords.utils.StringUtils;
import com.priritia.makewords.views.ColorFilterView;
import com.priritia.makewords.views.CommonTitleView;
import com.priritia.makewords.views.MovePathRelativeLayout;
import com.priritia.makewords.views.popwindow.PhotoSelectDialog;
import com.priritia.makewords.views.popwindow.RemindDialog;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;

public class CustomStrokeEditActivity extends TakePhotoActivity implements SeekBar.OnSeekBarChangeListener {

    /**
     * Upper bound for both seek bars, so each runs from 0 to 100.
     */
    private static final int MAX_VALUE = 100;
    private static final int MID_VALUE = 0;

    private MovePathRelativeLayout movePathLayout;
    private ColorFilterView mImageView;
    private TextView tvReverse;
    private TextView tvReturn;
    private Button btnFinish;
    private float mHue, mSaturation, mLum;
    /**
     * Set only from the intent extra. setBitmap's parameter of the same name shadows it, so a
     * photo picked later leaves this field empty, and saving then uses a timestamp file name.
     */
    private String uri;
    private CommonTitleView ctvTitle;

    @Override
    public void initView() {
        super.initView();
        movePathLayout = findViewById(R.id.mprl);
        mImageView = findViewById(R.id.imageview);
        tvReverse = findViewById(R.id.tv_reverse);
        tvReturn = findViewById(R.id.tv_return);
        btnFinish = findViewById(R.id.btn_finish);

        SeekBar sbEraser = findViewById(R.id.sb_eraser);
        SeekBar seekBarLum = findViewById(R.id.seekbarLum);

        sbEraser.setOnSeekBarChangeListener(this);
        seekBarLum.setOnSeekBarChangeListener(this);
        sbEraser.setMax(MAX_VALUE);

        seekBarLum.setMax(MAX_VALUE);
        ctvTitle = findViewById(R.id.ctv_title);

        uri = getIntent().getStringExtra("uri");
        if (StringUtils.isNotEmpty(uri)) {
            // Posting defers decoding until mImageView's message queue runs, so setBitmap starts
            // after view setup instead of inside initView.
            mImageView.post(() -> setBitmap(uri));
        }
    }

    @Override
    public void initListener() {
        super.initListener();
        ctvTitle.setOnCommonTitleBackClickListener(CustomStrokeEditActivity.this::onFinish);
        ctvTitle.setOnCommonTitleTxSubmitClickListener(new CommonTitleView.OnCommonTitleTxSubmitClickListener() {
            @Override
            public void onTitleSubmitClick() {
                Intent intent = new Intent(CustomStrokeEditActivity.this, AnswerActivity.class);
                // Opens the help answer page for a fixed question id with the title 使用教程.
                intent.putExtra("question_id", "eQwg111X");
                intent.putExtra("question", "使用教程");
                startActivity(intent);
            }
        });
        btnFinish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bitmapEditFinish();
            }
        });
        // colorReverse reports its stages through the listener: loading is shown at the start,
        // hidden at the end, and a failure message is shown as a notice.
        tvReverse.setOnClickListener(view -> mImageView.colorReverse(new ColorFilterView.OnColorReverseListener() {
            @Override
            public void onReverseStart() {
                onShowLoading();
            }

            @Override
            public void onReverseEnd() {
                onDismissLoading();
            }

            @Override
            public void onReverseFail(String result) {
                onShowRemind(result);
            }
        }));
        tvReturn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                movePathLayout.cancel();
            }
        });
    }

    @Override
    public void initData() {
        super.initData();
        // The uri read in initView must already be set here. Cancelling the picker closes the
        // page, but cancelling the notice only dismisses it and leaves the page open with no
        // picture.
        if (StringUtils.isEmpty(uri)) {
            new RemindDialog(CustomStrokeEditActivity.this)
                    .setMessage("", "选择自定义笔划需要您提供一张图片作为笔划素材，您可以从手机相册选取，为此可能需要您根据对应选择，提供应用程序【读取手机存储/相册/视频】等相关权限")
                    .setOnSureClickListener(new RemindDialog.OnSureClickListener() {
                        @Override
                        public void onSureClicked(RemindDialog dialog) {
                            dialog.dismiss();
                            // Requests one cropped, non-square image; the outcome comes back
                            // through takeSuccess, takeCancel or takeFail.
                            new PhotoSelectDialog.Builder(CustomStrokeEditActivity.this, CustomStrokeEditActivity.this)
                                    .setTitle("选择书法图片")
                                    .setOnCancelClickListener(CustomStrokeEditActivity.this::onFinish)
                                    .setCrop(true)
                                    .setLimit(1)
                                    .setSquare(false)
                                    .create().show();
                        }
                    }).setOnCancelClickListener(new RemindDialog.OnCancelClickListener() {
                @Override
                public void onCancelClicked(RemindDialog dialog) {
                    dialog.dismiss();
                }
            }).showPopupWindow();
        }
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (seekBar.getId()) {
            case R.id.sb_eraser:
                // Maps 0..100 to -50..50, so progress 80 gives 30 and 50 gives 0. Both views get
                // the same value so the drawn path and the erased image use one size.
                movePathLayout.changeEraseSize(progress - 50);
                mImageView.changeEraseSize(progress - 50);
                break;
            case R.id.seekbarLum:
                // Brightness factor from 0 to 2: progress 50 gives 1.0, 100 gives 2.0 and 0 gives
                // 0.
                mImageView.setLight(progress / (float) MAX_VALUE * 2);
                break;
            default:
                break;
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }

    /**
     * 编辑完成
     */
    private void bitmapEditFinish() {
        // The snapshot is taken on the main thread because it reads the view, and only the file
        // write moves to a new thread. Both outcomes return to the UI thread through
        // runOnUiThread.
        onShowLoading();
        final Bitmap bitmap = BitmapUtils.getInstance().loadBitmapFromView(mImageView);
        new Thread(new Runnable() {
            @Override
            public void run() {
                String fileName;
                // The source file name is kept only for a non-empty uri that contains a slash and
                // passes isImageFile. Otherwise the name is the current time in milliseconds, so a
                // clock value of 12345 gives "12345.png".
                if (StringUtils.isNotEmpty(uri) && uri.contains("/") && FileUtils.isImageFile(uri)) {
                    fileName = FileUtils.getInstance().getFileName(uri);
                } else {
                    fileName = System.currentTimeMillis() + ".png";
                }
                File createdFile = FileUtils.getInstance().bitmapToFile(getApplication(), bitmap, fileName, 1);
                // A result is set only when a non-empty file was written; otherwise the page stays
                // open with a notice so the user can try again.
                if (createdFile != null && createdFile.exists() && createdFile.length() > 0) {//创建成功
                    final String filePath = createdFile.getAbsolutePath();
                    final Intent intent = new Intent();
                    intent.putExtra("file_path", filePath);
                    Log.e("file_path", filePath);
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDismissLoading();
                            // The caller receives result code 200 with the "file_path" extra; this
                            // is not RESULT_OK, which is -1.
                            setResult(200, intent);
                            onFinish();//关闭页面
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onDismissLoading();
                            onShowRemind("文件保存失败");
                        }
                    });
                }
            }
        }).start();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_custom_stroke_edit;
    }

    @Override
    public void takeSuccess(TResult result) {
        if (result != null) {
            // Loads the picked photo's original path; the uri field stays unchanged.
            setBitmap(result.getImage().getOriginalPath());
        }
    }

    @Override
    public void takeCancel() {
        super.takeCancel();
        // With no picture chosen there is nothing to edit, so the page closes.
        onFinish();
    }

    @Override
    public void takeFail(TResult result, String msg) {
        super.takeFail(result, msg);
        onShowRemind(getString(R.string.picture_select_failure));
        onFinish();
    }

    /**
     * 为mImageView添加指定的图片
     *
     * @param uri 图片路径
     */
    private void setBitmap(String uri) {
        // subscribeOn only affects emitting the path. The first observeOn moves decoding in map to
        // a new thread, and the second returns to the main thread to touch the views.
        Single.just(uri)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .map(new Function<String, Bitmap>() {
                    @Override
                    public Bitmap apply(String uri) throws Exception {
                        return BitmapUtils.getBitmapWithDiffType(CustomStrokeEditActivity.this, uri);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        mImageView.setBitmap(bitmap);
                        mImageView.post(new Runnable() {
                            @Override
                            public void run() {
                                // Posted so that mImageView has been measured with the new bitmap
                                // before its width and height go to movePathLayout.
                                movePathLayout.setLeftAndTop(mImageView.getMeasuredWidth(), mImageView.getMeasuredHeight());
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        // Without a picture there is nothing to edit, so as with a failed pick the
                        // page tells the user and closes.
                        throwable.printStackTrace();
                        onShowRemind(getString(R.string.picture_select_failure));
                        onFinish();
                    }
                });
    }
}

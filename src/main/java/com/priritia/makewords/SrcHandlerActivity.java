/*
 * A tool activity whose button handlers work on images in the app's external Pictures directory.
 * Two handlers shrink images so their longer side is 500 px: one decodes with a sample size, the
 * other scales a full decode with a matrix, and both save through ImageSaver. Two handlers list
 * the "origin" folder into the files field and upload one Bmob record per matching file name. The
 * next save is started only from the previous save's callback, so records go up one at a time in
 * listing order. When the Pictures directory is missing, each handler only tries to create it and
 * does nothing else on that press.
 */
package com.priritia.makewords;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import cn.bmob.v3.exception.BmobException;
import cn.bmob.v3.listener.SaveListener;

import com.priritia.makewords.bmob.BmobStrokeCountType;
import com.priritia.makewords.bmob.WordsSide;
import com.priritia.makewords.utils.ImageSaver;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 执行数据处理操作的Activity，例如图片压缩
 */
public class SrcHandlerActivity extends AppCompatActivity {
    /**
     * Filled by uploadWordsSide and uploadSideType before they start a chain; the two step methods
     * index into it, so they must not run before one of those calls.
     */
    private File[] files; // 待上传的图片
    /**
     * Holds count plus key for this activity instance. It is never cleared here, so a second run
     * skips keys already sent; a failed save takes its key out again before the retry.
     */
    private List<String> uploadedKeys = new ArrayList<>();

    /**
     * 最大边长为500像素
     *
     * @param path 图片存放的路径
     * @return bitmap, or null when the file is not a picture
     */
    public static Bitmap scaleBitmap(String path) {
        // decodeFile returns null for a file that cannot be decoded, which is passed straight back
        // to the caller.
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int width = bitmap.getWidth(); // 原图的宽
        int height = bitmap.getHeight(); // 原图的高
        int MAX_SIZE = 500;   //最大边长500像素
        int newW, newH;
        // The longer side becomes 500 and the other keeps the ratio: 1000x800 gives 500x400, and
        // 300x1200 gives 125x500. Smaller images are enlarged the same way, so 200x100 becomes
        // 500x250.
        if (width >= height) {
            newW = MAX_SIZE;
            newH = (int) (height * MAX_SIZE * 1.0f / width);
        } else {
            newH = MAX_SIZE;
            newW = (int) (width * MAX_SIZE * 1.0f / height);
        }
        float scaleWidth = ((float) newW) / width; // 计算缩放比例，宽
        float scaleHeight = ((float) newH) / height; // 计算缩放比例，高
        Matrix matrix = new Matrix();
        matrix.postScale(scaleWidth, scaleHeight);
        // The whole source bitmap is redrawn through the scale matrix with filtering on.
        return Bitmap.createBitmap(bitmap, 0, 0, width, height, matrix, true);
    }

    /**
     * 按最大边长500像素计算采样率后解码
     *
     * @param path 图片存放的路径
     * @return bitmap
     */
    public static Bitmap decodeSampled(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, this call reads only the size into outWidth and outHeight
        // and does not allocate pixels.
        options.inJustDecodeBounds=true;
        BitmapFactory.decodeFile(path, options);
        int width = options.outWidth; // 原图的宽
        int height = options.outHeight; // 原图的高

        options.inDither = false;
        options.inPreferredConfig = Bitmap.Config.ARGB_8888;  //一个像素4个字节
        options.inSampleSize = 1;

        int MAX_SIZE = 500;   //最大边长500像素
        int newW, newH;
        if (width >= height) {
            newW = MAX_SIZE;
            newH = (int) (height * MAX_SIZE * 1.0f / width);
        } else {
            newH = MAX_SIZE;
            newW = (int) (width * MAX_SIZE * 1.0f / height);
        }

        // A zero size keeps inSampleSize at 1, so no division by zero happens.
        if (width == 0 || height == 0 || newW == 0 || newH == 0) {
        } else {
            // The average of the two per-axis integer ratios: 2000x1500 targets 500x375, both
            // ratios are 4, so the result is about 500x375. Images already under 500 px give 0,
            // which BitmapFactory treats as 1, and it may round other values down to a power of
            // two, so 1500x1000 gives 3 but may decode at half size.
            int sampleSize = ((width / newW + height / newH) / 2);
            options.inSampleSize = sampleSize;
        }
        // Cleared so the second decode returns real pixels.
        options.inJustDecodeBounds = false;

        return BitmapFactory.decodeFile(path, options);
    }

    /**
     * 逐个上传WordsSide，成功后继续下一个，失败则重试当前文件
     * <p>
     * swt_4_bo_86_urlkey.png
     *
     * @param index 从第几个开始执行
     */
    public void uploadWordsSideAt(int index) {
        // Stops at the end of the array or at index 301, so at most the first 301 listed files are
        // handled in one run.
        if (index == files.length || index == 301) {
            return;
        }
        File file = files[index];

        if (file.exists()) {
            // After ".png" is removed, the name must split on "_" into exactly four parts, e.g.
            // "swt_4_bo_86.png" gives count 4, key "bo" and uri "side/4/swt_4_bo_86.png". A
            // missing file or a name with another number of parts ends the whole chain there, and
            // a non-numeric second part throws NumberFormatException.
            String[] info = file.getName().replace(".png", "").split("_");
            //数组元素不是4 ，不继续进行
            if (info.length == 4) {
                final WordsSide wordsSide = new WordsSide();
                wordsSide.setCount(Integer.parseInt(info[1]));   //笔画数
                wordsSide.setRemark("");   //备注
                wordsSide.setWordsSideKey(info[2]);   //唯一码
                wordsSide.setUri("side/" + info[1] + "/" + file.getName());   //side/笔画数/文件名
                wordsSide.save(new SaveListener<String>() {
                    @Override
                    public void done(String s, BmobException e) {
                        if (e == null) {  //上传成功
                            // The next index starts only once this save has succeeded; a failure
                            // saves the same index again with a new object, with no limit on
                            // retries.
                            uploadWordsSideAt(index + 1);
                        } else {
                            //上传失败，重新执行
                            uploadWordsSideAt(index );
                        }
                    }
                });

            }
        }
    }

    /**
     * 逐个上传BmobStrokeCountType，笔画数与唯一码相同的只上传一次
     *
     * @param index 从第几个开始执行
     */
    public void uploadSideTypeAt(int index) {
        if (index == files.length) {
            return;
        }
        File file = files[index];
        if (file.exists()) {
            String[] info = file.getName().replace(".png", "").split("_");
            //数组元素不是4 ，不继续进行
            if (info.length == 4) {

                // The stroke count and key are joined with no separator, so count "4" and key "bo"
                // give "4bo".
                String key = info[1] + info[2];
                //查看该笔画数的该唯一码是否已上传
                if (uploadedKeys.contains(key)) {
                    //已上传过，跳过
                    uploadSideTypeAt(index + 1);
                } else {
                    // Recorded before saving, so a later file with the same count and key is
                    // skipped while this save is still pending.
                    uploadedKeys.add(key);

                    final BmobStrokeCountType strokeCountType = new BmobStrokeCountType();
                    strokeCountType.setCount(Integer.parseInt(info[1]));   //笔画数
                    strokeCountType.setRemark("");   //备注
                    strokeCountType.setWordsSideKey(info[2]);   //唯一码
                    strokeCountType.setUri("side/" + info[1] + "/" + file.getName());   //side/笔画数/文件名

                    strokeCountType.save(new SaveListener<String>() {
                        @Override
                        public void done(String s, BmobException e) {
                            if (e == null) {  //上传成功
                                // As in uploadWordsSideAt, the chain moves on only from a
                                // successful callback, and a missing file or a name not in four
                                // parts ends it.
                                uploadSideTypeAt(index + 1);
                            } else {
                                //上传失败，重新执行
                                uploadedKeys.remove(key);
                                uploadSideTypeAt(index );
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_src_handler);
    }

    public void sampleSizeZip(View view) {
        // getExternalFilesDir can return null when shared storage is unavailable; then nothing is
        // done.
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parent == null || !parent.isDirectory()) {
            if (parent != null) {
                // mkdir creates only the last directory level and the handler returns, so the user
                // must press again once it exists.
                parent.mkdir();
            }
        } else {
            //查看目录下的文件
            File file = new File(parent.getPath() + File.separator + "count_4_bo_01.png");
            //原始图片存在的话
            if (file.exists()) {
                //读取图片
                Bitmap bitmap = decodeSampled(file.getPath());
                //保存图片
                ImageSaver.getInstance().saveBitmap(this, bitmap, "sampleSize.png", 1);
            }
        }
    }

    public void matrixZip(View view) {
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parent == null || !parent.isDirectory()) {
            if (parent != null) {
                parent.mkdir();
            }
        } else {
            //查看目录下的文件
            File originDir = new File(parent.getPath() + File.separator + "origin");
            //原始图片存在的话
            if (originDir.isDirectory()) {
                //读取图片
                File[] files = originDir.listFiles();
                if (files != null) {
                    Toast.makeText(this, "开始", Toast.LENGTH_SHORT).show();
                    // Each file is decoded and saved on the UI thread under its original name;
                    // what does not decode (another file or a folder) is skipped.
                    for (File file : files) {
                        if (file.exists()) {
                            Bitmap bitmap = scaleBitmap(file.getPath());
                            String fileName = file.getName();
                            if (bitmap != null) {
                                ImageSaver.getInstance().saveBitmap(this, bitmap, fileName, 1);
                            }
                        }
                    }
                    // Shown after the loop, so it appears only once every file has been processed
                    // on the UI thread.
                    Toast.makeText(this, "结束", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }

    /**
     * 把外部图片目录下origin文件夹中的图片上传
     *
     * @param view 上传按钮
     */
    public void uploadWordsSide(View view) {
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parent == null || !parent.isDirectory()) {
            if (parent != null) {
                parent.mkdir();
            }
        } else {
            //如果文件夹存在，查看内部有没有文件
            File originDir = new File(parent.getPath() + File.separator + "origin");
            //原始图片存在的话
            if (originDir.isDirectory()) {
                //读取图片
                files = originDir.listFiles();
                if (files != null) {
                    Toast.makeText(this, "开始", Toast.LENGTH_SHORT).show();
                    uploadWordsSideAt(0);
                    // Shown as soon as the first save is started; the uploads finish later in
                    // their callbacks.
                    Toast.makeText(this, "结束", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


    /**
     * 把外部图片目录下origin文件夹中的图片作为笔画类型上传
     * <p>
     * count_4_bo_01.png
     *
     * @param view 上传按钮
     */
    public void uploadSideType(View view) {
        File parent = getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (parent == null || !parent.isDirectory()) {
            if (parent != null) {
                parent.mkdir();
            }
        } else {
            //如果文件夹存在，查看内部有没有文件
            File originDir = new File(parent.getPath() + File.separator + "origin");
            //原始图片存在的话
            if (originDir.isDirectory()) {
                //读取图片
                files = originDir.listFiles();
                if (files != null) {
                    Toast.makeText(this, "开始", Toast.LENGTH_SHORT).show();
                    uploadSideTypeAt(0);
                    // Like uploadWordsSide, this toast appears once the first save has started,
                    // not when the chain ends.
                    Toast.makeText(this, "结束", Toast.LENGTH_SHORT).show();
                }
            }
        }
    }


}

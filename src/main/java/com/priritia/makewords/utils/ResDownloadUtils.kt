package com.priritia.makewords.utils

import android.graphics.BitmapFactory
import android.util.Log
import com.priritia.makewords.MyApplication
import com.priritia.makewords.bmob.UriCallback
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL
import kotlin.LazyThreadSafetyMode

/**
 * Singleton that downloads queued resources one at a time. It counts successes and failures for
 * the current batch.
 */
class ResDownloadUtils private constructor(){
    private var successCount : Int = 0
    private var failureCount : Int = 0
    private val mResList: MutableList<UriCallback> = ArrayList()
    // True from onDownloadStart to onDownloadFinish; the queue is already empty while the last
    // item downloads.
    private var isDownloading = false
    private var onDownloadListener: OnDownloadListener? = null

    companion object {
        // 延迟加载和双重check保证了既安全又高效，保证在多线程环境下只创建一个
        val instance: ResDownloadUtils by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            ResDownloadUtils()
        }
    }

    /**
     * The listener is replaced on every call. Only the most recent caller's listener receives
     * onDownloadFinish.
     */
    fun startDownload(resList: List<UriCallback>, onDownloadListener: OnDownloadListener?) {
        this.onDownloadListener = onDownloadListener
        // Only a non-empty list with no chain running starts a new download chain. Otherwise the
        // items are just appended, and the running chain takes them in order.
        if (!isDownloading && resList.isNotEmpty()) {
            isDownloading = true
            mResList.addAll(resList)
            onDownloadListener?.onDownloadStart()
            download(mResList.removeAt(0).obtainUri())
        } else {
            mResList.addAll(resList)
            Log.e("download", "resList size = " + resList.size)
        }
    }

    private fun download(url: String?) {
        val observable = Observable.create<String> { emitter ->
            downloadPic(url,emitter)
        }.subscribeOn(Schedulers.newThread()).observeOn(AndroidSchedulers.mainThread())

        // Results arrive on the main thread. Success and failure both advance to the next item.
        // Counts are reported and reset to zero, and the chain ends, only when the queue is empty.
        observable.subscribe(
            {
                successCount++
                if (mResList.size != 0) {
                    download(mResList.removeAt(0).obtainUri()) // 递归下载直到下载完毕
                } else {
                    isDownloading = false
                    onDownloadListener?.onDownloadFinish(successCount, failureCount)
                    successCount = 0
                    failureCount = 0
                }
            }, {
                failureCount++
                if (mResList.size != 0) {
                    download(mResList.removeAt(0).obtainUri()) // 递归下载直到下载完毕
                } else {
                    isDownloading = false
                    onDownloadListener?.onDownloadFinish(successCount, failureCount)
                    successCount = 0
                    failureCount = 0
                }
            })
    }

    /**
     * Observable.create passes an exception thrown here, such as an IOException while connecting,
     * to the error handler, so it counts as a failure.
     */
    @Throws(IOException::class)
    private fun downloadPic(url: String?, emitter: ObservableEmitter<String>) {
        if(StringUtils.isNotEmpty(url)) {
            // url is a path relative to this base.
            val path = "http://res.example/makewords/strokes/$url"
            val conn = URL(path).openConnection() as HttpURLConnection
            conn.connectTimeout = 10000 // 设置连接网络的超时时间
            conn.readTimeout = 10000 // 设置下载的超时时间
            conn.requestMethod = "GET" // 设置请求方式为GET请求

            // Any status other than 200 counts as a failure.
            if (conn.responseCode == HttpURLConnection.HTTP_OK) {
                val inputStream = conn.inputStream // 获取输入流
                val bitmap = inputStream.use { BitmapFactory.decodeStream(it) } // 根据输入流来获取Bitmap
                FileUtils.getInstance().bitmapToFile(
                    MyApplication.context,
                    bitmap,
                    url!!.substring(url.lastIndexOf("/")+1),
                    1
                )
                emitter.onNext(url) // 发布下载成功事件
            } else {
                conn.disconnect() // the unread error body would keep the socket open
                emitter.onError(Throwable("download failure! $url"))
                Log.e("download", "download failure! $url")
            }
        } else {
            // A null or empty url fails without any network call.
            emitter.onError(Throwable("null file path!"))
        }
    }


    interface OnDownloadListener{
        fun onDownloadStart()
        fun onDownloadFinish(successCount:Int,failureCount:Int)
    }
}

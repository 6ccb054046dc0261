/*
 * Collects feedback text and optional contact details and submits them to the server. Pressing
 * submit checks the input first. Empty content only shows a reminder. Empty contact opens a dialog
 * warning about payment issues, whose confirm button submits anyway. Otherwise submitFeedback runs
 * at once. It shows loading, sends the request on a new thread and handles the result on the main
 * thread, closing the screen only when the result code is 200.
 */
package com.priritia.makewords.feedback

import android.os.Build
import android.widget.Button
import android.widget.EditText
import com.priritia.makewords.BaseActivity
import com.priritia.makewords.MyApplication
import com.priritia.makewords.R
import com.priritia.makewords.bmob.FeedbackInfo
import com.priritia.makewords.net.ApiFactory
import com.priritia.makewords.utils.SpUtils
import com.priritia.makewords.utils.StringUtils
import com.priritia.makewords.views.CommonTitleView
import com.priritia.makewords.views.popwindow.RemindDialog
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * des:问题反馈
 */
class FeedbackActivity : BaseActivity() {

  /**
   * View references assigned in initView; they are nullable, so the listeners reach them through
   * safe calls.
   */
  var ctvTitle: CommonTitleView? = null
  var etContent: EditText? = null
  var etContactType: EditText? = null
  var btnSubmit: Button? = null

  override fun getLayoutId(): Int {
    return R.layout.activity_feedback
  }

  override fun initView() {
    super.initView()
    this.ctvTitle = findViewById(R.id.ctv_title)
    this.etContent = findViewById(R.id.et_content)
    this.etContactType = findViewById(R.id.et_contact_type)
    this.btnSubmit = findViewById(R.id.btn_submit)
  }

  override fun initListener() {
    super.initListener()
    this.ctvTitle?.setOnCommonTitleBackClickListener {
      finish()
    }

    // Content is required, contact is optional but warned about, and both filled means immediate
    // submission.
    this.btnSubmit?.setOnClickListener {
//      提示输入内容
      if (StringUtils.isEmpty(this.etContent?.text.toString())) {
        onShowRemind(getString(R.string.please_input_feedback_content))
      } else if (StringUtils.isEmpty(this.etContactType?.text.toString())) {
//          如果没有输入联系方式重要提醒
        val remindDialog = RemindDialog(this)
        remindDialog
          .setMessage(
            "重要提示：",
            "如果您反馈的是付款问题，请务必留下联系方式，或者直接联系我" +
                "们（在“关于我们”中获取联系方式）"
          )
        remindDialog
          .setSureBtnText("直接提交")
          .setCancelBtnText("返回")
          .setOnSureClickListener {
//              直接提交反馈
            submitFeedback()
            // The dialog closes right after the request starts; it does not wait for the
            // asynchronous result.
            it.dismiss()
          }
          .setOnCancelClickListener {
//              取消
            it.dismiss()
          }.showPopupWindow()

      } else {
//          直接提交反馈
        submitFeedback()
      }
    }
  }

  private fun submitFeedback() {
    val feedbackInfo = FeedbackInfo()
    val brand = Build.BRAND
    val model = Build.MODEL
    val version = Build.VERSION.RELEASE
    val sdkVersion = Build.VERSION.SDK_INT
    feedbackInfo.content = this.etContent?.text.toString()
    feedbackInfo.phoneInfo = "$brand $model $version-$sdkVersion"
    feedbackInfo.appInfo = "3.0.2 xiaomi"
    feedbackInfo.contactInfo = this.etContactType?.text.toString()
    onShowLoading()
    // Arguments in order are the saved device id (with a fixed fallback when none is stored), the
    // content, a fixed app label, the device string and the contact text. For example, release 13
    // on SDK 33 gives "brand model 13-33".
    ApiFactory.getMwApi().commitFeedback(
      SpUtils.getString(MyApplication.context, "sp_phone_uuid", "devices-uuid-xxxxxx"),
      this.etContent?.text.toString(),
      "3.0.2 xiaomi",
      "$brand $model $version-$sdkVersion",
      this.etContactType?.text.toString()
    )
      .subscribeOn(Schedulers.newThread())
      .observeOn(AndroidSchedulers.mainThread())
      .subscribe({
        // A null response and a non-200 code both only show a reminder and keep the screen open.
        if (it != null) {
          if (it.resultCode == 200) {
            onShowRemind(getString(R.string.submit_successfully_and_thank_for_your_feedback))
            onFinish()
          } else {
            // A missing server message becomes an empty reminder.
            onShowRemind(it.msg ?: "")
          }
        } else {
          onShowRemind("提交失败，请到关于我们中获取联系方式联系我们")
        }

        // Loading is dismissed after whichever branch ran; the error handler dismisses it as well.
        onDismissLoading()
      }, { error ->
        onDismissLoading()
        onShowRemind("提交失败：" + error.message)
      })
  }
}

/*
 * Response carrying one FeedbackInfo plus the inherited result code and message.
 */
package com.priritia.makewords.bmob

class FeedbackBean(
    var data: FeedbackInfo
) : BaseNetBean()

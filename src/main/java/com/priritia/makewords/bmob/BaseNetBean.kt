/*
 * Common response base: resultCode defaults to 400, and msg may be null.
 */
package com.priritia.makewords.bmob

open class BaseNetBean {
    var resultCode: Int = 400
    var msg: String? = null
}

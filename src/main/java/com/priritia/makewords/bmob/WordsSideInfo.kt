/*
 * obtainUri returns the lateinit uri, so it throws until uri is set.
 */
package com.priritia.makewords.bmob

class WordsSideInfo : UriCallback {
    var count = 0
    lateinit var uri: String
    var remark: String? = null
    var wordsSideKey: String? = null

    override fun obtainUri(): String = uri
}

/*
 * Stroke entry exposing its lateinit uri; reading it before assignment throws.
 */
package com.priritia.makewords.bmob

class NormalStrokeInfo:UriCallback {
    lateinit var uri:String
    var type=0

    override fun obtainUri(): String = uri
}

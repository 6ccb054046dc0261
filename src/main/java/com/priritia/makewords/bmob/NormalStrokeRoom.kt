/*
 * Same shape as NormalStrokeInfo: uri is returned through obtainUri, type defaults to 0.
 */
package com.priritia.makewords.bmob

class NormalStrokeRoom:UriCallback{
    lateinit var uri:String
    var type=0

    override fun obtainUri(): String = uri
}

/*
 * Declares one method through which an implementer returns a URI as a String.
 */
package com.priritia.makewords.bmob

interface UriCallback {
    fun obtainUri(): String
}

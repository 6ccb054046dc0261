/*
 * Callback that receives a single path string once a photo is picked.
 */
package com.priritia.makewords.impl

interface OnPhotoPickListener {
    fun onPhotoPicked(compressPath: String)
}

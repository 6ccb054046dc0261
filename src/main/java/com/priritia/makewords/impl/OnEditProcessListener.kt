/*
 * Callback pair marking the start and end of an edit, keyed by type.
 */
package com.priritia.makewords.impl

interface OnEditProcessListener{
    fun onEditStart(type: Int)
    fun onEditEnd(type: Int)
}

/*
 * Wraps a single read-only code string in a plain class.
 */
package com.priritia.makewords.event

class WxLoginEventMessage(val wxCode: String)

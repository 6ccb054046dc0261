/*
 * Holds a nullable integer code and nullable text, both of which can be reassigned after
 * construction.
 */
package com.priritia.makewords.event

class WxPayEvenMessage(var code: Int?, var str: String?)

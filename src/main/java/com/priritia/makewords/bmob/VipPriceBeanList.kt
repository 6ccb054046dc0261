package com.priritia.makewords.bmob

/**
 * Every member only delegates to ArrayList (the JVM's getSize and remove(index) are the compiler's
 * bridges to size and removeAt).
 */
class VipPriceBeanList : ArrayList<VipPriceBean>() {
    override fun contains(element: VipPriceBean): Boolean {
        return super.contains(element)
    }

    override fun indexOf(element: VipPriceBean): Int  = super.indexOf(element)

    override fun lastIndexOf(element: VipPriceBean): Int = super.lastIndexOf(element)

    override fun remove(element: VipPriceBean): Boolean = super.remove(element)

    override fun removeAt(index: Int): VipPriceBean = super.removeAt(index)
}

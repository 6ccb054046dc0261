/*
 * Response carrying one ResVersionInfo with the inherited resultCode and msg.
 */
package com.priritia.makewords.bmob

class ResVersionBean(
    var data: ResVersionInfo
) : BaseNetBean()

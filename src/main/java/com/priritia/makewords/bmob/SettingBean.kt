/*
 * Pairs a SettingInfo payload, held in data, with everything BaseNetBean supplies.
 */
package com.priritia.makewords.bmob

class SettingBean(
    var data: SettingInfo
) : BaseNetBean()

package com.priritia.makewords.bmob

/**
 * isForceUpdate is an integer flag, not a Boolean. Every field is non-nullable.
 */
data class DataDTO(
    //新版本号
    val newVersionCode: Int,
    //新版本名称
    val newVersionName: String,


    //是否强制更新
    val isForceUpdate: Int,

    //下载地址
    val downloadUrl: String,
    //某一渠道强制更新
    val flavorMustUpdate: String,

    //新版本内容描述
    val newVersionDesc: String,
    //新版本大小
    val newVersionSize: String,
)

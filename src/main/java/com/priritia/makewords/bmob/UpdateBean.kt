package com.priritia.makewords.bmob

/**
 * ClassName：UpdateBean
 */
class UpdateBean(
    var data: DataDTO
) : BaseNetBean()

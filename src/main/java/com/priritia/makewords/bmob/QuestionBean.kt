/*
 * Response whose data lists QuestionInfo entries alongside the inherited status fields.
 */
package com.priritia.makewords.bmob

class QuestionBean(
    var data: List<QuestionInfo>
) : BaseNetBean()

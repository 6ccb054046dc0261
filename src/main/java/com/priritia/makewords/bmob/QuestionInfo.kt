/*
 * Question with its answer and id, all properties defaulted.
 */
package com.priritia.makewords.bmob

class QuestionInfo(
    var id: Int = 0,
    var question: String? = null,
    var answer: String? = null
)

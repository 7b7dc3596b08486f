/*
 * Records one answer to a question, tied to a company and account; each answer kind has its own
 * nullable field, left null when unused.
 */
package com.ixretec.ixretec.db

import androidx.annotation.Keep
import com.ixretec.ixretec.api.model.Account
import com.ixretec.ixretec.api.model.Company
import com.ixretec.ixretec.api.model.File
import com.ixretec.ixretec.api.model.RowAnswer
import java.util.Date

/**
 * Kept from code shrinking so its field names survive.
 */
@Keep
data class QuestionSubmissions(
    var id: String,
    var createdAt: Date,
    var questionId: String,
    var open_answer: String? = null,
    var multi_answer: List<Int>? = null,
    var rating_answer: List<RowAnswer>? = null,
    var single_answer: Int? = null,
    var upload_answer: List<File>? = null,
    var other_answer: String? = null,
    var company: Company,
    var account: Account
)

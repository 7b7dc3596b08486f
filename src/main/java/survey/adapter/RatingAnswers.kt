package survey.adapter

import com.ixretec.ixretec.api.model.RowAnswer

/**
 * The star rating given per row of a rating question, by row index.
 */
data class RatingAnswers(val answers: Map<Int, RowAnswer>)

/*
 * Turnover report still open for a company in a given scheme and period. List diffing treats
 * scheme plus period as its identity and status as its changing content.
 */
package com.ixretec.ixretec.api.model

import com.ixretec.ixretec.api.utils.ContentComparable

import java.io.Serializable
import java.util.Date

data class OpenTurnoverReport(val scheme: TurnoverScheme,
							  val deadline: Date,
							  val period: TurnoverPeriod,
							  val company: Company,
							  val status: TurnoverReport.Status,
							  val permissions: List<String> = emptyList()): Serializable, ContentComparable {

	/**
	 * Copied from company at construction and kept out of the data class equality.
	 */
	var companyId: String = company.id

	override fun areIdsEqual(o: ContentComparable): Boolean {
		return o is OpenTurnoverReport && o.scheme == scheme && o.period == period
	}

	override fun areContentsEqual(o: ContentComparable): Boolean {
		return o is OpenTurnoverReport && o.scheme == scheme && o.period == period && o.status == status
	}

	fun isDeadlinePassed(): Boolean {
		return Date().compareTo(deadline) > 0
	}
}

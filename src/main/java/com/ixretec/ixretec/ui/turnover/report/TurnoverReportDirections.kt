/*
 * Builds navigation directions for the turnover report flow: one opens a report by id and origin
 * through the shared actions, the other moves from a report to its revisions screen.
 */
package com.ixretec.ixretec.ui.turnover.report

import app.di.NavigationActions

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.ixretec.ixretec.R

class TurnoverReportDirections {
    companion object {
        fun forReport(reportId: String, origin: String): NavDirections {
            return NavigationActions.viewTurnoverReport(reportId, origin)
        }

        fun idOnly(): NavDirections {
            return ActionOnlyNavDirections(R.id.action_turnover_report_fragment_to_turnover_report_revisions_fragment)
        }
    }
}

/*
 * Gson-mapped issue-reporting settings, a ServiceConfig subtype holding the issue prefix, optional
 * notes and an optional assignee group.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

data class IssueReportingConfig(
    @SerializedName("service_config_type") val configType: String,
    @SerializedName("issue_prefix") val issuePrefix: String,
    @SerializedName("note_general") val noteGeneral: String?,
    @SerializedName("note_report_issue") val noteReportIssue: String?,
    @SerializedName("assignee_group") val assigneeGroup: QuickList?,
) : ServiceConfig()

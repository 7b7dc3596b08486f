package com.ixretec.ixretec.api.model

import j9.c_2

/**
 * Type and prefix are required; notes and assignee group may be absent.
 */
data class IssueReportingConfig(
    @c_2("service_config_type") val configType: String,
    @c_2("issue_prefix") val issuePrefix: String,
    @c_2("note_general") val noteGeneral: String?,
    @c_2("note_report_issue") val noteReportIssue: String?,
    @c_2("assignee_group") val assigneeGroup: QuickList?,
) : ServiceConfig()

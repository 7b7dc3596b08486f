/*
 * Gson request body for reporting an issue, with optional location text, coordinates and
 * attachments, plus a required location type, category and content.
 */
package com.ixretec.ixretec.api.model

import com.google.gson.annotations.SerializedName

/**
 * The message type defaults to ISSUEV2 and the title to "Issue", so callers may omit both.
 */
data class IssueV2Request (

	@SerializedName("location")
	val location: String?,

	@SerializedName("location_coordinates")
	val locationCoordinates: Point?,

	@SerializedName("location_type")
	val locationType: IssueLocationType,

	@SerializedName("issue_category")
	val category: IssueCategory,

	@SerializedName("content")
	val content: String,

	@SerializedName("attachments")
	val attachments: List<File>?,

	@SerializedName("msg_type")
	val msgType: MsgTypeEnum = MsgTypeEnum.ISSUEV2,

	@SerializedName("title")
	val title: String = "Issue",
)

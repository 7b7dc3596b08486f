package messagetypes

import app.message.form.EventFormFields
import app.message.form.SupplyFormFields
import app.message.form.SurveyFormFields
import app.message.form.UpdateMsgFormFields
import app.message.form.WarningFormFields
import com.ixretec.ixretec.ui.message_write.compose.MessageStateType

/** A message: title and text. */
data class BasicStateType(override val form: UpdateMsgFormFields) : MessageStateType

/** A supply: a message offered in the community, with its period and tags. */
data class ExtendedStateType(override val form: SupplyFormFields) : MessageStateType

/** A question: a message with the answers to vote on. */
data class DetailedStateType(override val form: SurveyFormFields) : MessageStateType

/** An event of the community (its currency and permissions): a message with its dates and place. */
data class EntityStateType(override val form: EventFormFields) : MessageStateType

/** An issue: a message with its type and location. */
data class IssueStateType(override val form: WarningFormFields) : MessageStateType

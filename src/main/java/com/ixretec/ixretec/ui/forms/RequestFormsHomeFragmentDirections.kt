/*
 * Builds NavDirections for the actions that leave the forms home screen. Actions without arguments
 * use ActionOnlyNavDirections, and the two with arguments use private classes that put them into a
 * new Bundle under the keys the destinations read, such as "submissionId" and "origin", which the
 * analytics mapper also reads. Their equals and hashCode compare the argument fields one by one.
 */
package com.ixretec.ixretec.ui.forms

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

/**
 * The private constructor means only the companion functions are used.
 */
class RequestFormsHomeFragmentDirections private constructor() {
  companion object {
    fun toFormsHome(): NavDirections = ActionOnlyNavDirections(R.id.to_forms_home)

    fun toMySubmissions(): NavDirections = ActionOnlyNavDirections(R.id.to_my_submissions)

    fun toManageSubmissions(): NavDirections = ActionOnlyNavDirections(R.id.to_manage_submissions)

    /**
     * Leaving submissionId out gives null, which is still written into the bundle.
     */
    fun toCreateSubmission(formId: String, submissionId: String? = null): NavDirections =
            ToCreateSubmissionAction(formId, submissionId)

    fun toServiceOverview(): NavDirections = ActionOnlyNavDirections(R.id.to_service_overview)

    /**
     * The origin parameter is nullable but has no default, so callers must pass it.
     */
    fun toSubmissionView(submissionId: String, origin: String?): NavDirections =
            ToRequestSubmissionViewAction(submissionId, origin)
  }

  private class ToCreateSubmissionAction(
    public val formId: String,
    public val submissionId: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.to_create_submission

    public override val arguments: Bundle
      get() {
        // A new Bundle is built on each read; a null submissionId is stored as a present key with
        // a null value.
        val result = Bundle()
        result.putString("formId", this.formId)
        result.putString("submissionId", this.submissionId)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      // The exact class must match, not just the NavDirections type.
      if (other == null || this::class != other::class) return false

      other as ToCreateSubmissionAction

      if (formId != other.formId) return false
      if (submissionId != other.submissionId) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = formId.hashCode()
      // A null submissionId adds 0; for example, formId "a" (hash 97) with no submissionId gives
      // 31 * 97 = 3007.
      result = 31 * result + (submissionId?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionRequestFormsHomeFragmentToCreateSubmissionFragment(formId=$formId, submissionId=$submissionId)"
    }
  }

  private class ToRequestSubmissionViewAction(
    public val submissionId: String,
    public val origin: String?
  ) : NavDirections {
    public override val actionId: Int = R.id.to_request_form_view

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("submissionId", this.submissionId)
        // The "origin" key is stored even when null, so the destination finds the key with a null
        // value.
        result.putString("origin", this.origin)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || this::class != other::class) return false

      other as ToRequestSubmissionViewAction

      if (submissionId != other.submissionId) return false
      if (origin != other.origin) return false

      return true
    }

    public override fun hashCode(): Int {
      var result = submissionId.hashCode()
      // Same scheme as above: submissionId's hash times 31, plus origin's hash or 0 when null.
      result = 31 * result + (origin?.hashCode() ?: 0)
      return result
    }

    public override fun toString(): String {
      return "ActionRequestFormsHomeFragmentToRequestSubmissionViewFragment(submissionId=$submissionId, origin=$origin)"
    }
  }
}

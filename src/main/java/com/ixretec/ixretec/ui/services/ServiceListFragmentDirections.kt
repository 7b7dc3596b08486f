/*
 * Builds the navigation action from the service list screen to the custom service screen. It packs
 * both ids and the optional origin into the argument Bundle that the Navigation component hands to
 * the destination.
 */
package com.ixretec.ixretec.ui.services

import android.os.Bundle
import androidx.navigation.NavDirections
import com.ixretec.ixretec.R

class ServiceListFragmentDirections private constructor() {
  private data class ActionServicesListFragmentToCustomServiceFragment(
    val serviceId: String,
    val communityId: String,
    val origin: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_services_list_fragment_to_custom_service_fragment

    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("serviceId", this.serviceId)
        result.putString("communityId", this.communityId)
        // A null origin is still written under its key, as a null string.
        result.putString("origin", this.origin)
        return result
      }
  }

  companion object {
    fun toCustomServiceFragment(
      serviceId: String,
      communityId: String,
      origin: String?
    ): NavDirections = ActionServicesListFragmentToCustomServiceFragment(serviceId, communityId, origin)
  }
}

/*
 * Receives a company row's image taps and checkbox check and uncheck events.
 */
package com.ixretec.ixretec.ui.alarm.recipients

import com.ixretec.ixretec.api.model.Company

interface CompanyCheckListener {

  fun onCompanyClicked(item: Company)
  fun onCompanyChecked(item: Company)
  fun onCompanyUnchecked(item: Company)
}

/*
 * Submits a new discount for a service through the repository and exposes the outcome to the UI as
 * LiveData.
 */
package com.ixretec.ixretec.ui.discounts

import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.liveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.CreateDiscount
import com.ixretec.ixretec.api.model.DiscountSubmission
import com.ixretec.ixretec.mvp.Resource
import com.ixretec.ixretec.repositories.DiscountsRepository

/**
 * Hilt builds this ViewModel and supplies the DiscountsRepository through the injected
 * constructor.
 */
@HiltViewModel
class SubmitDiscountViewModel @Inject constructor(
    private val discountsRepo: DiscountsRepository
) : ViewModel() {

    /**
     * Observers first get Resource.loadingResource(null), then the repository result. Running in
     * viewModelScope cancels the request when the ViewModel is cleared.
     */
    fun submitCreatedDiscount(newDiscount: CreateDiscount, serviceId: String): LiveData<Resource<DiscountSubmission>> = liveData(
        context = viewModelScope.coroutineContext
    ) {
        emit(Resource.loadingResource(null))
        // The Resource returned by the repository becomes the final value. Each call returns a new
        // LiveData, and its block runs once an observer is active.
        emit(discountsRepo.createDiscount(serviceId, newDiscount))
    }


}

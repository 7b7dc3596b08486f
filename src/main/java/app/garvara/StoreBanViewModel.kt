/*
 * Holds the selected ban-type filters in a state flow and exposes them to observers as LiveData
 * bound to this view model's scope. Setting or clearing replaces the whole filter value, while
 * updateBanType toggles one type.
 */
package app.garvara

import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.asLiveData
import androidx.lifecycle.viewModelScope
import com.ixretec.ixretec.api.model.BanType
import kotlinx.coroutines.flow.MutableStateFlow

class StoreBanViewModel : ViewModel() {
    private val mutableFilters = MutableStateFlow(StorebanFilters())
    val filters: LiveData<StorebanFilters> = mutableFilters.asLiveData(viewModelScope.coroutineContext)

    fun setFilters(filters: StorebanFilters) {
        mutableFilters.value = filters
    }

    fun clearFilters() {
        mutableFilters.value = StorebanFilters()
    }

    fun updateBanType(banType: BanType, isChecked: Boolean) {
        val banTypes = mutableFilters.value.banType
        // A checked box adds the type and an unchecked one removes it; being a set, repeats change
        // nothing.
        val updateTypes = if (isChecked) banTypes.plus(banType) else banTypes.minus(banType)
        mutableFilters.value = filters.value!!.withBanStatus(updateTypes)
    }
}

/*
 * Keeps the has_feedback preference current for the mine screen. The fragment calls
 * checkHasFeedbackIfNecessary on each view creation, and the contact row reads the flag when it
 * opens contact service.
 */
package com.jaldarex.privatehour.feature.mine

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jaldarex.privatehour.repo.RemoteRepository
import com.jaldarex.privatehour.utils.PreferenceUtils
import kotlinx.coroutines.launch

class FEIXIANGMineViewModel(
    val remoteRepository: RemoteRepository
) : ViewModel() {

    private val _text = MutableLiveData<String>().apply {
        value = "This is notifications Fragment"
    }


    companion object {
        /**
         * The fragment obtains the model through this factory, which supplies
         * RemoteRepository.getInstance().
         */
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            initializer {
                FEIXIANGMineViewModel(
                    RemoteRepository.getInstance()
                )
            }
        }
    }

    // Queries the feedback history only while no feedback is recorded locally
    fun checkHasFeedbackIfNecessary() {
        if (!PreferenceUtils.getBoolean("has_feedback", false)) {
            // The coroutine is tied to viewModelScope, so it is cancelled when the model is
            // cleared.
            viewModelScope.launch {
                try {
                    val res = remoteRepository.fetchFeedbackHistory()
                    // An empty history writes false, so later calls query again. A non-empty
                    // history writes true and stops further queries.
                    PreferenceUtils.putBoolean(res.isNotEmpty(), "has_feedback")
                } catch (e: Exception) {
                    // A failed request leaves the flag unchanged, so the next view creation
                    // retries.
                    e.printStackTrace()
                }
            }
        }
    }
}

/*
 * Holds the feedback screen's state in LiveData and runs its two network calls inside
 * viewModelScope, so they are cancelled when the ViewModel is cleared. submit posts the form and
 * publishes the outcome in submitResult, and fetchHistory loads past feedback into history. The
 * two calls do not depend on each other and may run in either order. Values are assigned on the
 * main dispatcher that viewModelScope uses, so setting value directly is allowed. Screens obtain
 * the instance through FACTORY.
 */
package com.jaldarex.privatehour.feature.mine.feedback

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import com.jaldarex.privatehour.bean.FeedbackEvidenceItemBean
import com.jaldarex.privatehour.bean.FeedbackHistory
import com.jaldarex.privatehour.bean.ParamFeedbackForm
import com.jaldarex.privatehour.repo.RemoteRepository
import kotlinx.coroutines.launch

/**
 * The feedback form (evidence pictures, sending) and the history of what was sent.
 */
class FEIXIANGFeedbackViewModel(private val repository: RemoteRepository) : ViewModel() {

    /**
     * Starts as an empty list, so an observer gets a value before any picture is added.
     */
    val evidenceList = MutableLiveData<List<FeedbackEvidenceItemBean>>(listOf())
    /**
     * Has no initial value, so observers receive nothing until the first fetch succeeds.
     */
    val history = MutableLiveData<List<FeedbackHistory>>()

    /** true once the server took the form, false when it refused it or could not be reached. */
    val submitResult = MutableLiveData<Boolean>()

    fun submit(params: ParamFeedbackForm) {
        viewModelScope.launch {
            // A thrown exception from postFeedback, such as a network or parsing failure, is
            // published as false rather than leaving observers without an answer.
            submitResult.value = try {
                repository.postFeedback(params)
            } catch (e: Exception) {
                e.printStackTrace()
                false
            }
        }
    }

    fun fetchHistory() {
        viewModelScope.launch {
            try {
                // On failure the error is only printed, and history keeps its previous value or
                // stays unset.
                history.value = repository.fetchFeedbackHistory()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        val FACTORY: ViewModelProvider.Factory = viewModelFactory {
            // Builds the ViewModel around the repository that RemoteRepository.getInstance()
            // returns. Passing FACTORY to a ViewModelProvider keeps one instance across
            // configuration changes.
            initializer { FEIXIANGFeedbackViewModel(RemoteRepository.getInstance()) }
        }
    }
}

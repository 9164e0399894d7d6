/*
 * Runs one step of a feedback send for a message. Codes 0, 1 and 3 mark the message failed. Code 2
 * and any higher code mark it successful and append it to the view model's message list. Code 2
 * posts the new list, so it may run off the main thread. The default branch sets it directly, so
 * it must run on the main thread.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

import androidx.lifecycle.MutableLiveData;

import com.jaldarex.privatehour.bean.Message;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;

import java.util.Collection;
import java.util.List;

import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function0;

public final class FeedbackMessageAction implements Function0 {
    public final int action;
    public final FEIXIANGFeedbackSessionViewModel viewModel;
    public final Message message;

    public FeedbackMessageAction(FEIXIANGFeedbackSessionViewModel viewModel, Message message, int action) {
        this.action = action;
        this.viewModel = viewModel;
        this.message = message;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Unit kotlinUnit = Unit.INSTANCE;
        Message message = this.message;
        // Codes 0, 1 and 3 behave the same; only the success branches touch the message list.
        switch (this.action) {
            case 0: {
                FailedState failedState = new FailedState(message);
                viewModel.updateState(failedState);
                return kotlinUnit;
            }
            case 1: {
                FailedState failedState = new FailedState(message);
                viewModel.updateState(failedState);
                return kotlinUnit;
            }
            case 2: {
                // The state is updated before the list, so observers see success before the
                // message appears.
                SuccessState successState = new SuccessState(message);
                viewModel.updateState(successState);
                MutableLiveData mutableLiveData = viewModel.messages;
                List value = (List) mutableLiveData.getValue();
                // A list that has not been set yet is treated as empty. For example, null plus
                // message gives [message], and [a, b] gives [a, b, message].
                if (value == null) {
                    value = EmptyList.INSTANCE;
                }
                // plus builds a new list rather than changing the old one, so LiveData observers
                // get a new object. postValue delivers it on the main thread later.
                mutableLiveData.postValue(CollectionsKt.plus((Collection) value, message));
                return kotlinUnit;
            }
            case 3: {
                FailedState failedState = new FailedState(message);
                viewModel.updateState(failedState);
                return kotlinUnit;
            }
            default: {
                SuccessState successState = new SuccessState(message);
                viewModel.updateState(successState);
                MutableLiveData mutableLiveData2 = viewModel.messages;
                List value2 = (List) mutableLiveData2.getValue();
                // setValue notifies observers at once and is only allowed on the main thread.
                mutableLiveData2.setValue(CollectionsKt.plus((Collection) (value2 != null ? value2 : EmptyList.INSTANCE), message));
                return kotlinUnit;
            }
        }
    }
}

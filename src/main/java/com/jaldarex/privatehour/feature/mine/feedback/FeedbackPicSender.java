package com.jaldarex.privatehour.feature.mine.feedback;

import androidx.lifecycle.ViewModelKt;

import com.jaldarex.privatehour.bean.FeedbackProblemType;
import com.jaldarex.privatehour.bean.Message;

import core.KotlinUnit;

import kotlin.jvm.functions.Function1;

import kotlinx.coroutines.x_2;

/**
 * Builds a Message from the given string and the current time, then passes it with the problem
 * type to the addPicMessage block in the view model's scope.
 */
public final class FeedbackPicSender implements Function1 {
    public final FEIXIANGFeedbackSessionViewModel viewModel;
    public final FeedbackProblemType problemType;

    public FeedbackPicSender(FEIXIANGFeedbackSessionViewModel fEIXIANGFeedbackSessionViewModel, FeedbackProblemType feedbackProblemType) {
        this.viewModel = fEIXIANGFeedbackSessionViewModel;
        this.problemType = feedbackProblemType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String str = (String) obj;
        Message message = new Message(3, null, str, System.currentTimeMillis());
        FEIXIANGFeedbackSessionViewModel fEIXIANGFeedbackSessionViewModel = this.viewModel;
        x_2.q(ViewModelKt.getViewModelScope(fEIXIANGFeedbackSessionViewModel), null, new FEIXIANGFeedbackSessionViewModel$addPicMessage$1$1$1(fEIXIANGFeedbackSessionViewModel, message, this.problemType, null), 3);
        return KotlinUnit.INSTANCE;
    }
}

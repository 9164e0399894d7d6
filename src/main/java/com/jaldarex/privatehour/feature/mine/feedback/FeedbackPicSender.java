package com.jaldarex.privatehour.feature.mine.feedback;

import com.jaldarex.privatehour.bean.FeedbackProblemType;
import com.jaldarex.privatehour.bean.Message;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Builds a Message from the given string and the current time, then passes it with the problem
 * type to savePicMessage, which saves it in the view model's scope.
 */
public final class FeedbackPicSender implements Function1 {
    public final FEIXIANGFeedbackSessionViewModel viewModel;
    public final FeedbackProblemType problemType;

    public FeedbackPicSender(FEIXIANGFeedbackSessionViewModel viewModel, FeedbackProblemType problemType) {
        this.viewModel = viewModel;
        this.problemType = problemType;
    }

    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object obj) {
        String imageUrl = (String) obj;
        Message message = new Message(FEIXIANGFeedbackSessionViewModel.TYPE_PICTURE, null, imageUrl, System.currentTimeMillis());
        this.viewModel.savePicMessage(message, this.problemType);
        return Unit.INSTANCE;
    }
}

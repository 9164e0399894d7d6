/*
 * Invoking the function resumes the given coroutine continuation with a failure wrapping an
 * Exception with a fixed message. The suspended caller therefore resumes by throwing that
 * exception.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CancellableContinuation;

public final class ResumeWithFailure implements Function0 {
    public final CancellableContinuation continuation;

    public ResumeWithFailure(CancellableContinuation continuation) {
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        Object result = kotlin.ResultKt.createFailure(new Exception("上传失败"));
        this.continuation.resumeWith(result);
        return Unit.INSTANCE;
    }
}

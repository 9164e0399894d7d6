package com.jaldarex.privatehour.feature.mine.feedback;

import core.KotlinUnit;

import kotlin.Result;
import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.f_2;
import kotlinx.coroutines.g_2;

public final class ResumeWithFailure implements Function0 {
    public final f_2 continuation;

    public ResumeWithFailure(g_2 continuation) {
        this.continuation = continuation;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        // The continuation gets a Result wrapping an Exception with the message "上传失败"; a
        // continuation may be resumed only once.
        Object result = Result.constructor_impl(kotlin.b.a(new Exception("上传失败")));
        this.continuation.resumeWith(result);
        return KotlinUnit.INSTANCE;
    }
}

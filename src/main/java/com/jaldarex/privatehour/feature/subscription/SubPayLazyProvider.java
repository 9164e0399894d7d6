/*
 * Function0 whose kind, fixed at construction, picks what each invoke returns. The result is the
 * AppContext instance, a new FEIXIANGMemberPriorityAdapter built with a per-kind int, Kotlin Unit
 * (some kinds first report a prompt cancel), a new FileOperationManager over the app's content
 * resolver, or a String-to-String map decoded from a JSON preference. Adapters, managers and maps
 * are built afresh on every invoke, so the four preference kinds reflect the stored JSON at call
 * time rather than at construction. The subscription screens' FileOutDialog instances receive
 * no-op Unit kinds (3, 6 and 22).
 */
package com.jaldarex.privatehour.feature.subscription;

import com.jaldarex.privatehour.adapter.FEIXIANGMemberPriorityAdapter;
import com.jaldarex.privatehour.utils.AdReportUtil;
import com.jaldarex.privatehour.utils.AppContext;
import com.jaldarex.privatehour.utils.FileOperationManager;
import com.jaldarex.privatehour.utils.PreferenceUtils;

import java.util.Map;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.StringCompanionObject;
import kotlinx.serialization.builtins.BuiltinSerializersKt;
import kotlinx.serialization.json.Json;

public final class SubPayLazyProvider implements Function0 {
    public final int kind;

    public SubPayLazyProvider(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        Unit kotlinUnit = Unit.INSTANCE;
        switch (i) {
            case 0:
                // Returned as is; the caller gets whatever AppContext.instance holds when invoke
                // runs.
                return AppContext.instance;
            case 1:
                // Kinds 1, 4, 7, 10, 13, 17, 20 and 23 each return a new adapter, passing 6, 3, 1,
                // 3, 6, 7, 6 and 0 in that order; what the int controls is up to
                // FEIXIANGMemberPriorityAdapter.
                return new FEIXIANGMemberPriorityAdapter(6);
            // Kinds 2, 5, 9, 11, 15, 18, 19 and 24 report the prompt's cancel and return
            // kotlinUnit. The screens' leave-confirm dialogs are given these.
            case 2:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 3:
                // Kinds 3, 6, 8, 12, 14, 16, 21 and 22 do nothing and return kotlinUnit, giving
                // callers a no-op callback.
                return kotlinUnit;
            case 4:
                return new FEIXIANGMemberPriorityAdapter(3);
            case 5:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 6:
                return kotlinUnit;
            case 7:
                return new FEIXIANGMemberPriorityAdapter(1);
            case 8:
                return kotlinUnit;
            case 9:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 10:
                return new FEIXIANGMemberPriorityAdapter(3);
            case 11:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 12:
                return kotlinUnit;
            case 13:
                return new FEIXIANGMemberPriorityAdapter(6);
            case 14:
                return kotlinUnit;
            case 15:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 16:
                return kotlinUnit;
            case 17:
                return new FEIXIANGMemberPriorityAdapter(7);
            case 18:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 19:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 20:
                return new FEIXIANGMemberPriorityAdapter(6);
            case 21:
                return kotlinUnit;
            case 22:
                return kotlinUnit;
            case 23:
                return new FEIXIANGMemberPriorityAdapter(0);
            case 24:
                AdReportUtil.INSTANCE.reportTreatyPopCancel();
                return kotlinUnit;
            case 25:
                // A new manager on each call, built over the content resolver of
                // AppContext.getContext().
                return new FileOperationManager(AppContext.getContext().getContentResolver());
            case 26:
                Json jsonStore = Json.Default;
                // A missing preference falls back to "{}", which decodes to an empty map; stored
                // text that is not a JSON object of string keys to string values makes
                // decodeFromString throw a SerializationException.
                String string = PreferenceUtils.getString("FILE_FILM_PATHS", "{}");
                jsonStore.getClass();
                // The serializer is built with String serializers for both keys and values and
                // rebuilt on each call.
                return (Map) jsonStore.decodeFromString(BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), string);
            case 27:
                Json jsonStore2 = Json.Default;
                // Decoded the same way as kind 26, but from FILE_PIC_PATHS; kind 28 reads
                // FILE_AUDIO_PATHS.
                String string2 = PreferenceUtils.getString("FILE_PIC_PATHS", "{}");
                jsonStore2.getClass();
                return (Map) jsonStore2.decodeFromString(BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), string2);
            case 28:
                Json jsonStore3 = Json.Default;
                String string3 = PreferenceUtils.getString("FILE_AUDIO_PATHS", "{}");
                jsonStore3.getClass();
                return (Map) jsonStore3.decodeFromString(BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), string3);
            default:
                Json jsonStore4 = Json.Default;
                // Any kind not matched above, including negative values and those above 28, reads
                // FILE_DOC_PATHS.
                String string4 = PreferenceUtils.getString("FILE_DOC_PATHS", "{}");
                jsonStore4.getClass();
                return (Map) jsonStore4.decodeFromString(BuiltinSerializersKt.MapSerializer(BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE), BuiltinSerializersKt.serializer(StringCompanionObject.INSTANCE)), string4);
        }
    }
}

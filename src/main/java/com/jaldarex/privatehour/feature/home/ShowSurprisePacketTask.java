/*
 * Runnable that relaunches the surprise-packet dialog flow through the home view model. Running it
 * cancels the progressJob that is already tracked and stores the Job returned by
 * showSurprisePacketDialog, so the field always holds the latest launch. The constructor captures
 * every argument, and run passes them on unchanged.
 */
package com.jaldarex.privatehour.feature.home;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LifecycleOwner;

import com.jaldarex.privatehour.bean.Feature;

import kotlin.jvm.functions.Function0;

import java.util.concurrent.CancellationException;

import kotlinx.coroutines.Job;

public final class ShowSurprisePacketTask implements Runnable {
    public final FEIXIANGHomeViewModel viewModel;
    public final LifecycleOwner lifecycleOwner;
    public final FragmentActivity activity;
    public final Feature feature;
    public final Function0 onConfirm;
    public final Function0 onCancel;

    /**
     * The ActionCallback arguments are stored as Function0 fields and passed on unchanged to the
     * view model.
     */
    public ShowSurprisePacketTask(FEIXIANGHomeViewModel viewModel, LifecycleOwner lifecycleOwner, FragmentActivity activity, Feature feature, ActionCallback onConfirm, ActionCallback onCancel) {
        this.viewModel = viewModel;
        this.lifecycleOwner = lifecycleOwner;
        this.activity = activity;
        this.feature = feature;
        this.onConfirm = onConfirm;
        this.onCancel = onCancel;
    }

    @Override // java.lang.Runnable
    public final void run() {
        Job job = viewModel.progressJob;
        // Any earlier progressJob is cancelled before the field is replaced by the new
        // launch.
        if (job != null) {
            // A null cause makes the coroutine library use its default cancellation exception.
            job.cancel((CancellationException) null);
        }
        // The returned Job overwrites the field, so the next run cancels this launch.
        this.viewModel.progressJob = viewModel.showSurprisePacketDialog(this.lifecycleOwner, this.activity, this.feature, this.onConfirm, this.onCancel);
    }
}

/*
 * Handles clicks in the feedback session: action 0 goes back, and any other action requests
 * permission to read images.
 */
package com.jaldarex.privatehour.feature.mine.feedback;

import android.os.Build;
import android.view.View;

public final class FeedbackClickListener implements View.OnClickListener {
    public final int action;
    public final FEIXIANGFeedbackSessionFragment fragment;

    public FeedbackClickListener(FEIXIANGFeedbackSessionFragment fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.handleBack();
                return;
            default:
                // From Android 13 (TIRAMISU) image access uses READ_MEDIA_IMAGES, while older
                // versions need READ_EXTERNAL_STORAGE. Only one permission is requested, and the
                // fragment's launcher callback handles the outcome.
                String[] permissions = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU ? new String[]{"android.permission.READ_MEDIA_IMAGES"} : new String[]{"android.permission.READ_EXTERNAL_STORAGE"};
                this.fragment.permissionLauncher.launch(permissions);
                return;
        }
    }
}

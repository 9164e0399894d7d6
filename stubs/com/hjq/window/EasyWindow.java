// Stand-in for EasyWindow (com.github.getActivity:EasyWindow, served on JitPack only).
// A floating window added to the activity's window manager with the given layout; only the
// members the app calls. It is removed when cancelled or when its activity is destroyed.
package com.hjq.window;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

@SuppressWarnings("unchecked")
public class EasyWindow<X extends EasyWindow<?>> {

    /** Click on a view of the window. */
    public interface OnClickListener<V extends View> {
        void onClick(EasyWindow<?> window, V view);
    }

    private final Activity activity;
    private final FrameLayout decorView;
    private final WindowManager.LayoutParams params = new WindowManager.LayoutParams();
    private boolean showing;

    public static EasyWindow<?> with(Activity activity) {
        return new EasyWindow<>(activity);
    }

    public EasyWindow(Activity activity) {
        this.activity = activity;
        decorView = new FrameLayout(activity);
        params.width = WindowManager.LayoutParams.WRAP_CONTENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        params.gravity = Gravity.CENTER;
        params.format = PixelFormat.TRANSLUCENT;
        params.type = WindowManager.LayoutParams.TYPE_APPLICATION;
        params.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) {}
            @Override public void onActivityStarted(Activity a) {}
            @Override public void onActivityResumed(Activity a) {}
            @Override public void onActivityPaused(Activity a) {}
            @Override public void onActivityStopped(Activity a) {}
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            @Override public void onActivityDestroyed(Activity a) {
                cancel();
                a.unregisterActivityLifecycleCallbacks(this);
            }
        });
    }

    public Context getContext() {
        return activity;
    }

    public X setContentView(int layoutId) {
        decorView.removeAllViews();
        LayoutInflater.from(activity).inflate(layoutId, decorView, true);
        update();
        return (X) this;
    }

    public View getContentView() {
        return decorView.getChildCount() > 0 ? decorView.getChildAt(0) : null;
    }

    public X setGravity(int gravity) {
        params.gravity = gravity;
        update();
        return (X) this;
    }

    /** Whether touches outside the window reach the activity below. */
    public X setOutsideTouchable(boolean touchable) {
        if (touchable) {
            params.flags |= WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL;
        }
        update();
        return (X) this;
    }

    public X setBackgroundDimAmount(float amount) {
        params.dimAmount = amount;
        if (amount > 0) {
            params.flags |= WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        } else {
            params.flags &= ~WindowManager.LayoutParams.FLAG_DIM_BEHIND;
        }
        update();
        return (X) this;
    }

    public <V extends View> V findViewById(int id) {
        return decorView.findViewById(id);
    }

    public X setText(int id, CharSequence text) {
        ((TextView) findViewById(id)).setText(text);
        return (X) this;
    }

    public X setText(int id, int stringId) {
        return setText(id, activity.getString(stringId));
    }

    public X setImageDrawable(int id, Drawable drawable) {
        ((ImageView) findViewById(id)).setImageDrawable(drawable);
        return (X) this;
    }

    public X setImageDrawable(int id, int drawableId) {
        ((ImageView) findViewById(id)).setImageResource(drawableId);
        return (X) this;
    }

    /** Starts an activity from the window's activity. */
    public void startActivity(Intent intent) {
        activity.startActivity(intent);
    }

    public X setVisibility(int id, int visibility) {
        findViewById(id).setVisibility(visibility);
        return (X) this;
    }

    public <V extends View> X setOnClickListener(int id, OnClickListener<V> listener) {
        View view = findViewById(id);
        view.setOnClickListener(v -> listener.onClick(this, (V) v));
        return (X) this;
    }

    public boolean isShowing() {
        return showing;
    }

    public void show() {
        if (showing || activity.isFinishing() || activity.isDestroyed()) return;
        activity.getWindowManager().addView(decorView, params);
        showing = true;
    }

    public void cancel() {
        if (!showing) return;
        showing = false;
        try {
            activity.getWindowManager().removeViewImmediate(decorView);
        } catch (IllegalArgumentException ignored) {
            // already detached with its activity
        }
    }

    private void update() {
        if (showing) activity.getWindowManager().updateViewLayout(decorView, params);
    }
}

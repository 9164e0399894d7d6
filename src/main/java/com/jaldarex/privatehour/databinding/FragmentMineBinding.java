package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.jaldarex.privatehour.R;

public final class FragmentMineBinding implements ViewBinding {
    @NonNull
    public final ScrollView root;

    @NonNull
    public final FrameLayout c;

    @NonNull
    public final View d;

    @NonNull
    public final View e;

    @NonNull
    public final View f;

    @NonNull
    public final View g;

    @NonNull
    public final View h;

    @NonNull
    public final TextView i;

    @NonNull
    public final TextView j;

    @NonNull
    public final TextView k;

    @NonNull
    public final View l;

    @NonNull
    public final TextView m;

    @NonNull
    public final TextView n;

    @NonNull
    public final View o;

    @NonNull
    public final View p;

    public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull FrameLayout c, @NonNull View d, @NonNull View e, @NonNull View f, @NonNull View g, @NonNull View h, @NonNull TextView i, @NonNull TextView j, @NonNull TextView k, @NonNull View l, @NonNull TextView m, @NonNull TextView n, @NonNull View o, @NonNull View p) {
        this.root = rootView;
        this.c = c;
        this.d = d;
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
        this.j = j;
        this.k = k;
        this.l = l;
        this.m = m;
        this.n = n;
        this.o = o;
        this.p = p;
    }

    @Override
    @NonNull
    public ScrollView getRoot() {
        return root;
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentMineBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        missingId: {
            id = R.id.agreementRow;
            View h = ViewBindings.findChildViewById(rootView, id);
            if (h == null) {
                break missingId;
            }

            id = R.id.contactRow;
            View f = ViewBindings.findChildViewById(rootView, id);
            if (f == null) {
                break missingId;
            }

            id = R.id.mineAdContainer;
            FrameLayout c = ViewBindings.findChildViewById(rootView, id);
            if (c == null) {
                break missingId;
            }

            id = R.id.privacyRow;
            View d = ViewBindings.findChildViewById(rootView, id);
            if (d == null) {
                break missingId;
            }

            id = R.id.userIdRow;
            View e = ViewBindings.findChildViewById(rootView, id);
            if (e == null) {
                break missingId;
            }

            id = R.id.userIdTv;
            TextView m = ViewBindings.findChildViewById(rootView, id);
            if (m == null) {
                break missingId;
            }

            id = R.id.vipCardBg;
            View l = ViewBindings.findChildViewById(rootView, id);
            if (l == null) {
                break missingId;
            }

            id = R.id.vipCardBtn;
            TextView n = ViewBindings.findChildViewById(rootView, id);
            if (n == null) {
                break missingId;
            }

            id = R.id.vipCardLayout;
            View o = ViewBindings.findChildViewById(rootView, id);
            if (o == null) {
                break missingId;
            }

            id = R.id.vipOpenHint;
            View g = ViewBindings.findChildViewById(rootView, id);
            if (g == null) {
                break missingId;
            }

            id = R.id.vipText1;
            TextView i = ViewBindings.findChildViewById(rootView, id);
            if (i == null) {
                break missingId;
            }

            id = R.id.vipText2;
            TextView j = ViewBindings.findChildViewById(rootView, id);
            if (j == null) {
                break missingId;
            }

            id = R.id.vipText3;
            TextView k = ViewBindings.findChildViewById(rootView, id);
            if (k == null) {
                break missingId;
            }

            id = R.id.vipTitleTv;
            View p = ViewBindings.findChildViewById(rootView, id);
            if (p == null) {
                break missingId;
            }

            return new FragmentMineBinding((ScrollView) rootView, c, d, e, f, g, h, i, j, k, l, m, n, o, p);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

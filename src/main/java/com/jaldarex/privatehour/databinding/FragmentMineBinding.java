/*
 * Holds typed references to the fifteen views of the fragment_mine layout, rooted in a ScrollView:
 * the ad container, the privacy, user id, contact and agreement rows, and the VIP card with its
 * texts and button. inflate builds the view tree and passes its root to bind, which looks up
 * fourteen children by id and throws at the first one absent. Unlike the other bindings here, the
 * root is a public field named root and the constructor is public.
 */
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
    /**
     * Exposed directly as a field as well as through getRoot; both give the same ScrollView.
     */
    @NonNull
    public final ScrollView root;

    @NonNull
    public final FrameLayout mineAdContainer;

    /**
     * The rows are typed as plain View, so only View methods such as click listeners and
     * visibility are available without a cast.
     */
    @NonNull
    public final View privacyRow;

    @NonNull
    public final View userIdRow;

    @NonNull
    public final View contactRow;

    @NonNull
    public final View vipOpenHint;

    @NonNull
    public final View agreementRow;

    @NonNull
    public final TextView vipText1;

    @NonNull
    public final TextView vipText2;

    @NonNull
    public final TextView vipText3;

    @NonNull
    public final View vipCardBg;

    @NonNull
    public final TextView userIdTv;

    @NonNull
    public final TextView vipCardBtn;

    @NonNull
    public final View vipCardLayout;

    /**
     * Typed as View, not TextView, so text methods on it need a cast first.
     */
    @NonNull
    public final View vipTitleTv;

    /**
     * Public, so views can be wired in directly; that path skips the id checks and the
     * missing-view error in bind.
     */
    public FragmentMineBinding(@NonNull ScrollView rootView, @NonNull FrameLayout mineAdContainer, @NonNull View privacyRow, @NonNull View userIdRow, @NonNull View contactRow, @NonNull View vipOpenHint, @NonNull View agreementRow, @NonNull TextView vipText1, @NonNull TextView vipText2, @NonNull TextView vipText3, @NonNull View vipCardBg, @NonNull TextView userIdTv, @NonNull TextView vipCardBtn, @NonNull View vipCardLayout, @NonNull View vipTitleTv) {
        this.root = rootView;
        this.mineAdContainer = mineAdContainer;
        this.privacyRow = privacyRow;
        this.userIdRow = userIdRow;
        this.contactRow = contactRow;
        this.vipOpenHint = vipOpenHint;
        this.agreementRow = agreementRow;
        this.vipText1 = vipText1;
        this.vipText2 = vipText2;
        this.vipText3 = vipText3;
        this.vipCardBg = vipCardBg;
        this.userIdTv = userIdTv;
        this.vipCardBtn = vipCardBtn;
        this.vipCardLayout = vipCardLayout;
        this.vipTitleTv = vipTitleTv;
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
        // The parent only supplies layout params. Passing false keeps the returned view the
        // layout's own root, which bind needs, and attaching happens below.
        View root = inflater.inflate(R.layout.fragment_mine, parent, false);
        // A true attachToParent with a null parent throws NullPointerException at addView.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentMineBinding bind(@NonNull View rootView) {
        // The first missing view is reported by its resource name.
        int id;
        // Children are looked up in alphabetical order of id name, not field order. So with
        // agreementRow and vipText2 both absent, the error names agreementRow.
        missingId: {
            id = R.id.agreementRow;
            View agreementRow = ViewBindings.findChildViewById(rootView, id);
            if (agreementRow == null) {
                break missingId;
            }

            id = R.id.contactRow;
            View contactRow = ViewBindings.findChildViewById(rootView, id);
            if (contactRow == null) {
                break missingId;
            }

            id = R.id.mineAdContainer;
            // The lookup result is cast to FrameLayout. A view of another class under this id
            // throws ClassCastException rather than taking the missing-id path.
            FrameLayout mineAdContainer = ViewBindings.findChildViewById(rootView, id);
            if (mineAdContainer == null) {
                break missingId;
            }

            id = R.id.privacyRow;
            View privacyRow = ViewBindings.findChildViewById(rootView, id);
            if (privacyRow == null) {
                break missingId;
            }

            id = R.id.userIdRow;
            View userIdRow = ViewBindings.findChildViewById(rootView, id);
            if (userIdRow == null) {
                break missingId;
            }

            id = R.id.userIdTv;
            TextView userIdTv = ViewBindings.findChildViewById(rootView, id);
            if (userIdTv == null) {
                break missingId;
            }

            id = R.id.vipCardBg;
            View vipCardBg = ViewBindings.findChildViewById(rootView, id);
            if (vipCardBg == null) {
                break missingId;
            }

            id = R.id.vipCardBtn;
            TextView vipCardBtn = ViewBindings.findChildViewById(rootView, id);
            if (vipCardBtn == null) {
                break missingId;
            }

            id = R.id.vipCardLayout;
            View vipCardLayout = ViewBindings.findChildViewById(rootView, id);
            if (vipCardLayout == null) {
                break missingId;
            }

            id = R.id.vipOpenHint;
            View vipOpenHint = ViewBindings.findChildViewById(rootView, id);
            if (vipOpenHint == null) {
                break missingId;
            }

            id = R.id.vipText1;
            TextView vipText1 = ViewBindings.findChildViewById(rootView, id);
            if (vipText1 == null) {
                break missingId;
            }

            id = R.id.vipText2;
            TextView vipText2 = ViewBindings.findChildViewById(rootView, id);
            if (vipText2 == null) {
                break missingId;
            }

            id = R.id.vipText3;
            TextView vipText3 = ViewBindings.findChildViewById(rootView, id);
            if (vipText3 == null) {
                break missingId;
            }

            id = R.id.vipTitleTv;
            View vipTitleTv = ViewBindings.findChildViewById(rootView, id);
            if (vipTitleTv == null) {
                break missingId;
            }

            // Arguments follow constructor parameter order, not lookup order. Many parameters
            // share the View type, so a swapped pair would still compile and fill the wrong field.
            return new FragmentMineBinding((ScrollView) rootView, mineAdContainer, privacyRow, userIdRow, contactRow, vipOpenHint, agreementRow, vipText1, vipText2, vipText3, vipCardBg, userIdTv, vipCardBtn, vipCardLayout, vipTitleTv);
        }
        // id still holds the id whose lookup failed, so getResourceName turns it into the
        // package:type/name string shown in the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

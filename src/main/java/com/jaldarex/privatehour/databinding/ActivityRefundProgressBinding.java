/*
 * Inflates R.layout.activity_refund_progress and binds its views. inflate builds the tree and
 * passes it to bind, which looks up twenty-four child views by id in alphabetical id order. On the
 * first one missing, bind throws NullPointerException carrying that id's resource name. Every
 * looked-up view is kept as a public final field alongside the ScrollView root, and the object
 * never changes after construction.
 */
package com.jaldarex.privatehour.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.jaldarex.privatehour.R;
import com.hjq.shape.view.ShapeTextView;

public final class ActivityRefundProgressBinding implements ViewBinding {
    /**
     * Root of the tree, cast to ScrollView in bind and returned by getRoot.
     */
    @NonNull
    public final ScrollView root;

    /**
     * amountTextView and infoAmountTextView are separate views with distinct ids, and bind
     * requires both to be present.
     */
    public final TextView amountTextView;

    public final ImageView backArrow;

    public final ShapeTextView contactServiceButton;

    public final TextView infoAmountTextView;

    public final TextView infoStoreNameTextView;

    public final TextView infoTimeTextView;

    /**
     * The three line views are typed as plain View, so bind accepts any view class for these ids
     * and checks only that they exist.
     */
    public final View lineOne;

    public final View lineThree;

    public final View lineTwo;

    public final TextView orderStatusTextView;

    public final TextView pageTitleTextView;

    public final TextView statusDescTextView;

    public final TextView statusTitleTextView;

    /**
     * Each of the four steps has a circle and a label, both TextView. Fields follow alphabetical
     * order (Four, One, Three, Two), not step order.
     */
    public final TextView stepFourCircle;

    public final TextView stepFourLabel;

    public final TextView stepOneCircle;

    public final TextView stepOneLabel;

    public final TextView stepThreeCircle;

    public final TextView stepThreeLabel;

    public final TextView stepTwoCircle;

    public final TextView stepTwoLabel;

    public final TextView storeNameTextView;

    public final TextView timeTextView;

    public final TextView topStatusTextView;

    /**
     * Takes the 24 views in the same alphabetical order that bind passes them. Swapping two
     * same-typed arguments still compiles but wires the wrong view to a field, so keep this list
     * and the call in bind in step.
     */
    public ActivityRefundProgressBinding(@NonNull ScrollView rootView, @NonNull TextView amountTextView,
            @NonNull ImageView backArrow, @NonNull ShapeTextView contactServiceButton,
            @NonNull TextView infoAmountTextView, @NonNull TextView infoStoreNameTextView,
            @NonNull TextView infoTimeTextView, @NonNull View lineOne, @NonNull View lineThree, @NonNull View lineTwo,
            @NonNull TextView orderStatusTextView, @NonNull TextView pageTitleTextView,
            @NonNull TextView statusDescTextView, @NonNull TextView statusTitleTextView,
            @NonNull TextView stepFourCircle, @NonNull TextView stepFourLabel, @NonNull TextView stepOneCircle,
            @NonNull TextView stepOneLabel, @NonNull TextView stepThreeCircle, @NonNull TextView stepThreeLabel,
            @NonNull TextView stepTwoCircle, @NonNull TextView stepTwoLabel, @NonNull TextView storeNameTextView,
            @NonNull TextView timeTextView, @NonNull TextView topStatusTextView) {
        this.root = rootView;
        this.amountTextView = amountTextView;
        this.backArrow = backArrow;
        this.contactServiceButton = contactServiceButton;
        this.infoAmountTextView = infoAmountTextView;
        this.infoStoreNameTextView = infoStoreNameTextView;
        this.infoTimeTextView = infoTimeTextView;
        this.lineOne = lineOne;
        this.lineThree = lineThree;
        this.lineTwo = lineTwo;
        this.orderStatusTextView = orderStatusTextView;
        this.pageTitleTextView = pageTitleTextView;
        this.statusDescTextView = statusDescTextView;
        this.statusTitleTextView = statusTitleTextView;
        this.stepFourCircle = stepFourCircle;
        this.stepFourLabel = stepFourLabel;
        this.stepOneCircle = stepOneCircle;
        this.stepOneLabel = stepOneLabel;
        this.stepThreeCircle = stepThreeCircle;
        this.stepThreeLabel = stepThreeLabel;
        this.stepTwoCircle = stepTwoCircle;
        this.stepTwoLabel = stepTwoLabel;
        this.storeNameTextView = storeNameTextView;
        this.timeTextView = timeTextView;
        this.topStatusTextView = topStatusTextView;
    }

    /**
     * Returns the ScrollView root, widened to View as the ViewBinding interface requires.
     */
    @Override
    public final View getRoot() {
        return this.root;
    }

    /**
     * Convenience form with no parent: the root is neither attached nor given parent layout
     * params.
     */
    @NonNull
    public static ActivityRefundProgressBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityRefundProgressBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // false is passed so the parent only contributes layout params; the root is added manually
        // below. That needs a non-null parent whenever attachToParent is true.
        View root = inflater.inflate(R.layout.activity_refund_progress, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after any addView, so a layout missing one of the required ids throws with the
        // root already attached.
        return bind(root);
    }

    /**
     * Can also be called directly on an already inflated tree. findChildViewById searches below
     * rootView, and each lookup must succeed before the next one runs.
     */
    @NonNull
    public static ActivityRefundProgressBinding bind(@NonNull View rootView) {
        // On the first missing view, break out with its id for the error below.
        int id;
        missingId: {
            // amountTextView is the first lookup; if it is absent, the error names amountTextView
            // and no other id is tried.
            id = R.id.amountTextView;
            TextView amountTextView = ViewBindings.findChildViewById(rootView, id);
            if (amountTextView == null) {
                break missingId;
            }

            id = R.id.backArrow;
            ImageView backArrow = ViewBindings.findChildViewById(rootView, id);
            if (backArrow == null) {
                break missingId;
            }

            id = R.id.contactServiceButton;
            ShapeTextView contactServiceButton = ViewBindings.findChildViewById(rootView, id);
            if (contactServiceButton == null) {
                break missingId;
            }

            id = R.id.infoAmountTextView;
            TextView infoAmountTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoAmountTextView == null) {
                break missingId;
            }

            id = R.id.infoStoreNameTextView;
            TextView infoStoreNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoStoreNameTextView == null) {
                break missingId;
            }

            id = R.id.infoTimeTextView;
            TextView infoTimeTextView = ViewBindings.findChildViewById(rootView, id);
            if (infoTimeTextView == null) {
                break missingId;
            }

            // lineOne, lineThree and lineTwo are fetched as View, with no subtype check on what
            // the layout holds for them.
            id = R.id.lineOne;
            View lineOne = ViewBindings.findChildViewById(rootView, id);
            if (lineOne == null) {
                break missingId;
            }

            id = R.id.lineThree;
            View lineThree = ViewBindings.findChildViewById(rootView, id);
            if (lineThree == null) {
                break missingId;
            }

            // lineTwo is checked after lineThree because the ids are sorted by name. If both are
            // missing, the error names lineThree.
            id = R.id.lineTwo;
            View lineTwo = ViewBindings.findChildViewById(rootView, id);
            if (lineTwo == null) {
                break missingId;
            }

            id = R.id.orderStatusTextView;
            TextView orderStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (orderStatusTextView == null) {
                break missingId;
            }

            id = R.id.pageTitleTextView;
            TextView pageTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (pageTitleTextView == null) {
                break missingId;
            }

            id = R.id.statusDescTextView;
            TextView statusDescTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusDescTextView == null) {
                break missingId;
            }

            id = R.id.statusTitleTextView;
            TextView statusTitleTextView = ViewBindings.findChildViewById(rootView, id);
            if (statusTitleTextView == null) {
                break missingId;
            }

            // Step views are also checked alphabetically. With both stepFourCircle and
            // stepOneCircle missing, the error names stepFourCircle.
            id = R.id.stepFourCircle;
            TextView stepFourCircle = ViewBindings.findChildViewById(rootView, id);
            if (stepFourCircle == null) {
                break missingId;
            }

            id = R.id.stepFourLabel;
            TextView stepFourLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepFourLabel == null) {
                break missingId;
            }

            id = R.id.stepOneCircle;
            TextView stepOneCircle = ViewBindings.findChildViewById(rootView, id);
            if (stepOneCircle == null) {
                break missingId;
            }

            id = R.id.stepOneLabel;
            TextView stepOneLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepOneLabel == null) {
                break missingId;
            }

            id = R.id.stepThreeCircle;
            TextView stepThreeCircle = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeCircle == null) {
                break missingId;
            }

            id = R.id.stepThreeLabel;
            TextView stepThreeLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepThreeLabel == null) {
                break missingId;
            }

            id = R.id.stepTwoCircle;
            TextView stepTwoCircle = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoCircle == null) {
                break missingId;
            }

            id = R.id.stepTwoLabel;
            TextView stepTwoLabel = ViewBindings.findChildViewById(rootView, id);
            if (stepTwoLabel == null) {
                break missingId;
            }

            id = R.id.storeNameTextView;
            TextView storeNameTextView = ViewBindings.findChildViewById(rootView, id);
            if (storeNameTextView == null) {
                break missingId;
            }

            id = R.id.timeTextView;
            TextView timeTextView = ViewBindings.findChildViewById(rootView, id);
            if (timeTextView == null) {
                break missingId;
            }

            // Last lookup; reaching the return below means all 24 views were found.
            id = R.id.topStatusTextView;
            TextView topStatusTextView = ViewBindings.findChildViewById(rootView, id);
            if (topStatusTextView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a ScrollView; any other root throws
            // ClassCastException before the binding is built.
            return new ActivityRefundProgressBinding((ScrollView) rootView, amountTextView, backArrow,
                    contactServiceButton, infoAmountTextView, infoStoreNameTextView, infoTimeTextView, lineOne,
                    lineThree, lineTwo, orderStatusTextView, pageTitleTextView, statusDescTextView, statusTitleTextView,
                    stepFourCircle, stepFourLabel, stepOneCircle, stepOneLabel, stepThreeCircle, stepThreeLabel,
                    stepTwoCircle, stepTwoLabel, storeNameTextView, timeTextView, topStatusTextView);
        }
        // id holds the value set just before the failing lookup, for example R.id.lineTwo if only
        // that view is absent. getResourceName turns it into the package:type/entry form used in
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}

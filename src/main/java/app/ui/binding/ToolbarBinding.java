/*
 * Binds an app bar view that already exists, so there is no inflate method;
 * CoordinatorBinding.bind passes in the app bar it found. bind looks up five child views in a
 * fixed order, throws on the first missing one, and otherwise keeps all of them together with the
 * root. getRoot returns the AppBarLayout itself, not the content layout inside it.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;
import com.google.android.material.appbar.AppBarLayout;

public final class ToolbarBinding implements ViewBinding {
    @NonNull
    public final AppBarLayout appBar;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageButton backButton;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final TextView titleText;

    /**
     * Stores all six arguments as given, with no lookup or checks; constraintLayout becomes
     * contentLayout and backBtn becomes backButton.
     */
    public ToolbarBinding(@NonNull AppBarLayout appBar, @NonNull ConstraintLayout constraintLayout,
            @NonNull Toolbar toolbar, @NonNull ImageButton backBtn,
            @NonNull ImageView logoImage, @NonNull TextView titleText) {
        this.appBar = appBar;
        this.contentLayout = constraintLayout;
        this.toolbar = toolbar;
        this.backButton = backBtn;
        this.logoImage = logoImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        // The root is the app bar passed to bind, which CoordinatorBinding keeps nested inside its
        // own coordinator root.
        return appBar;
    }

    /**
     * Looks views up in a fixed order and throws NullPointerException naming the first missing id.
     */
    @NonNull
    public static ToolbarBinding bind(@NonNull View rootView) {
        // Assigned just before each break, so it always holds the first id not found.
        int id;
        // A break jumps past the return to the throw. Example: if toolbar and backBtn are both
        // absent, only toolbar is reported, because it is looked up first.
        missingId: {
            ConstraintLayout toolbarContentLayout = rootView.findViewById(R.id.toolbarContentLayout);
            if (toolbarContentLayout == null) {
                id = R.id.toolbarContentLayout;
                break missingId;
            }

            Toolbar toolbar = rootView.findViewById(R.id.toolbar);
            if (toolbar == null) {
                id = R.id.toolbar;
                break missingId;
            }

            ImageButton backBtn = rootView.findViewById(R.id.backBtn);
            if (backBtn == null) {
                id = R.id.backBtn;
                break missingId;
            }

            ImageView toolbarLogoImg = rootView.findViewById(R.id.toolbarLogoImg);
            if (toolbarLogoImg == null) {
                id = R.id.toolbarLogoImg;
                break missingId;
            }

            TextView toolbarTitleTxt = rootView.findViewById(R.id.toolbarTitleTxt);
            if (toolbarTitleTxt == null) {
                id = R.id.toolbarTitleTxt;
                break missingId;
            }

            // The cast to AppBarLayout comes after all lookups, so a root of another type fails
            // with ClassCastException, not with the missing-view message.
            return new ToolbarBinding((AppBarLayout) rootView, toolbarContentLayout, toolbar, backBtn,
                    toolbarLogoImg, toolbarTitleTxt);
        }
        // getResourceName turns the id into its package:type/entry form for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

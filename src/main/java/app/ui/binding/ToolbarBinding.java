package app.ui.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.appbar.AppBarLayout;

/**
 * Binding for the app bar; its root is the AppBarLayout, not the toolbar or the content layout.
 */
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

    /**
     * Returns appBar, so adding this root to a parent adds the whole app bar, toolbar included.
     */
    @Override
    @NonNull
    public View getRoot() {
        return appBar;
    }

}

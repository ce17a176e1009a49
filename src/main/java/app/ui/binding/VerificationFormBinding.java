package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.widgets.VerificationWidget;

/**
 * Binding for a form whose input is a VerificationWidget rather than a text field.
 */
public final class VerificationFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final AppCompatButton button;
    @NonNull
    public final VerificationWidget verificationWidget;

    /**
     * References are stored as passed; nothing here checks that they come from the same inflated
     * layout.
     */
    public VerificationFormBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ImageView logoImage, @NonNull AppCompatButton button,
            @NonNull VerificationWidget verificationWidget) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.logoImage = logoImage;
        this.button = button;
        this.verificationWidget = verificationWidget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

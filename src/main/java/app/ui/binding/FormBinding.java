package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

/**
 * Binding for a form screen with one text input, a button, a logo and a progress bar.
 */
public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar progressBar;
    @NonNull
    public final ImageView logoImage;
    @NonNull
    public final AppCompatButton actionButton;
    @NonNull
    public final TextInputEditText inputField;
    @NonNull
    public final AppCompatTextView messageText;

    /**
     * messageText is the view passed as helperText, not titleText. Fields are assigned as given,
     * with no lookup or checks.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar progressBar,
                       @NonNull ImageView logoImage, @NonNull AppCompatTextView titleText,
                       @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout constraintWrapper,
                       @NonNull TextInputEditText inputField, @NonNull AppCompatTextView helperText,
                       @NonNull TextInputLayout helperWrapper) {
        this.root = rootView;
        this.progressBar = progressBar;
        this.logoImage = logoImage;
        this.actionButton = actionButton;
        this.inputField = inputField;
        this.messageText = helperText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

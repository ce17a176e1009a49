/*
 * Holds six views supplied by the caller and returns the ConstraintLayout as its root. It has no
 * inflate or bind method, so it does no id lookup and no null check: the caller must find every
 * view itself.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.widgets.VerificationWidget;

public final class VerificationPinBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final AppCompatButton forgotConfirmBtn;
    @NonNull
    public final VerificationWidget forgotPinVerificationWdt;
    @NonNull
    public final VerificationWidget forgotSmsVerificationWdt;
    @NonNull
    public final ContentLoadingProgressBar generalLoadingPrb;
    @NonNull
    public final ImageView organisationImg;

    /**
     * The argument order differs from the field declaration order: submitButton comes second,
     * followed by the two widgets, the progress bar and the image.
     */
    public VerificationPinBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton submitButton,
            @NonNull VerificationWidget pinWidget, @NonNull VerificationWidget secondWidget,
            @NonNull ContentLoadingProgressBar progressBar, @NonNull ImageView imageView) {
        this.root = rootView;
        this.forgotConfirmBtn = submitButton;
        // pinWidget and secondWidget share a type, so swapping them at the call site would compile
        // and bind each field to the other widget.
        this.forgotPinVerificationWdt = pinWidget;
        this.forgotSmsVerificationWdt = secondWidget;
        this.generalLoadingPrb = progressBar;
        this.organisationImg = imageView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

}

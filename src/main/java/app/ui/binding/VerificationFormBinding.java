/*
 * Binds the fragment_phone_confirm layout. inflate inflates without attaching, adds the root to
 * parent only when asked, and hands the root to bind. bind resolves four views in a fixed order
 * and throws on the first one missing. Unlike the phone and passcode bindings, every looked-up
 * view is stored, so each field matches exactly one id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;
import com.valdavo.android.sdk.widgets.VerificationWidget;

public final class VerificationFormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar generalLoadingPrb;
    @NonNull
    public final ImageView organisationImg;
    @NonNull
    public final AppCompatButton smsConfirmBtn;
    @NonNull
    public final VerificationWidget smsConfirmVerificationWdt;

    /**
     * The arguments map in order onto the fields, with no lookup or null checks: button becomes
     * smsConfirmBtn and verificationWidget becomes smsConfirmVerificationWdt.
     */
    public VerificationFormBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar progressBar,
            @NonNull ImageView logoImage, @NonNull AppCompatButton button,
            @NonNull VerificationWidget verificationWidget) {
        this.root = rootView;
        this.generalLoadingPrb = progressBar;
        this.organisationImg = logoImage;
        this.smsConfirmBtn = button;
        this.smsConfirmVerificationWdt = verificationWidget;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VerificationFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                  boolean attachToParent) {
        // Inflated with attachToParent false, so parent only contributes layout params here.
        View root = inflater.inflate(R.layout.fragment_phone_confirm, parent, false);
        // parent is annotated nullable but is dereferenced here, so a true flag requires a
        // non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // Runs after any addView, so a bind failure leaves the root already attached to parent.
        return bind(root);
    }

    /**
     * Looks views up in a fixed order and throws NullPointerException naming the first missing id.
     */
    @NonNull
    private static VerificationFormBinding bind(@NonNull View rootView) {
        // Set just before each break to the id whose lookup returned null.
        int id;
        // A break skips the return and goes to the throw. Example: with smsConfirmBtn missing, the
        // widget lookup never runs and the message names smsConfirmBtn.
        missingId: {
            ContentLoadingProgressBar generalLoadingPrb = rootView.findViewById(R.id.generalLoadingPrb);
            if (generalLoadingPrb == null) {
                id = R.id.generalLoadingPrb;
                break missingId;
            }

            ImageView organisationImg = rootView.findViewById(R.id.organisationImg);
            if (organisationImg == null) {
                id = R.id.organisationImg;
                break missingId;
            }

            AppCompatButton smsConfirmBtn = rootView.findViewById(R.id.smsConfirmBtn);
            if (smsConfirmBtn == null) {
                id = R.id.smsConfirmBtn;
                break missingId;
            }

            VerificationWidget smsConfirmVerificationWdt = rootView.findViewById(R.id.smsConfirmVerificationWdt);
            if (smsConfirmVerificationWdt == null) {
                id = R.id.smsConfirmVerificationWdt;
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all four lookups succeed.
            return new VerificationFormBinding((ConstraintLayout) rootView, generalLoadingPrb, organisationImg,
                    smsConfirmBtn, smsConfirmVerificationWdt);
        }
        // getResourceName gives the id's package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

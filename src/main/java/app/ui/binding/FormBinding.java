/*
 * Binds the fragment_phone layout. inflate always inflates without attaching, adds the root to
 * parent afterwards only when asked, and hands the root to bind. bind looks up eight views by id
 * in a fixed order and passes them all to the constructor. The binding keeps only six of them: the
 * root, progress bar, logo image, confirm button, edit text and status text. The title text,
 * wrapper and text input layout must exist for bind to succeed, but they are not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public final class FormBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar generalLoadingPrb;
    @NonNull
    public final ImageView organisationImg;
    @NonNull
    public final AppCompatButton phoneNumberConfirmBtn;
    @NonNull
    public final TextInputEditText phoneNumberEdt;
    @NonNull
    public final AppCompatTextView phoneNumberStatusTxt;

    /**
     * phoneNumberStatusTxt is the view passed as helperText, not titleText. Fields are assigned as given,
     * with no lookup or checks.
     */
    public FormBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar progressBar,
                       @NonNull ImageView logoImage, @NonNull AppCompatTextView titleText,
                       @NonNull AppCompatButton actionButton, @NonNull ConstraintLayout constraintWrapper,
                       @NonNull TextInputEditText inputField, @NonNull AppCompatTextView helperText,
                       @NonNull TextInputLayout helperWrapper) {
        this.root = rootView;
        this.generalLoadingPrb = progressBar;
        this.organisationImg = logoImage;
        this.phoneNumberConfirmBtn = actionButton;
        this.phoneNumberEdt = inputField;
        this.phoneNumberStatusTxt = helperText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static FormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                      boolean attachToParent) {
        // Passing attachToParent as false even when the caller asks to attach means parent only
        // supplies layout params here; the addView below does the attaching.
        View root = inflater.inflate(R.layout.fragment_phone, parent, false);
        // parent is annotated nullable, but this branch dereferences it, so attachToParent true
        // needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        // bind runs after addView, so when bind throws for a missing view, the root has already
        // been added to parent.
        return bind(root);
    }

    /**
     * Looks views up in a fixed order and throws NullPointerException naming the first missing id.
     */
    @NonNull
    private static FormBinding bind(@NonNull View rootView) {
        // Holds the id of the first missing view. Every break assigns it first, so it is
        // definitely assigned when the code reaches the throw.
        int id;
        // Labelled block: a break skips the successful return and jumps to the error path, so only
        // the first missing view is reported. Example: if both organisationImg and phoneNumberEdt
        // are absent, the message names organisationImg, because it is checked earlier.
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

            AppCompatTextView phoneNumberTitleTxt = rootView.findViewById(R.id.phoneNumberTitleTxt);
            if (phoneNumberTitleTxt == null) {
                id = R.id.phoneNumberTitleTxt;
                break missingId;
            }

            AppCompatButton phoneNumberConfirmBtn = rootView.findViewById(R.id.phoneNumberConfirmBtn);
            if (phoneNumberConfirmBtn == null) {
                id = R.id.phoneNumberConfirmBtn;
                break missingId;
            }

            ConstraintLayout phoneNumberWrapper = rootView.findViewById(R.id.phoneNumberWrapper);
            if (phoneNumberWrapper == null) {
                id = R.id.phoneNumberWrapper;
                break missingId;
            }

            TextInputEditText phoneNumberEdt = rootView.findViewById(R.id.phoneNumberEdt);
            if (phoneNumberEdt == null) {
                id = R.id.phoneNumberEdt;
                break missingId;
            }

            AppCompatTextView phoneNumberStatusTxt = rootView.findViewById(R.id.phoneNumberStatusTxt);
            if (phoneNumberStatusTxt == null) {
                id = R.id.phoneNumberStatusTxt;
                break missingId;
            }

            TextInputLayout phoneNumberLayout = rootView.findViewById(R.id.phoneNumberLayout);
            if (phoneNumberLayout == null) {
                id = R.id.phoneNumberLayout;
                break missingId;
            }

            // The root is cast to ConstraintLayout only after all eight lookups succeed, so a root
            // of another type throws ClassCastException rather than the missing-view error.
            return new FormBinding((ConstraintLayout) rootView, generalLoadingPrb, organisationImg,
                    phoneNumberTitleTxt, phoneNumberConfirmBtn, phoneNumberWrapper, phoneNumberEdt,
                    phoneNumberStatusTxt, phoneNumberLayout);
        }
        // getResourceName turns the numeric id into its package:type/entry name for the exception
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

/*
 * Binds the fragment_passcode layout along the same inflate-then-bind path as the phone form.
 * Inflation never attaches directly, and the root is added to parent only on request. bind then
 * resolves five views in a fixed order and throws on the first one missing. The binding keeps the
 * root, progress bar, logo image, terms check box and verification widget; poweredByImg must be
 * present but is not stored.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;
import com.valdavo.android.sdk.widgets.VerificationWidget;

public final class PasscodeBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout root;
    @NonNull
    public final ContentLoadingProgressBar generalLoadingPrb;
    @NonNull
    public final ImageView organisationImg;
    @NonNull
    public final CheckBox pinTermsCbx;
    /**
     * Filled from the view with id pinVerificationWdt.
     */
    @NonNull
    public final VerificationWidget verificationWidget;

    /**
     * poweredByImg is accepted but not assigned to any field; the other arguments map one to one
     * onto the fields.
     */
    public PasscodeBinding(@NonNull ConstraintLayout rootView, @NonNull ContentLoadingProgressBar generalLoadingPrb,
                            @NonNull ImageView organisationImg, @NonNull CheckBox pinTermsCbx,
                            @NonNull VerificationWidget pinVerificationWdt, @NonNull ImageView poweredByImg) {
        this.root = rootView;
        this.generalLoadingPrb = generalLoadingPrb;
        this.organisationImg = organisationImg;
        this.pinTermsCbx = pinTermsCbx;
        this.verificationWidget = pinVerificationWdt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static PasscodeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                          boolean attachToParent) {
        // Inflating with attachToParent false lets parent supply layout params only; attaching
        // happens in the branch below.
        View root = inflater.inflate(R.layout.fragment_passcode, parent, false);
        // This branch dereferences the nullable parent, so a true flag needs a non-null parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static PasscodeBinding bind(@NonNull View rootView) {
        // Remember the first missing view's id for the error message.
        int id;
        // A break leaves the block before the return, and the lookups after it never run. Example:
        // if pinTermsCbx is absent, the widget and poweredByImg lookups are skipped and the
        // message names pinTermsCbx.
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
            
            CheckBox pinTermsCbx = rootView.findViewById(R.id.pinTermsCbx);
            if (pinTermsCbx == null) {
                id = R.id.pinTermsCbx;
                break missingId;
            }
            
            VerificationWidget pinVerificationWdt = rootView.findViewById(R.id.pinVerificationWdt);
            if (pinVerificationWdt == null) {
                id = R.id.pinVerificationWdt;
                break missingId;
            }
            
            ImageView poweredByImg = rootView.findViewById(R.id.poweredByImg);
            if (poweredByImg == null) {
                id = R.id.poweredByImg;
                break missingId;
            }
            
            // The root is cast to ConstraintLayout only after all five lookups succeed; a root of
            // another type throws ClassCastException.
            return new PasscodeBinding((ConstraintLayout) rootView, generalLoadingPrb, organisationImg,
                    pinTermsCbx, pinVerificationWdt, poweredByImg);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

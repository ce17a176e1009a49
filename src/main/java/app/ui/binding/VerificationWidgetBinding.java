/*
 * Binds the view_widget_verification layout, whose root is a LinearLayout holding a PinView and
 * three text views. inflate inflates without attaching, adds the root to parent when asked, and
 * hands it to bind. bind resolves the four children in a fixed order and throws on the first one
 * missing; all four are kept.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;
import com.chaos.view.PinView;

public final class VerificationWidgetBinding implements ViewBinding {
    @NonNull
    public final LinearLayout root;
    @NonNull
    public final AppCompatTextView forgotText;
    @NonNull
    public final PinView codeInput;
    @NonNull
    public final AppCompatTextView statusText;
    @NonNull
    public final AppCompatTextView titleText;

    /**
     * Field names differ from the ids: forgotText comes from verificationWidgetForgotTxt,
     * codeInput is the PinView, statusText is verificationWidgetStatusTxt, and titleText is
     * verificationWidgetTitleTxt.
     */
    public VerificationWidgetBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView forgotTxt,
            @NonNull PinView pinView, @NonNull AppCompatTextView statusTxt, @NonNull AppCompatTextView titleTxt) {
        this.root = rootView;
        this.forgotText = forgotTxt;
        this.codeInput = pinView;
        this.statusText = statusTxt;
        this.titleText = titleTxt;
    }

    @Override
    @NonNull
    public View getRoot() {
        return root;
    }

    @NonNull
    public static VerificationWidgetBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
                                                    boolean attachToParent) {
        // Inflated with attachToParent false, so parent supplies layout params only.
        View root = inflater.inflate(R.layout.view_widget_verification, parent, false);
        // This branch dereferences the nullable parent, so it needs a non-null parent whenever the
        // flag is true.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    private static VerificationWidgetBinding bind(@NonNull View rootView) {
        // Remember the first missing view's id for the error message.
        int id;
        // A break leaves the block before the return, so later lookups are skipped. Example: if
        // the PinView is absent, the status and title lookups never run and the message names
        // verificationWidgetPinView.
        missingId: {
            AppCompatTextView forgotTxt = rootView.findViewById(R.id.verificationWidgetForgotTxt);
            if (forgotTxt == null) {
                id = R.id.verificationWidgetForgotTxt;
                break missingId;
            }
            
            PinView pinView = rootView.findViewById(R.id.verificationWidgetPinView);
            if (pinView == null) {
                id = R.id.verificationWidgetPinView;
                break missingId;
            }
            
            AppCompatTextView statusTxt = rootView.findViewById(R.id.verificationWidgetStatusTxt);
            if (statusTxt == null) {
                id = R.id.verificationWidgetStatusTxt;
                break missingId;
            }
            
            AppCompatTextView titleTxt = rootView.findViewById(R.id.verificationWidgetTitleTxt);
            if (titleTxt == null) {
                id = R.id.verificationWidgetTitleTxt;
                break missingId;
            }
            
            // The root is cast to LinearLayout after every lookup succeeds; a root of another type
            // throws ClassCastException.
            return new VerificationWidgetBinding((LinearLayout) rootView, forgotTxt, pinView, statusTxt,
                    titleTxt);
        }
        // getResourceName converts the id into its package:type/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}

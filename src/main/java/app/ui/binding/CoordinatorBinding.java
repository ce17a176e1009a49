/*
 * View binding for the activity_sdk layout. inflate creates the layout with no parent and passes
 * it to bind, which finds the app bar, binds it as a ToolbarBinding and wraps both. The root must
 * be a CoordinatorLayout, since bind casts it.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

import com.valdavo.android.sdk.R;

public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ToolbarBinding appBarBinding;

    /**
     * coordinatorLayout is accepted but not stored; rootView becomes the coordinator field, and
     * bind passes the same view for both.
     */
    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
                       @NonNull CoordinatorLayout coordinatorLayout,
                       @NonNull ToolbarBinding appBar) {
        this.coordinator = rootView;
        this.appBarBinding = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return coordinator;
    }

    @NonNull
    public static CoordinatorBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent the layout is never attached, and no parent layout params apply to
        // its root.
        return bind(inflater.inflate(R.layout.activity_sdk, null, false));
    }

    /**
     * Throws NullPointerException naming the app bar when the layout lacks it.
     */
    @NonNull
    public static CoordinatorBinding bind(@NonNull View rootView) {
        View appBar = rootView.findViewById(R.id.appBar);
        // A missing app bar throws before the root is cast, and the message carries the id's
        // resource name.
        if (appBar == null) {
            String missingId = rootView.getResources().getResourceName(R.id.appBar);
            throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        CoordinatorLayout coordinator = (CoordinatorLayout) rootView;
        return new CoordinatorBinding(coordinator, coordinator, ToolbarBinding.bind(appBar));
    }
}

package app.ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding whose root is the coordinator; the toolbar binding gives access to the app bar views.
 */
public final class CoordinatorBinding implements ViewBinding {
    @NonNull
    public final CoordinatorLayout coordinator;
    @NonNull
    public final ToolbarBinding appBarBinding;

    public CoordinatorBinding(@NonNull CoordinatorLayout rootView,
                       @NonNull CoordinatorLayout coordinatorLayout,
                       @NonNull ToolbarBinding appBar) {
        // The root view is stored as coordinator, so getRoot returns that same view.
        this.coordinator = rootView;
        this.appBarBinding = appBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return coordinator;
    }
}

/*
 * As a NavController listener it runs on every change of destination, back steps included. It sets
 * the activity's toolbar title from the destination's label, so each screen's title comes from its
 * label in the navigation graph.
 */
package sdk.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.valdavo.android.sdk.R;
import com.valdavo.android.sdk.feature.main.SdkActivity;

/**
 * Shows the new destination's label as the app bar's title.
 */
public final class DestinationChangeListener implements NavController.OnDestinationChangedListener {
  public final SdkActivity activity;

  public DestinationChangeListener(SdkActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onDestinationChanged(@NonNull NavController controller, @NonNull NavDestination destination,
                                   @Nullable Bundle arguments) {
    ((TextView) activity.findViewById(R.id.toolbarTitleTxt)).setText(destination.getLabel());
  }
}

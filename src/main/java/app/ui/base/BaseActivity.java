/*
 * Gives activities a public ViewModelFactory field marked for injection; nothing in this class
 * fills it.
 */
package app.ui.base;

import androidx.appcompat.app.AppCompatActivity;

import app.di.viewmodels.ViewModelFactory;

import javax.inject.Inject;

public abstract class BaseActivity extends AppCompatActivity {

    @Inject public ViewModelFactory viewModelFactory;
}

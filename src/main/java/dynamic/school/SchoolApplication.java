/*
 * On start, plants a Timber debug tree, creates the PreferenceHelper that becomes the shared
 * instance, and sets ApiClientProvider's base URL from the base_url string resource.
 */
package dynamic.school;

import android.app.Application;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.utils.PreferenceHelper;

import timber.log.Timber;

public class SchoolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        Timber.plant(new Timber.DebugTree());

        // Sets up PreferenceHelper.getInstance() before any ViewModel asks for it.
        new PreferenceHelper(this);
        ApiClientProvider.setBaseUrl(getString(R.string.base_url));
    }
}

package dynamic.school;

import android.app.Application;

import dynamic.school.network.ApiClientProvider;
import dynamic.school.utils.PreferenceHelper;

public class SchoolApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        // Sets up PreferenceHelper.getInstance() before any ViewModel asks for it.
        new PreferenceHelper(this);
        ApiClientProvider.setBaseUrl(getString(R.string.base_url));
    }
}

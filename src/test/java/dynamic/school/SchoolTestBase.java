package dynamic.school;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;

import com.google.gson.Gson;

import dynamic.school.network.ApiClientProvider;

import java.io.IOException;
import java.util.function.Supplier;

import okhttp3.mockwebserver.MockWebServer;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import schoolapi.SchoolApiStub;

import timber.log.Timber;

/**
 * Runs the app as it is joined: the SchoolApplication from the manifest, the ViewModels from a
 * ViewModelProvider, and the API client pointed at the school API stand-in on its own port, with
 * the ids that sign-in would store (employee 1, user 7).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class SchoolTestBase {
    protected final MockWebServer server = new MockWebServer();
    protected ViewModelProvider provider;

    @Before
    public void startStandIn() throws IOException {
        server.setDispatcher(new SchoolApiStub());
        server.start();
        ApiClientProvider.setBaseUrl(server.url("/").toString());
        SchoolApplication app = (SchoolApplication) RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("employee_id", 1).putInt("user_id", 7).commit();
        provider = new ViewModelProvider(new ViewModelStore(), new ViewModelProvider.AndroidViewModelFactory(app));
    }

    @After
    public void stopStandIn() throws IOException {
        server.shutdown();
        // Each test's SchoolApplication plants a tree again.
        Timber.uprootAll();
    }

    /** Idles the main looper until the value arrives, for five seconds at most; null if it never does. */
    protected static <T> T await(Supplier<T> value) throws InterruptedException {
        for (int i = 0; i < 100 && value.get() == null; i++) {
            Thread.sleep(50);
            shadowOf(getMainLooper()).idle();
        }
        return value.get();
    }

    /** The value as JSON with single quotes, to compare with an expected text. */
    protected static String json(Object value) {
        return new Gson().toJson(value).replace('"', '\'');
    }

    protected static CoordinatorLayout snackbarLayout() {
        return new CoordinatorLayout(Robolectric.buildActivity(Activity.class).setup().get());
    }

    protected static String awaitSnackbarText(CoordinatorLayout layout) throws InterruptedException {
        TextView text = await(() -> layout.findViewById(com.google.android.material.R.id.snackbar_text));
        return text == null ? null : text.getText().toString();
    }
}

package fst.sareee;

import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import fst.sareee.BottomNavigation.NavigationDrawer;
import fst.sareee.MVP.view.user.LoginActivity;
import fst.sareee.start.AppDriver;
import fst.sareee.start.TaskShadow;

/** Runs each test against a fresh shop server replacement, with the app pointed at it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TaskShadow.class)
public abstract class AppTest {

    protected AppDriver app;

    @Before
    public void startApp() throws Exception {
        app = new AppDriver();
    }

    @After
    public void stopApp() {
        app.close();
    }

    protected SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("login", Context.MODE_PRIVATE);
    }

    /** Logs in through the login screen, as a user does, and waits for the main screen. */
    protected NavigationDrawer login(String mobile, String password) {
        app.launch(LoginActivity.class);
        app.type("edit_mobile", mobile);
        app.type("edit_password", password);
        app.tap("login_button");
        assertTrue(app.waitFor(() -> app.current() instanceof NavigationDrawer, 10));
        return (NavigationDrawer) app.current();
    }

    /** The n-th view with this id shows a picture of the server's images route (60x80), not a placeholder. */
    protected void assertPictureShows(String id, int n) {
        BooleanSupplier shows = () -> app.view(id, n) instanceof ImageView v && v.getDrawable() instanceof BitmapDrawable b
                && b.getBitmap().getWidth() == 60 && b.getBitmap().getHeight() == 80;
        // Picasso hands its pictures over in delayed batches, so the clock runs on
        for (int i = 0; i < 30 && !shows.getAsBoolean(); i++) app.advance(Duration.ofMillis(300));
        assertTrue(id, shows.getAsBoolean());
    }

    /** The seeded user (see stubs/data/shop.json). */
    protected NavigationDrawer login() {
        return login("9876543210", "secret1");
    }
}

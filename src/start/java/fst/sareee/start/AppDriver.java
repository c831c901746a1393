package fst.sareee.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.service.notification.StatusBarNotification;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.firebase.messaging.RemoteMessage;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

import fst.sareee.MyFirebaseMessagingService;
import fst.sareee.utils.UrlMethod;
import shopserver.ShopServer;

/**
 * Runs the app under Robolectric as a phone would: starts the shop server replacement, points the
 * app at it, follows the activities that the app starts (delivering their results back), and
 * reads, taps and types on the screen on top. Used by the start and by the tests.
 */
public class AppDriver {

    /** One running screen and the request code it was started with (-1: not for a result). */
    static final class Screen {
        final ActivityController<? extends Activity> controller;
        final int requestCode;

        Screen(ActivityController<? extends Activity> controller, int requestCode) {
            this.controller = controller;
            this.requestCode = requestCode;
        }
    }

    public final ShopServer server;
    public final List<Intent> outside = new ArrayList<>();
    private final List<Screen> stack = new ArrayList<>();
    private int toastsSeen;
    /** Any screen the app has had: Robolectric keeps the started screens in one list for all. */
    private Activity anyScreen;
    private NetworkInfo network;

    public AppDriver() throws IOException {
        server = new ShopServer().start();
        String base = server.baseUrl();
        UrlMethod.baseUrl = base;
        UrlMethod.baseUrl2 = base;
        UrlMethod.pincodeUrl = server.root() + "/c/api/pin-codes/json/?token=local";
        UrlMethod.trackUrlLiveStart = server.root() + "/api/v1/packages/json/";
        installPicasso();
        String root = server.root(), images = server.baseUrl() + "images?src=";
        com.downloader.PRDownloader.redirect(url -> url.startsWith("http") && !url.startsWith(root)
                ? images + URLEncoder.encode(url, StandardCharsets.UTF_8) : url);
    }

    /** Picasso fetches the pictures named on outside hosts from the server replacement instead. */
    private void installPicasso() {
        Application app = RuntimeEnvironment.getApplication();
        String images = server.baseUrl() + "images?src=";
        UrlConnectionDownloader downloader = new UrlConnectionDownloader(app) {
            @Override
            protected HttpURLConnection openConnection(Uri path) throws IOException {
                String local = images + URLEncoder.encode(path.toString(), StandardCharsets.UTF_8);
                return (HttpURLConnection) new URL(local).openConnection();
            }
        };
        try {
            java.lang.reflect.Field single = Picasso.class.getDeclaredField("singleton");
            single.setAccessible(true);
            single.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
        Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(downloader).build());
    }

    public void close() {
        server.stop();
    }

    public <T extends Activity> T launch(Class<T> cls) {
        return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    @SuppressWarnings("unchecked")
    public <T extends Activity> T launch(Class<T> cls, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), cls);
        ActivityController<T> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(c, -1));
        anyScreen = c.get();
        c.setup();
        settle();
        return (T) current();
    }

    public Activity current() {
        return stack.isEmpty() ? null : stack.get(stack.size() - 1).controller.get();
    }

    /** Runs the main looper while the server answers, and follows the screens started meanwhile. */
    public void settle() {
        long end = System.currentTimeMillis() + 10_000;
        for (int i = 0; i < 25 || !server.quiet(150) && System.currentTimeMillis() < end; i++) {
            step();
            pause(20);
        }
        step();
    }

    /** Settles until the condition holds, for at most the given seconds; says whether it held. */
    public boolean waitFor(BooleanSupplier condition, int seconds) {
        long end = System.currentTimeMillis() + seconds * 1000L;
        while (System.currentTimeMillis() < end) {
            step();
            if (condition.getAsBoolean()) return true;
            pause(20);
        }
        return false;
    }

    /**
     * Moves the app's clock on (for delayed tasks) a frame at a time, running the scroll
     * animations (a drawer's, a list's) that each drawn frame moves on, then settles.
     */
    public void advance(Duration d) {
        for (long ms = 0; ms < d.toMillis(); ms += 16) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(Math.min(16, d.toMillis() - ms)));
            if (current() != null) frame(current().getWindow().getDecorView());
        }
        settle();
    }

    private static void frame(View v) {
        v.computeScroll();
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) frame(g.getChildAt(i));
        }
    }

    private static void pause(long ms) {
        try {
            Thread.sleep(ms);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }

    private void step() {
        shadowOf(Looper.getMainLooper()).idle();
        boolean changed = true;
        while (changed) {
            changed = false;
            ShadowActivity.IntentForResult next;
            while (anyScreen != null && (next = shadowOf(anyScreen).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).controller.get();
                if (Shadow.extract(a) instanceof TaskShadow t && t.affinityFinished) {
                    // finishAffinity: the screens below it in the task go too
                    t.affinityFinished = false;
                    for (int j = 0; j < i; j++) stack.get(j).controller.get().finish();
                    changed = true;
                    break;
                }
                if (a.isFinishing() || a.isDestroyed()) {
                    close(i);
                    changed = true;
                }
            }
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @SuppressWarnings("unchecked")
    private void open(Intent intent, int requestCode) {
        Class<? extends Activity> cls = null;
        if (intent.getComponent() != null) {
            try {
                cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            } catch (ClassNotFoundException e) {
                cls = null;
            }
        }
        if (cls == null) {
            outside.add(intent);
            return;
        }
        if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0) {
            for (Screen s : stack) s.controller.get().finish();
        } else if ((intent.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TOP) != 0) {
            // the screen of that class and those above it go; it is made anew on top
            int at = stack.size() - 1;
            while (at >= 0 && stack.get(at).controller.get().getClass() != cls) at--;
            if (at >= 0) for (int i = at; i < stack.size(); i++) stack.get(i).controller.get().finish();
        }
        if (current() != null && !current().isFinishing()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(c, requestCode));
        anyScreen = c.get();
        c.setup();
    }

    private void close(int index) {
        Screen s = stack.remove(index);
        Activity a = s.controller.get();
        boolean top = index == stack.size();
        if (!a.isDestroyed()) s.controller.pause().stop().destroy();
        if (top && !stack.isEmpty()) {
            Screen under = stack.get(stack.size() - 1);
            if (s.requestCode >= 0) {
                ShadowActivity sa = shadowOf(a);
                shadowOf(under.controller.get()).callOnActivityResult(s.requestCode, sa.getResultCode(), sa.getResultIntent());
            }
            under.controller.restart().resume();
        }
    }

    // ---- reading and acting on the screen ----

    /** The top screen's showing dialog's content, else the top screen's window. */
    public View root() {
        Dialog d = dialog();
        return d != null ? d.getWindow().getDecorView() : current().getWindow().getDecorView();
    }

    /** The latest dialog, if it shows over the top screen. */
    private Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        if (d == null || !d.isShowing() || d.getWindow() == null) return null;
        Context c = d.getContext();
        while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
        return c == current() || !(c instanceof Activity) ? d : null;
    }

    /** The app's id of this name, else Android's own (button1, home...), else 0. */
    public int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        int id = app.getResources().getIdentifier(name, "id", app.getPackageName());
        return id != 0 ? id : app.getResources().getIdentifier(name, "id", "android");
    }

    /**
     * The n-th shown view with this id name on the dialog or screen on top, else the n-th whose
     * shown text or content description is the name; null if none. A toolbar's navigation button
     * (drawer or up) goes by Android's "home", as an action bar's does.
     */
    public View view(String name, int n) {
        List<View> found = new ArrayList<>();
        int id = id(name);
        collect(root(), v -> id != 0 && v.getId() == id || name.equals("home") && navigation(v), found);
        if (found.isEmpty()) collect(root(), v -> name.equals(String.valueOf(v.getContentDescription()))
                || v instanceof TextView t && name.equals(t.getText().toString()), found);
        return n < found.size() ? found.get(n) : null;
    }

    public View view(String name) {
        return view(name, 0);
    }

    private static boolean navigation(View v) {
        return v instanceof ImageButton && v.getId() == View.NO_ID && v.getParent().getClass().getSimpleName().equals("Toolbar");
    }

    private static void collect(View v, java.util.function.Predicate<View> match, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (match.test(v)) into.add(v);
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), match, into);
        }
    }

    /** Taps the view as a finger does: the view, or the nearest one around it that takes taps. */
    public void tap(String name, int n) {
        View v = view(name, n);
        if (v == null) throw new IllegalArgumentException("no view shown with id or text " + name);
        for (View at = v; ; at = (View) at.getParent()) {
            if (at.isClickable() || at.hasOnClickListeners()) {
                at.performClick();
                break;
            }
            if (at.getParent() instanceof AdapterView<?> list) {
                int position = list.getPositionForView(at);
                list.performItemClick(at, position, list.getItemIdAtPosition(position));
                break;
            }
            if (!(at.getParent() instanceof View)) {
                v.performClick();
                break;
            }
        }
        settle();
    }

    public void tap(String name) {
        tap(name, 0);
    }

    /** Types into the field as a keyboard does (which clears a shown error), in place of its text. */
    public void type(String name, String text) {
        View v = view(name);
        if (!(v instanceof EditText e)) throw new IllegalArgumentException("no field shown with id " + name);
        e.requestFocus();
        InputConnection keyboard = e.onCreateInputConnection(new EditorInfo());
        keyboard.setSelection(0, e.length());
        keyboard.commitText(text, 1);
    }

    /** Scrolls the view with this id name one screen down (or up), or on to its end. */
    public void scroll(String name, String how) {
        View v = view(name);
        if (v == null) throw new IllegalArgumentException("no view shown with id " + name);
        int dir = "up".equals(how) ? -1 : 1;
        for (int i = 0; i < ("end".equals(how) ? 100 : 1) && v.canScrollVertically(dir); i++) {
            if (v instanceof AbsListView list) list.scrollListBy(dir * (v.getHeight() - 1));
            else v.scrollBy(0, dir * v.getHeight());
            settle();
        }
        settle();
    }

    /** Marks the stars of a rating bar. */
    public void rate(String name, float stars) {
        if (!(view(name) instanceof RatingBar bar)) throw new IllegalArgumentException("no rating bar shown with id " + name);
        bar.setRating(stars);
        settle();
    }

    /**
     * Drags a swipe-to-refresh view down, as a finger pulls to refresh. The spinner then animates
     * into place, and the end of that animation (which Robolectric draws no frame to reach) is
     * what hands the refresh on, so it is ended as a drawn frame would.
     */
    public void refresh(String name) {
        if (!(view(name) instanceof SwipeRefreshLayout pull)) throw new IllegalArgumentException("no pull to refresh with id " + name);
        long t = SystemClock.uptimeMillis();
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 50, 0));
        for (int y = 60; y <= 1000; y += 20) pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 100, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 100, 1000, 0));
        if (!pull.isRefreshing()) throw new IllegalStateException("the pull started no refresh");
        for (int i = 0; i < pull.getChildCount(); i++) {
            View spinner = pull.getChildAt(i);
            if (spinner.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    java.lang.reflect.Method end = spinner.getClass().getMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(spinner);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
        settle();
    }

    // ---- the phone's system and the programs beside the app ----

    /** Allows the permissions that the screen on top asked for last, and tells the screen. */
    public void allow() {
        ShadowActivity.PermissionsRequest asked = shadowOf(current()).getLastRequestedPermission();
        if (asked == null) throw new IllegalArgumentException("no permission was asked for");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        int[] granted = new int[asked.requestedPermissions.length];
        java.util.Arrays.fill(granted, PackageManager.PERMISSION_GRANTED);
        current().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
        settle();
    }

    /** The phone's picture gallery (MediaStore): each picked file under its own content address. */
    public static class Gallery extends ContentProvider {
        static final List<String> files = new ArrayList<>();

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor row = new MatrixCursor(projection);
            Object[] values = new Object[projection.length];
            java.util.Arrays.fill(values, files.get(Integer.parseInt(uri.getLastPathSegment())));
            row.addRow(values);
            return row;
        }

        @Override
        public String getType(Uri uri) {
            return "image/*";
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** The picture picker, opened by the app (asked), answers with this image file. */
    public void pick(Intent asked, File file) {
        Robolectric.setupContentProvider(Gallery.class, "media");
        Gallery.files.add(file.getAbsolutePath());
        Uri picked = Uri.parse("content://media/external/images/media/" + (Gallery.files.size() - 1));
        shadowOf(current()).receiveResult(asked, Activity.RESULT_OK, new Intent().setData(picked));
        settle();
    }

    /** The push service delivers a message with these data keys to the app's messaging service. */
    public void push(Map<String, String> data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("/topics/global");
        data.forEach(message::addData);
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(message.build());
        settle();
    }

    /** The notifications that the app has posted and that show. */
    public List<StatusBarNotification> notifications() {
        NotificationManager manager = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        return java.util.Arrays.asList(manager.getActiveNotifications());
    }

    /** Taps the n-th posted notification: its intent is sent, and an auto-cancel one goes. */
    public void openNotification(int n) throws PendingIntent.CanceledException {
        StatusBarNotification shown = notifications().get(n);
        shown.getNotification().contentIntent.send();
        if ((shown.getNotification().flags & Notification.FLAG_AUTO_CANCEL) != 0) {
            RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class).cancel(shown.getTag(), shown.getId());
        }
        settle();
    }

    /** The shown web view finishes loading its page, or first moves to the address (as a link's tap). */
    public void page(String address) {
        List<View> found = new ArrayList<>();
        collect(current().getWindow().getDecorView(), v -> v instanceof WebView, found); // under a spinner too
        if (found.isEmpty()) throw new IllegalArgumentException("no web page shown");
        WebView web = (WebView) found.get(0);
        WebViewClient client = shadowOf(web).getWebViewClient() != null ? shadowOf(web).getWebViewClient() : new WebViewClient();
        if (address != null && !client.shouldOverrideUrlLoading(web, address)) web.loadUrl(address);
        String url = shadowOf(web).getLastLoadedUrl();
        client.onPageStarted(web, url, null);
        client.onPageFinished(web, url);
        settle();
    }

    /** Turns the phone's network off (no connection, no request answered) or on. */
    public void network(boolean on) {
        ConnectivityManager manager = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        if (!on && manager.getActiveNetworkInfo() != null) network = manager.getActiveNetworkInfo();
        if (!on || network != null) shadowOf(manager).setActiveNetworkInfo(on ? network : null);
        server.offline = !on;
        settle();
    }

    /** The app is opened again from its launcher: its screens are gone, its stored data kept. */
    public <T extends Activity> T restart(Class<T> launcher) {
        for (Screen s : stack) s.controller.get().finish();
        step();
        return launch(launcher);
    }

    public void back() {
        Dialog d = dialog();
        if (d != null) d.dismiss();
        else current().onBackPressed();
        settle();
    }

    /** Every shown text on the dialog or screen on top, one line each, with its view's id name. */
    public List<String> texts() {
        List<String> out = new ArrayList<>();
        texts(root(), out);
        return out;
    }

    private static void texts(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
        if (v instanceof TextView t) {
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                out.add(name + (v instanceof EditText && t.getText().length() == 0 ? "(" + s + ")" : s));
            }
            if (t.getError() != null) out.add(name + "[error] " + t.getError());
        }
        if (!(v instanceof TextView) && v.hasOnClickListeners() && !hasText(v) && (v.getId() > 0 || v.getContentDescription() != null || navigation(v))) {
            out.add((navigation(v) ? "home: " : name) + "[button]" + (v.getContentDescription() != null ? " " + v.getContentDescription() : ""));
        }
        if (v instanceof RatingBar r && r.isEnabled()) out.add(name + "[stars] " + r.getRating());
        if (v instanceof WebView w && shadowOf(w).getLastLoadedUrl() != null) out.add(name + "[web page] " + shadowOf(w).getLastLoadedUrl());
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
    }

    private static boolean hasText(View v) {
        if (v instanceof TextView t) return t.getText().length() > 0;
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) if (hasText(g.getChildAt(i))) return true;
        }
        return false;
    }

    /** The text of a toast shown since the last call, or null. */
    public String newToast() {
        if (ShadowToast.shownToastCount() == toastsSeen) return null;
        toastsSeen = ShadowToast.shownToastCount();
        return ShadowToast.getTextOfLatestToast();
    }

    /** Draws the screen (and a dialog over it) into a PNG file. */
    public void screenshot(File file) throws IOException {
        View decor = current().getWindow().getDecorView();
        int w = Math.max(decor.getWidth(), 1), h = Math.max(decor.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        decor.draw(canvas);
        View top = root();
        if (top != decor) {
            canvas.translate((w - top.getWidth()) / 2f, (h - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}

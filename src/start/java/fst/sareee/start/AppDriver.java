package fst.sareee.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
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
import java.util.function.BooleanSupplier;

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

    /** Pictures named on outside hosts are fetched from the server replacement instead (Picasso's and PRDownloader's). */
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

    /** Moves the app's clock on (for delayed tasks), then settles. */
    public void advance(Duration d) {
        shadowOf(Looper.getMainLooper()).idleFor(d);
        settle();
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
            while (current() != null && (next = shadowOf(current()).getNextStartedActivityForResult()) != null) {
                open(next.intent, next.requestCode);
                changed = true;
            }
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity a = stack.get(i).controller.get();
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
        }
        if (current() != null && !current().isFinishing()) stack.get(stack.size() - 1).controller.pause().stop();
        ActivityController<? extends Activity> c = Robolectric.buildActivity(cls, intent);
        stack.add(new Screen(c, requestCode));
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

    public int id(String name) {
        Application app = RuntimeEnvironment.getApplication();
        return app.getResources().getIdentifier(name, "id", app.getPackageName());
    }

    /** The n-th shown view with this id name on the dialog or screen on top, or null. */
    public View view(String name, int n) {
        List<View> found = new ArrayList<>();
        collect(root(), id(name), found);
        return n < found.size() ? found.get(n) : null;
    }

    public View view(String name) {
        return view(name, 0);
    }

    private static void collect(View v, int id, List<View> into) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v.getId() == id) into.add(v);
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) collect(g.getChildAt(i), id, into);
        }
    }

    public void tap(String name, int n) {
        View v = view(name, n);
        if (v == null) throw new IllegalArgumentException("no view shown with id " + name);
        v.performClick();
        settle();
    }

    public void tap(String name) {
        tap(name, 0);
    }

    public void type(String name, String text) {
        View v = view(name);
        if (!(v instanceof EditText e)) throw new IllegalArgumentException("no field shown with id " + name);
        e.setText(text);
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
        if (v instanceof TextView t) {
            CharSequence s = t.getText().length() > 0 ? t.getText() : t.getHint();
            if (s != null && s.length() > 0) {
                String name = v.getId() > 0 ? v.getResources().getResourceEntryName(v.getId()) + ": " : "";
                out.add(name + (v instanceof EditText && t.getText().length() == 0 ? "(" + s + ")" : s));
            }
        }
        if (v instanceof ViewGroup g) {
            for (int i = 0; i < g.getChildCount(); i++) texts(g.getChildAt(i), out);
        }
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

package fst.sareee.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.facebook.login.LoginManager;
import com.google.android.gms.auth.api.signin.GoogleSignIn;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.time.Duration;

import fst.sareee.activity.SplashActivity;

/**
 * The start: runs the app from its launcher screen under Robolectric against the shop server
 * replacement, prints what each screen shows, saves a screenshot after each step
 * (target/screens) and takes typed commands. Run: mvn -q test-compile exec:java@start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Start {

    /** The last screen opened outside the app (a sign-in screen waits for "account"). */
    private static Intent asked;

    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("Shop server replacement at " + app.server.baseUrl());
        System.out.println("Commands: tap <id> [n] | type <id> <text> | back | wait <seconds> | "
                + "account <id> <email or -> [name] | quit");
        app.launch(SplashActivity.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        for (int step = 1; ; step++) {
            show(app, step);
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) break;
            String[] w = line.trim().split("\\s+", 3);
            try {
                switch (w[0]) {
                    case "tap" -> app.tap(w[1], w.length > 2 ? Integer.parseInt(w[2]) : 0);
                    case "type" -> app.type(w[1], w.length > 2 ? w[2] : "");
                    case "back" -> app.back();
                    case "wait" -> app.advance(Duration.ofSeconds(Long.parseLong(w[1])));
                    case "account" -> account(app, line.trim().split("\\s+", 4));
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException e) {
                System.out.println("! " + e.getMessage());
            }
        }
        app.close();
    }

    private static void show(AppDriver app, int step) throws Exception {
        if (app.current() == null) {
            System.out.println("== the app has closed");
            return;
        }
        app.advance(Duration.ofMillis(500)); // lets the pictures that arrived in the meantime show
        System.out.println("== " + app.current().getClass().getSimpleName());
        app.texts().forEach(t -> System.out.println("  " + t));
        String toast = app.newToast();
        if (toast != null) System.out.println("  [toast] " + toast);
        for (Intent i : app.outside) System.out.println("  [opened outside the app] " + i);
        if (!app.outside.isEmpty()) asked = app.outside.get(app.outside.size() - 1);
        app.outside.clear();
        File shot = new File("target/screens/step-" + step + ".png");
        app.screenshot(shot);
        System.out.println("  [screenshot] " + shot);
    }

    /** Answers the Google or Facebook sign-in screen opened last with an account (email "-": none). */
    private static void account(AppDriver app, String[] a) {
        String email = a[2].equals("-") ? null : a[2], name = a.length > 3 ? a[3] : "";
        Intent data = new Intent();
        if (GoogleSignIn.ACTION_SIGN_IN.equals(asked.getAction())) {
            data.putExtra(GoogleSignInAccount.EXTRA_ID, a[1]).putExtra(GoogleSignInAccount.EXTRA_EMAIL, email)
                    .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, name);
        } else {
            String[] n = (name + " ").split(" ", 2);
            data.putExtra(LoginManager.EXTRA_USER_ID, a[1]).putExtra(LoginManager.EXTRA_EMAIL, email)
                    .putExtra(LoginManager.EXTRA_FIRST_NAME, n[0]).putExtra(LoginManager.EXTRA_LAST_NAME, n[1].trim());
        }
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, data);
        app.settle();
    }
}

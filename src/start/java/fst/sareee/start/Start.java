/*
 * Runs the app interactively from its launcher screen. Each pass of the loop shows the top
 * screen's state, reads one command from standard input and hands it to an AppDriver call. The
 * static field asked links the steps: show records the last intent opened outside the app, and the
 * pick and account commands later answer that intent. Because of this, show must run before each
 * command so that asked is current. The test ends on "quit" or at the end of input, and then it
 * stops the server.
 */
package fst.sareee.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Bundle;
import android.service.notification.StatusBarNotification;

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
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import fst.sareee.activity.SplashActivity;

/**
 * The start: runs the app from its launcher screen under Robolectric against the shop server
 * replacement, prints what each screen shows, saves a screenshot after each step
 * (target/screens) and takes typed commands. Run: bash build/start.sh
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi", shadows = TaskShadow.class)
public class Start {

    /** The last screen opened outside the app (a sign-in screen waits for "account"). */
    private static Intent asked;

    /**
     * JUnitCore runs the Robolectric test, and the exit status is 0 only when that run succeeds.
     */
    public static void main(String[] args) {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        System.exit(JUnitCore.runClasses(Start.class).wasSuccessful() ? 0 : 1);
    }

    @Test
    public void run() throws Exception {
        AppDriver app = new AppDriver();
        System.out.println("Shop server replacement at " + app.server.baseUrl());
        System.out.println("Commands: tap <id or text> [n] | type <id> <text> | scroll <id> [up|end] | rate <id> <stars> | "
                + "refresh <id> | back | wait <seconds> | account <id> <email or -> [name] | allow | pick <file> | "
                + "push <key=value>... | notification [n] | page [address] | network off|on | restart | quit");
        app.launch(SplashActivity.class);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
        // The step counter names each screenshot, so step 3 writes target/screens/step-3.png.
        for (int step = 1; ; step++) {
            show(app, step);
            System.out.print("> ");
            System.out.flush();
            String line = in.readLine();
            if (line == null || line.trim().equals("quit")) break;
            // The split makes at most three words, so the last one keeps its spaces; for "type
            // email a b", w is ["type","email","a b"] and rest is "email a b".
            String[] w = line.trim().split("\\s+", 3);
            String rest = line.trim().substring(w[0].length()).trim();
            // Missing arguments and bad numbers throw runtime exceptions, which are caught here
            // and printed. The loop then goes on to the next step.
            try {
                switch (w[0]) {
                    case "tap" -> tap(app, rest);
                    case "type" -> app.type(w[1], w.length > 2 ? w[2] : "");
                    case "scroll" -> app.scroll(w[1], w.length > 2 ? w[2] : "down");
                    case "rate" -> app.rate(w[1], Float.parseFloat(w[2]));
                    case "refresh" -> app.refresh(w[1]);
                    case "back" -> app.back();
                    case "wait" -> app.advance(Duration.ofSeconds(Long.parseLong(w[1])));
                    // The split makes up to four words, so a display name given after the email
                    // keeps its spaces.
                    case "account" -> account(app, line.trim().split("\\s+", 4));
                    case "allow" -> app.allow();
                    case "pick" -> app.pick(asked, new File(rest));
                    case "push" -> {
                        Map<String, String> data = new LinkedHashMap<>();
                        // The text is split only at whitespace that comes before a key= token, and
                        // each piece at its first "=". So "title=Big sale id=7" gives title→"Big
                        // sale" and id→"7". A piece with no "=" throws and is reported.
                        for (String kv : rest.split("\\s+(?=[\\w.-]+=)")) data.put(kv.split("=", 2)[0], kv.split("=", 2)[1]);
                        app.push(data);
                    }
                    case "notification" -> app.openNotification(rest.isEmpty() ? 0 : Integer.parseInt(rest));
                    case "page" -> app.page(rest.isEmpty() ? null : rest);
                    // Any word other than "on" turns the network off.
                    case "network" -> app.network(rest.equals("on"));
                    case "restart" -> app.restart(SplashActivity.class);
                    default -> System.out.println("unknown command: " + line);
                }
            } catch (RuntimeException | PendingIntent.CanceledException e) {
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
        List<StatusBarNotification> posted = app.notifications();
        for (int i = 0; i < posted.size(); i++) {
            Bundle extras = posted.get(i).getNotification().extras;
            System.out.println("  [notification " + i + "] " + extras.getCharSequence(Notification.EXTRA_TITLE) + ": "
                    + extras.getCharSequence(Notification.EXTRA_TEXT));
        }
        // asked keeps its old value when this step opened nothing outside the app, so a sign-in
        // screen can still be answered later.
        if (!app.outside.isEmpty()) asked = app.outside.get(app.outside.size() - 1);
        app.outside.clear();
        File shot = new File("target/screens/step-" + step + ".png");
        app.screenshot(shot);
        System.out.println("  [screenshot] " + shot);
    }

    /** tap <id or text> [n]: the whole rest names the view, else all but a last number, the n-th. */
    private static void tap(AppDriver app, String rest) {
        // The trailing number counts as an index only when the whole text names no view. With
        // "Item 10" and no view named that, the eleventh view named "Item" is tapped.
        java.util.regex.Matcher nth = java.util.regex.Pattern.compile("(.+?)\\s+(\\d+)").matcher(rest);
        if (app.view(rest) == null && nth.matches()) app.tap(nth.group(1), Integer.parseInt(nth.group(2)));
        else app.tap(rest, 0);
    }

    /** Answers the Google or Facebook sign-in screen opened last with an account (email "-": none). */
    private static void account(AppDriver app, String[] words) {
        // The words are "account", the id, the email and the name. The call throws when the email
        // word is missing.
        String email = words[2].equals("-") ? null : words[2], name = words.length > 3 ? words[3] : "";
        Intent data = new Intent();
        // Only the Google sign-in action is matched by name; any other outside intent gets the
        // Facebook extras.
        if (GoogleSignIn.ACTION_SIGN_IN.equals(asked.getAction())) {
            data.putExtra(GoogleSignInAccount.EXTRA_ID, words[1]).putExtra(GoogleSignInAccount.EXTRA_EMAIL, email)
                    .putExtra(GoogleSignInAccount.EXTRA_DISPLAY_NAME, name);
        } else {
            // The added space makes the split always give two parts. "Ann" gives ["Ann",""], "Ann
            // Lee" gives ["Ann","Lee "] (trimmed to "Lee"), and an empty name gives ["",""].
            String[] names = (name + " ").split(" ", 2);
            data.putExtra(LoginManager.EXTRA_USER_ID, words[1]).putExtra(LoginManager.EXTRA_EMAIL, email)
                    .putExtra(LoginManager.EXTRA_FIRST_NAME, names[0]).putExtra(LoginManager.EXTRA_LAST_NAME, names[1].trim());
        }
        // The result goes to the top screen as the answer to the remembered intent, and settle
        // then runs whatever that screen does with it.
        shadowOf(app.current()).receiveResult(asked, Activity.RESULT_OK, data);
        app.settle();
    }
}

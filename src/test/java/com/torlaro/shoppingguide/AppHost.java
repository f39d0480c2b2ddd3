/*
 * Starts the ApiStubServer and launches IndexActivity under Robolectric. It then selects each tab
 * in turn and prints its visible texts, and finally builds DdqActivity and XbtjActivity from
 * explicit intents and prints theirs. Printing goes through show, which polls the view tree with
 * TestSupport.waitUntil, and collect, which walks that tree depth first. The server is stopped in
 * a finally block, so a failing screen still stops it.
 */
package com.torlaro.shoppingguide;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.torlaro.shoppingguide.ui.activity.DdqActivity;
import com.torlaro.shoppingguide.ui.activity.IndexActivity;
import com.torlaro.shoppingguide.ui.activity.XbtjActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import apistub.ApiStubServer;

/**
 * The app's start here: the API stand-in, then the launcher under Robolectric; each tab is
 * selected in turn and what it shows is printed, then DdqActivity and XbtjActivity are started
 * from their intents and what each shows is printed. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppHost {

    /**
     * These labels are used only in the printout. An index in this array is the index passed to
     * selectTab, so a reordered tab would be printed under the wrong label.
     */
    private static final String[] TAB_NAMES = {"today", "limited-time", "9.9", "every-rush", "editor-say", "personal"};
    private static final List<Class<? extends Activity>> SCREENS = Arrays.asList(DdqActivity.class, XbtjActivity.class);

    @Test
    public void start() throws Exception {
        // The server is started and api.base.url is set before any activity is built, because
        // startApi publishes the address as a system property.
        ApiStubServer server = TestSupport.startApi();
        System.out.println("API stand-in at " + System.getProperty("api.base.url"));
        try {
            final IndexActivity host = TestSupport.launch();
            for (int tab = 0; tab < TAB_NAMES.length; tab++) {
                host.selectTab(tab);
                // A Callable is used instead of a view because the fragment and its view may not
                // exist right after selectTab, so each poll asks again. A null fragment or view
                // yields no texts.
                show("tab " + tab + " (" + TAB_NAMES[tab] + ")", () -> {
                    Fragment fragment = host.getCurrentTab();
                    return fragment == null ? null : fragment.getView();
                });
            }
            // the two screens that nothing in the app opens: started from their intents, as the host would
            for (Class<? extends Activity> screen : SCREENS) {
                Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen);
                // setup() drives the activity through create, start and resume, so its views exist
                // before show reads the decor view.
                final Activity shown = Robolectric.buildActivity(screen, intent).setup().get();
                show("screen " + screen.getSimpleName(), () -> shown.getWindow().getDecorView());
            }
        } finally {
            server.stop();
        }
    }

    /** Waits until the view shows more than eight texts (or 5 s), then prints them. */
    private static void show(String name, Callable<View> root) throws Exception {
        final List<String> shown = new ArrayList<>();
        try {
            TestSupport.waitUntil(() -> {
                // The list is cleared on each poll so texts from earlier rounds are not counted
                // twice. After a timeout it holds the last round's texts.
                shown.clear();
                View view = root.call();
                if (view != null) {
                    collect(view, shown);
                }
                // More than eight texts counts as loaded. A screen with eight or fewer texts waits
                // the full 5 s and then prints what it has.
                return shown.size() > 8;
            });
        } catch (AssertionError timedOut) {
            // print what is there
        }
        System.out.println("== " + name);
        for (String text : shown) {
            System.out.println("  " + text);
        }
    }

    private static String pageText(String url) {
        // The \A delimiter makes the whole response a single token, so next() returns the full
        // body as one string.
        try (Scanner scanner = new Scanner(new URL(url).openStream(), "UTF-8").useDelimiter("\\A")) {
            // Tags become spaces, then runs of whitespace collapse: "<p>Hi</p>\n<b>x</b>" gives
            // "Hi x".
            return url + ": " + scanner.next().replaceAll("<[^>]*>", " ").replaceAll("\\s+", " ").trim();
        } catch (IOException e) {
            // A failed fetch prints the exception next to the URL instead of stopping the run.
            return url + ": " + e;
        }
    }

    private static void collect(View view, List<String> out) {
        // isShown is false when the view or any of its ancestors is hidden, so a hidden branch is
        // skipped as a whole.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof WebView && ((WebView) view).getUrl() != null) {
            // Robolectric's WebView draws nothing: the host fetches the page and shows its text
            out.add(pageText(((WebView) view).getUrl()));
        }
        // TextView subclasses such as buttons and edit fields are read too. Newlines become spaces
        // so each text prints on one line.
        if (view instanceof TextView) {
            String text = ((TextView) view).getText().toString().trim();
            if (!text.isEmpty()) {
                out.add(text.replace('\n', ' '));
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Children are visited in index order, which gives a pre-order listing that follows
            // the layout's nesting.
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }
}

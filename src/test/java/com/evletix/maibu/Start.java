package com.evletix.maibu;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * Starts the program: the backend replacement (ServerTest), then the app as Android starts it
 * (App.onCreate, then the manifest's launcher activity), following the screens it reaches with
 * nothing stored: splash (with its ad), venue selection, the venue picker, the three main tabs.
 * Each screen's visible texts are printed and a screenshot is written to target/screenshots/.
 * Run: mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start extends ServerTest {

    @Test
    public void start() throws Exception {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        SplashActivity splash = (SplashActivity) launch(launch);
        await(() -> !splash.advJson.isEmpty());
        advance(2000);
        show(splash, "1-splash");
        tap(splash.skipButton);

        Activity select = next(splash);
        show(select, "2-select-venue");
        tap(select.findViewById(R.id.tv_selectVenue));

        Activity picker = next(select);
        RecyclerView venues = picker.findViewById(R.id.recyclerView);
        await(() -> venues.getAdapter().getItemCount() > 0);
        advance(100);
        tap(venues.getChildAt(0));
        show(picker, "3-venue-picker");
        tap(picker.findViewById(R.id.tv_toolbarMenu));
        shadowOf(select).receiveResult(picker.getIntent(), shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());

        MainActivity main = (MainActivity) next(select);
        TabLayout tabs = main.findViewById(R.id.bottom_tab_layout);
        for (int i = 0; i < tabs.getTabCount(); i++) {
            tabs.getTabAt(i).select();
            settle(1500);
            show(main, "4-main-tab" + i);
        }
    }

    /** clicks v and runs what the click posts (butterknife's click debouncing is undone by a post) */
    public static void tap(View v) {
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** the activity the intent names, created, started and resumed */
    @SuppressWarnings("unchecked")
    static Activity launch(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> c = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(c, intent).setup().get();
    }

    /** the activity that from started last, launched */
    static Activity next(Activity from) throws ClassNotFoundException {
        return launch(shadowOf(from).getNextStartedActivity());
    }

    static void show(Activity a, String name) throws Exception {
        advance(100);
        View root = a.getWindow().getDecorView().getRootView();
        StringBuilder texts = new StringBuilder();
        collect(root, texts);
        System.out.println("== " + name + " (" + a.getClass().getSimpleName() + "):" + texts);
        Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bmp));
        File dir = new File("target/screenshots");
        dir.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
            bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }

    private static void collect(View v, StringBuilder texts) {
        if (!v.isShown()) {
            return;
        }
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            texts.append(" [").append(((TextView) v).getText()).append(']');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                collect(((ViewGroup) v).getChildAt(i), texts);
            }
        }
    }
}

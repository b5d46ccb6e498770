package com.jalvivan.module_home;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.jalvivan.lib_net.HttpManager;
import com.jalvivan.libbasecoreui.baseswitch.PublicFunction;
import com.jalvivan.libbasecoreui.utils.MmkvUtils;
import com.jalvivan.module_home.activity.MainActivity;
import com.wld.mycamerax.CameraActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backend.Backend;

/**
 * What the tests share: the backend stand-in, waiting for the main thread, taps, toasts and the
 * routes of modules outside this one.
 */
public final class TestSupport {
    private static Backend sBackend;
    private static int sPort;

    /** Starts the backend stand-in once, on a free port that the client's setting points to. */
    public static void startBackend() throws IOException {
        if (sBackend == null) {
            sBackend = Backend.start(sPort);
            sPort = sBackend.port();
            System.setProperty(HttpManager.BASE_URL_KEY, "http://127.0.0.1:" + sPort + "/");
        }
    }

    public static void stopBackend() {
        sBackend.stop();
        sBackend = null;
    }

    /** Runs the main thread until the condition holds; fails after ten seconds. */
    public static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Waits until each section of the launcher's home page shows its rows from the server. */
    public static void waitForSections(MainActivity home) throws InterruptedException {
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.zyyc_recycler)).getChildCount() == 2
                && ((RecyclerView) home.findViewById(R.id.yspd_recycler)).getChildCount() == 4
                && ((RecyclerView) home.findViewById(R.id.zyfj_recycler)).getChildCount() == 2
                && texts(home.findViewById(R.id.fl_zyxzs)).size() >= 6);
    }

    public static void signIn(boolean vip) {
        MmkvUtils.save(PublicFunction.USER_TOKEN, "token");
        if (vip) {
            MmkvUtils.save(PublicFunction.IS_VIP, "1");
        }
    }

    /** Taps a view after the fast-click guard's interval. */
    public static void tap(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static View row(RecyclerView list, int position) {
        return list.getLayoutManager().findViewByPosition(position);
    }

    /** The texts that a view and the views below it show. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return texts;
        }
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The texts of every toast shown so far. */
    public static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.addAll(texts(toast.getView()));
        }
        return texts;
    }

    /** Lets a route of a module outside this one be opened, as that module's manifest would. */
    public static void addRoute(String path) {
        ComponentName route = new ComponentName(RuntimeEnvironment.getApplication(), "route" + path.replace('/', '.'));
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(route);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(route, new IntentFilter(path.substring(1).replace('/', '.')));
    }

    public static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    public static Intent waitForStarted() throws InterruptedException {
        Intent[] started = new Intent[1];
        waitFor(() -> (started[0] = nextStarted()) != null);
        return started[0];
    }

    /** Takes a picture with the stand-in camera that the activity started and hands it back. */
    public static void shoot(Activity activity) {
        Intent camera = shadowOf(activity).getNextStartedActivityForResult().intent;
        nextStarted();
        CameraActivity cameraActivity = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        ViewGroup layout = cameraActivity.findViewById(android.R.id.content);
        ((ViewGroup) layout.getChildAt(0)).getChildAt(1).performClick();
        shadowOf(activity).receiveResult(camera, shadowOf(cameraActivity).getResultCode(), shadowOf(cameraActivity).getResultIntent());
    }

    /** Picks a picture of these bytes in the image picker that the activity started. */
    public static void pick(Activity activity, String content) throws IOException {
        File picture = new File(activity.getCacheDir(), "picked.jpg");
        Files.write(picture.toPath(), content.getBytes(StandardCharsets.UTF_8));
        Intent picker = shadowOf(activity).getNextStartedActivityForResult().intent;
        nextStarted();
        shadowOf(activity).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
    }
}

package com.obvono.www.host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Rect;
import android.location.Location;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManagerGlobal;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.obvono.www.MyApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

/**
 * Stand-in for the phone that runs the app (README: the start command). Robolectric hosts the real
 * Application and starts the manifest's launcher activity; commands read line by line from standard
 * input drive it, and after each one the host prints what the screen shows:
 * show | type ID TEXT | click ID-or-TEXT | pull down|up ID | back | wait SECONDS |
 * answer FILE | cancel (the answer of an outside app: camera, gallery, crop) | broadcast ACTION | quit
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h914dp")
public class AppHost {

    /** Open screens, the top one last; each with the request it was started for. */
    private final LinkedList<Screen> screens = new LinkedList<>();
    /** A request for a result sent to an app outside this one, waiting for `answer` or `cancel`. */
    private Screen waitingFor;
    private IntentForResult outsideRequest;
    private int toastsShown;
    private int wordsSpoken;
    private Application app;

    private static class Screen {
        final ActivityController<? extends Activity> controller;
        final IntentForResult request;
        final Screen starter;

        Screen(ActivityController<? extends Activity> controller, IntentForResult request, Screen starter) {
            this.controller = controller;
            this.request = request;
            this.starter = starter;
        }

        Activity activity() {
            return controller.get();
        }
    }

    @Test
    public void run() throws Exception {
        app = RuntimeEnvironment.getApplication();
        String pkg = app.getPackageName();
        String[] permissions = app.getPackageManager().getPackageInfo(pkg, PackageManager.GET_PERMISSIONS).requestedPermissions;
        // Every requested permission is granted up front here, whereas Android asks the user for
        // dangerous ones at run time.
        shadowOf(app).grantPermissions(permissions);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(39.9087);
        here.setLongitude(116.3975);
        here.setTime(System.currentTimeMillis());
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        open(new IntentForResult(app.getPackageManager().getLaunchIntentForPackage(pkg), -1), null);
        settle(40, 25);
        show();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            line = line.trim();
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            System.out.println("> " + line);
            if (line.equals("quit") || screens.isEmpty()) {
                break;
            }
            try {
                if (execute(line.split("\\s+", 3))) {
                    show();
                }
            } catch (Exception e) {
                System.out.println("! " + e);
            }
        }
    }

    private boolean execute(String[] cmd) throws Exception {
        switch (cmd[0]) {
            case "show":
                break;
            case "type":
                TextView field = (TextView) find(cmd[1]);
                field.setText(cmd.length > 2 ? cmd[2] : "");
                if (field instanceof EditText) {
                    ((EditText) field).setSelection(field.getText().length());
                }
                break;
            case "click":
                View view = find(cmd.length > 2 ? cmd[1] + " " + cmd[2] : cmd[1]);
                while (!view.isClickable() && view.getParent() instanceof View) {
                    view = (View) view.getParent();
                }
                view.performClick();
                break;
            case "pull":
                drag(find(cmd[2]), cmd[1].equals("down"));
                break;
            case "back":
                // Here back goes straight to the activity's onBackPressed. On Android the back key
                // goes to the topmost window first, so a shown dialog or popup would take it
                // before the activity.
                top().activity().onBackPressed();
                break;
            case "wait":
                settle(Integer.parseInt(cmd[1]) * 10, 100);
                return true;
            case "answer":
            case "cancel":
                answerOutsideApp(cmd[0].equals("answer") ? new File(cmd[1]) : null);
                break;
            case "broadcast":
                int logged = ShadowLog.getLogs().size();
                app.sendBroadcast(new Intent(cmd[1]));
                settle(10, 25);
                // A receiver shows nothing: its log is what tells what it did.
                for (ShadowLog.LogItem item : ShadowLog.getLogs().subList(logged, ShadowLog.getLogs().size())) {
                    System.out.println("  log: " + item.tag + ": " + item.msg);
                }
                return true;
            default:
                System.out.println("! commands: show, type ID TEXT, click ID-or-TEXT, pull down|up ID, back, wait SECONDS, answer FILE, cancel, broadcast ACTION, quit");
                return false;
        }
        settle(40, 40);
        return true;
    }

    /** Runs the app for steps × 100 ms of its clock (and steps × pause ms of real time, for the network). */
    private void settle(int steps, long pause) throws InterruptedException {
        for (int i = 0; i < steps && !screens.isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(pause);
            navigate();
            if (!screens.isEmpty()) {
                windows().forEach(AppHost::computeScrolls);
            }
        }
    }

    /**
     * The scroll step of a phone's drawing pass, which this host never makes: shown views move on
     * with their smooth scrolls (a pager's page change after a tab tap), as they would while drawn.
     */
    private static void computeScrolls(View view) {
        if (!view.isShown()) {
            return;
        }
        view.computeScroll();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                computeScrolls(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    /** Opens the screens the app started and closes the ones it finished, as the system would. */
    private void navigate() {
        IntentForResult next;
        while (!screens.isEmpty() && (next = shadowOf(top().activity()).getNextStartedActivityForResult()) != null) {
            // Only intents naming a component in this app's package open a screen here. Android
            // also resolves implicit intents to the app's own activities through their intent
            // filters. Intents for other apps are not started here; they are only printed or kept
            // for answer or cancel.
            if (next.intent.getComponent() != null && app.getPackageName().equals(next.intent.getComponent().getPackageName())) {
                open(next, top());
            } else if (next.requestCode >= 0) {
                waitingFor = top();
                outsideRequest = next;
                System.out.println("-- an outside app is asked for a result: " + next.intent + " (answer FILE | cancel)");
            } else {
                System.out.println("-- opened outside the app: " + next.intent + " " + next.intent.getDataString());
            }
        }
        for (Screen screen : new ArrayList<>(screens)) {
            // When the last screen finishes, the list is cleared without pausing, stopping or
            // destroying it, which Android would do.
            if (screen.activity().isFinishing() && screens.size() > 1) {
                boolean wasTop = screen == top();
                screens.remove(screen);
                if (screen.request.requestCode >= 0 && screen.starter != null && screens.contains(screen.starter)) {
                    // The result is delivered while the starter is still stopped, before its
                    // restart. Android delivers onActivityResult after onStart, just before
                    // onResume.
                    shadowOf(screen.starter.activity()).receiveResult(screen.request.intent,
                            shadowOf(screen.activity()).getResultCode(), shadowOf(screen.activity()).getResultIntent());
                }
                if (wasTop) {
                    // Here the screen below is restarted and resumed before the finished one is
                    // paused. Android pauses the finishing activity first, then resumes the one
                    // below, then stops and destroys the finished one.
                    top().controller.restart().resume();
                }
                screen.controller.pause().stop().destroy();
            } else if (screen.activity().isFinishing()) {
                System.out.println("-- the app closed its last screen");
                screens.clear();
            }
        }
    }

    private void open(IntentForResult request, Screen starter) {
        try {
            Class<? extends Activity> type = Class.forName(request.intent.getComponent().getClassName()).asSubclass(Activity.class);
            if (starter != null) {
                starter.controller.pause();
            }
            // Every started intent adds a new screen on top here. Intent flags such as clear-top
            // or new-task, and launch modes, are not applied as Android would apply them.
            screens.add(new Screen(Robolectric.buildActivity(type, request.intent).setup(), request, starter));
            if (starter != null && !starter.activity().isFinishing()) {
                starter.controller.stop();
            }
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private Screen top() {
        return screens.getLast();
    }

    /** The camera, gallery or crop app's part: writes the given file where it was asked to. */
    private void answerOutsideApp(File file) throws Exception {
        if (outsideRequest == null) {
            System.out.println("! no outside app was asked");
            return;
        }
        Intent asked = outsideRequest.intent;
        Intent data = null;
        int result = Activity.RESULT_CANCELED;
        if (file != null) {
            Uri output = asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
            if (output != null) {
                try (InputStream source = Files.newInputStream(file.toPath());
                     OutputStream target = app.getContentResolver().openOutputStream(output)) {
                    source.transferTo(target);
                }
            } else {
                data = new Intent().setData(Uri.fromFile(file.getAbsoluteFile()));
            }
            result = Activity.RESULT_OK;
        }
        IntentForResult request = outsideRequest;
        outsideRequest = null;
        shadowOf(waitingFor.activity()).receiveResult(request.intent, result, data);
    }

    /** A finger first scrolls the list to its end, then drags the layout past it. */
    private void drag(View view, boolean down) {
        View list = ((ViewGroup) view).getChildAt(0);
        if (list instanceof RecyclerView && ((RecyclerView) list).getAdapter() != null) {
            ((RecyclerView) list).scrollToPosition(down ? 0 : ((RecyclerView) list).getAdapter().getItemCount() - 1);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        int[] at = new int[2];
        view.getLocationOnScreen(at);
        float x = at[0] + view.getWidth() / 2f;
        float top = at[1] + view.getHeight() * 0.2f;
        float bottom = at[1] + view.getHeight() * 0.8f;
        float from = down ? top : bottom;
        float to = down ? bottom : top;
        long time = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, from, 0));
        for (int i = 1; i <= 5; i++) {
            view.dispatchTouchEvent(MotionEvent.obtain(time, time + i * 20, MotionEvent.ACTION_MOVE, x, from + (to - from) * i / 5, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(time, time + 120, MotionEvent.ACTION_UP, x, to, 0));
    }

    /** The windows of the top screen (its own, then its dialogs and popups), the topmost last. */
    private List<View> windows() {
        Activity activity = top().activity();
        List<View> windows = new ArrayList<>();
        windows.add(activity.getWindow().getDecorView());
        WindowManagerGlobal global = WindowManagerGlobal.getInstance();
        for (String name : global.getViewRootNames()) {
            View root = global.getRootView(name);
            if (root != null && root.isShown() && !windows.contains(root) && owner(root) == activity) {
                windows.add(root);
            }
        }
        return windows;
    }

    private static Activity owner(View view) {
        Context context = view.getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (view instanceof ViewGroup && ((ViewGroup) view).getChildCount() > 0) {
            return owner(((ViewGroup) view).getChildAt(0));
        }
        return null;
    }

    /**
     * The view with that id name, else with that text, looking at the topmost window first: one on
     * the screen, else one scrolled out of sight, which is then scrolled into view as a finger would.
     */
    private View find(String key) {
        List<View> windows = windows();
        for (int pass = 0; pass < 4; pass++) {
            for (int i = windows.size() - 1; i >= 0; i--) {
                View found = find(windows.get(i), key, pass % 2 == 1, pass < 2);
                if (found != null) {
                    found.requestRectangleOnScreen(new Rect(0, 0, found.getWidth(), found.getHeight()), true);
                    return found;
                }
            }
        }
        throw new IllegalArgumentException("no view shown with id or text " + key);
    }

    private View find(View view, String key, boolean byText, boolean onScreenOnly) {
        if (onScreenOnly ? !onScreen(view) : !view.isShown()) {
            return null;
        }
        if (byText ? view instanceof TextView && key.equals(((TextView) view).getText().toString()) : key.equals(idName(view))) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), key, byText, onScreenOnly);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String idName(View view) {
        try {
            return view.getId() > 0x00FFFFFF ? view.getResources().getResourceEntryName(view.getId()) : null;
        } catch (RuntimeException e) {
            return null;
        }
    }

    private void show() {
        if (screens.isEmpty()) {
            return;
        }
        System.out.println("== " + top().activity().getClass().getSimpleName());
        List<View> windows = windows();
        for (int i = 0; i < windows.size(); i++) {
            if (i > 0) {
                System.out.println("  -- window above it:");
            }
            print(windows.get(i));
        }
        List<Toast> toasts = shadowOf(app).getShownToasts();
        for (; toastsShown < toasts.size(); toastsShown++) {
            Toast toast = toasts.get(toastsShown);
            View view = toast.getView();
            String text = view != null ? texts(view) : ShadowToast.getTextOfLatestToast();
            System.out.println("  toast: " + text);
        }
        if (MyApplication.textToSpeech != null) {
            List<String> spoken = shadowOf(MyApplication.textToSpeech).getSpokenTextList();
            for (; wordsSpoken < spoken.size(); wordsSpoken++) {
                System.out.println("  speaks: " + spoken.get(wordsSpoken));
            }
        }
    }

    /** Shown and not scrolled or paged out of its window. */
    private static boolean onScreen(View view) {
        return view.isShown() && (view.getGlobalVisibleRect(new Rect()) || view.getWidth() == 0 || view.getHeight() == 0);
    }

    private void print(View view) {
        if (!onScreen(view)) {
            return;
        }
        String id = idName(view);
        String label = id == null ? "  " : "  [" + id + "] ";
        if (view instanceof EditText) {
            EditText edit = (EditText) view;
            boolean hidden = edit.getTransformationMethod() instanceof PasswordTransformationMethod;
            String text = edit.getText().length() == 0 ? "(" + (edit.getHint() == null ? "" : edit.getHint()) + ")"
                    : hidden ? "•".repeat(edit.getText().length()) : edit.getText().toString();
            System.out.println(label + "input: " + text);
        } else if (view instanceof CompoundButton) {
            System.out.println(label + (((CompoundButton) view).isChecked() ? "(x) " : "( ) ") + ((TextView) view).getText());
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(label + ((TextView) view).getText() + (view.isSelected() ? "  [selected]" : ""));
        } else if (view instanceof ImageView) {
            System.out.println(label + "(image)");
        } else if (view instanceof WebView) {
            System.out.println(label + "web page: " + shadowOf((WebView) view).getLastLoadedUrl());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }

    private static String texts(View view) {
        if (view instanceof TextView) {
            return ((TextView) view).getText().toString();
        }
        List<String> parts = new ArrayList<>();
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                parts.add(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return String.join(" ", parts).trim();
    }
}

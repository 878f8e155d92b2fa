/*
 * Base class for the screen tests. Before each test it resets SharedData, grants the runtime
 * permissions the screens ask for, and starts two MockWebServers that share one dispatcher; after
 * each test it shuts both down. A test scripts answers with answer or answerOk, drives a screen,
 * and then reads the recorded requests through requests or request. The server threads answer
 * while the test thread runs the main looper, so waitFor and settle alternate idling the looper
 * with short real sleeps. The helpers pull, storeDriver and toasts imitate a finger, a logged-in
 * driver and the toasts the driver sees.
 */
package com.obvono.www;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.obvono.www.util.AESUtil;
import com.obvono.www.util.SharedData;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.InetAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;

import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Runs the app's screens under Robolectric against scripted servers on the ports of BuildConfig
 * (the hosts file of the build maps their names to this machine). Answers are keyed by serviceCode
 * (or by path for the third-party server); requests are recorded with their params decrypted.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected Application app;
    private final MockWebServer api = new MockWebServer();
    private final MockWebServer third = new MockWebServer();
    /**
     * Written by the test thread and read by the server threads, hence concurrent. Scripting the
     * same key again replaces its answer, so a test can switch from an error to a success
     * mid-flow.
     */
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    /**
     * Appended by the server threads in arrival order and iterated by the test thread;
     * copy-on-write lets the iteration run while new requests arrive.
     */
    private final List<Map<String, String>> sent = new CopyOnWriteArrayList<>();

    @Before
    public void startServers() throws Exception {
        app = RuntimeEnvironment.getApplication();
        SharedData.getInstance().cancel();
        shadowOf(app).grantPermissions("android.permission.READ_PHONE_STATE", "android.permission.CALL_PHONE",
                "android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE",
                "android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION");
        Dispatcher dispatcher = new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                Map<String, String> record = new HashMap<>();
                // A serviceCode query parameter marks a call to the app's own server, and its
                // encrypted params become the record's fields. Any other request is keyed by its
                // encoded path, such as "/x", with the raw body stored under "body".
                String key = request.getRequestUrl().queryParameter("serviceCode");
                if (key != null) {
                    record.putAll(decrypt(request.getRequestUrl().queryParameter("params")));
                } else {
                    key = request.getRequestUrl().encodedPath();
                    record.put("body", request.getBody().readString(StandardCharsets.UTF_8));
                }
                // Put after the params, so a params field named serviceCode is overwritten by the
                // key that requests() matches on.
                record.put("serviceCode", key);
                sent.add(record);
                String body = answers.get(key);
                // An unscripted key gets a 404, which the app receives as an HTTP failure rather
                // than as a business error.
                return body == null ? new MockResponse().setResponseCode(404) : new MockResponse().setBody(body);
            }
        };
        api.setDispatcher(dispatcher);
        third.setDispatcher(dispatcher);
        // Fixed loopback ports: if one is already bound, start throws and the test fails in setup.
        api.start(InetAddress.getByName("127.0.0.1"), 886);
        third.start(InetAddress.getByName("127.0.0.1"), 8085);
    }

    @After
    public void stopServers() throws Exception {
        api.shutdown();
        third.shutdown();
    }

    /**
     * Tries each of the two keys in turn. The first one whose output starts with "{" and parses as
     * a JSON object wins. getString turns numbers and nested values into their text, so every
     * field compares as a String. If neither key works, an AssertionError is thrown.
     */
    private static Map<String, String> decrypt(String params) {
        for (String key : new String[]{"AES_KEY_16_BYTES", "AES_KEY_PLACEHOLDER"}) {
            String json = AESUtil.Decrypt(params, key);
            if (json != null && json.startsWith("{")) {
                try {
                    JSONObject object = new JSONObject(json);
                    Map<String, String> map = new HashMap<>();
                    for (Iterator<String> it = object.keys(); it.hasNext(); ) {
                        String name = it.next();
                        map.put(name, object.getString(name));
                    }
                    return map;
                } catch (Exception ignored) {
                    // try the other key
                }
            }
        }
        throw new AssertionError("params not in the app's format: " + params);
    }

    /** Scripts the answer {code, msg, data, encrypt 1} to a serviceCode or path. */
    protected void answer(String serviceCode, String code, String msg, String data) {
        // The data is spliced in unquoted and unescaped, so it must already be a JSON literal,
        // such as an array, an object or "null" for error answers. The msg must not contain a
        // double quote.
        answers.put(serviceCode, "{\"code\":\"" + code + "\",\"msg\":\"" + msg + "\",\"data\":" + data + ",\"encrypt\":1}");
    }

    protected void answerOk(String serviceCode, String data) {
        // The success code is "1000"; the tests never assert the message.
        answer(serviceCode, "1000", "成功", data);
    }

    /** The requests sent with that serviceCode (or to that path), params decrypted. */
    protected List<Map<String, String>> requests(String serviceCode) {
        // Linear scan in arrival order. For the third-party server the stored key is the path, so
        // a path is passed here in place of a serviceCode.
        List<Map<String, String>> found = new ArrayList<>();
        for (Map<String, String> request : sent) {
            if (serviceCode.equals(request.get("serviceCode"))) {
                found.add(request);
            }
        }
        return found;
    }

    /** Waits for the last request with that serviceCode. */
    protected Map<String, String> request(String serviceCode) {
        // Waits for at least one match and then scans again, because more may have arrived in
        // between; the latest match is returned.
        waitFor(() -> !requests(serviceCode).isEmpty());
        List<Map<String, String>> found = requests(serviceCode);
        return found.get(found.size() - 1);
    }

    /** Runs the main looper (its clock advancing) until the condition holds, network answers included. */
    protected void waitFor(BooleanSupplier condition) {
        // Up to 100 rounds. Each round advances the looper clock by 100 ms, then sleeps 30 ms of
        // real time so that OkHttp and Rx threads can deliver. That is at most 10 s of looper time
        // before fail. The condition is checked only after idling, so even a condition that
        // already holds costs one round.
        for (int i = 0; i < 100; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached");
    }

    /** Lets pending work and answers settle for a moment. */
    protected void settle() {
        // A fixed 15 rounds, which is 1.5 s of looper time and about 0.45 s of real sleep, with no
        // early exit. It is used where the expected outcome is that nothing further happens.
        for (int i = 0; i < 15; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            try {
                Thread.sleep(30);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** A finger scrolls the list to its end, then drags its refresh layout on past it. */
    protected void pull(RecyclerView list, boolean down) {
        // With down true, the list is scrolled to its top and the parent is dragged from 20% to
        // 80% of its height. With down false, it is scrolled to its last item and dragged from 80%
        // to 20%. For a 1000 px parent and down true, the finger goes 200 → 500 → 800 at x 100
        // over 150 ms.
        list.scrollToPosition(down ? 0 : list.getAdapter().getItemCount() - 1);
        settle();
        // The gesture goes to the list's parent, so the list must sit directly inside the layout
        // that reacts to the drag.
        View layout = (View) list.getParent();
        float from = layout.getHeight() * (down ? 0.2f : 0.8f);
        float to = layout.getHeight() * (down ? 0.8f : 0.2f);
        long time = SystemClock.uptimeMillis();
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, 100, from, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 50, MotionEvent.ACTION_MOVE, 100, (from + to) / 2, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 100, MotionEvent.ACTION_MOVE, 100, to, 0));
        layout.dispatchTouchEvent(MotionEvent.obtain(time, time + 150, MotionEvent.ACTION_UP, 100, to, 0));
    }

    /** Stores a logged-in driver as LoginActivity does. */
    protected void storeDriver() {
        // Keys and JSON field names, such as "dirverId", are spelled as the app reads them. The
        // plate stored here is the carNo that the pay tests expect.
        SharedData data = SharedData.getInstance();
        data.set("_user", "{\"dirverId\":\"D0001\",\"phone\":\"13800138000\",\"dirverName\":\"张师傅\",\"identityCard\":\"110101198503071234\","
                + "\"plateNumber\":\"京A12345\",\"oilPlateNumber\":\"京A12345\",\"token\":\"T1\",\"headPortrait\":\"\"}");
        data.set("driver_id", "D0001");
        data.set("driver_token", "T1");
        data.set("user_phone", "13800138000");
        data.set("_user_type", "wechatOilPersonal");
        data.set("_imei", "IMEI1");
    }

    /** Texts of the toasts shown so far, the app's own toast layout included. */
    protected List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast toast : shadowOf(app).getShownToasts()) {
            View view = toast.getView();
            // A plain toast's view is a TextView, while the app's own toasts carry
            // toast_content_tv. A null view or a missing text view is recorded as "", so the list
            // still has one entry per shown toast.
            TextView text = view instanceof TextView ? (TextView) view : view == null ? null : view.findViewById(R.id.toast_content_tv);
            texts.add(text == null ? "" : text.getText().toString());
        }
        return texts;
    }

    protected String lastToast() {
        List<String> texts = toasts();
        // null before any toast, which lets waitFor use "text".equals(lastToast()) without a null
        // check.
        return texts.isEmpty() ? null : texts.get(texts.size() - 1);
    }
}

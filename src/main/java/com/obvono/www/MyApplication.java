/*
 * Sets up process-wide services when the app starts: pretty-format logging, the default
 * pull-to-refresh header and footer, and a shared TextToSpeech engine. Static fields hold the
 * application context, the instance, the engine and its support flag, so code anywhere reaches
 * them through getAppContext, getInstance and startAuto. Activities register themselves with
 * addComponent and deleteComponent. That list drives exit, which finishes them and kills the
 * process once the last one is removed, and the jumps to the home or login screen, which finish
 * every listed activity before starting the new screen. The constructor sets instance, while
 * context and the engine are only ready after onCreate.
 */
package com.obvono.www;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.orhanobut.logger.PrettyFormatStrategy;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.obvono.www.activity.HomeActivity;
import com.obvono.www.activity.LoginActivity;
import com.obvono.www.base.BaseApplication;
import com.obvono.www.util.SharedData;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MyApplication extends BaseApplication {

    /**
     * 下载管理器id
     */
    public static Long downloadId = 0l;
    public static String mTag = "MyApplication";
    /**
     * Set in onCreate rather than the constructor, so getAppContext returns null until onCreate
     * has run.
     */
    @SuppressLint("StaticFieldLeak")
    private static Context context;
    /**
     * Assigned in the constructor, so getInstance works as soon as the application object exists.
     */
    @SuppressLint("StaticFieldLeak")
    private static MyApplication instance;
    /**
     * Stays null until initTTS runs inside onCreate; startAuto dereferences it without a check.
     */
    public static TextToSpeech textToSpeech = null;
    /**
     * Starts true and changes only when the engine's init callback reports its status; startAuto
     * does not consult it.
     */
    public static boolean isSupport = true;

    // 设置爆炸日志文件
    private static final String X_LOG_FILE = Environment.getExternalStorageDirectory().getPath() + "DemoCo" + File.separator + "XLog";


    // 是否需要自动捕获异常
    protected boolean isNeedCaughtException = true;
    /**
     * Activities in the order they were added, oldest first; ArrayList allows the same activity to
     * be added twice.
     */
    private List<Activity> runningComponents;

   public MyApplication(){
        super();
        instance = this;
        runningComponents = new ArrayList<>();
    }

    public static MyApplication getInstance() {
        return instance;
    }

    public static final String APP_ID = "YOUR_APP_ID";
    public static final String APP_KEY = "YOUR_APP_KEY";

    @Override
    public void onCreate() {
        // Must come before initTTS, which builds the engine from getAppContext().
        context = this;
        // methodCount(0) drops the method-stack section from each log entry, and every entry is
        // tagged "democo".
        PrettyFormatStrategy formatStrategy = PrettyFormatStrategy.newBuilder()
                .showThreadInfo(false)
                .methodCount(0)
                .methodOffset(7)
                .tag("democo")
                .build();
        Logger.addLogAdapter(new AndroidLogAdapter(formatStrategy));
        //设置全局的Header构建器
        SmartRefreshLayout.setDefaultRefreshHeaderCreator((context, layout) -> {
            // Runs for each refresh layout that needs a default header, setting that layout's
            // primary colors before the header is created.
            layout.setPrimaryColorsId(R.color.white, android.R.color.black);//全局设置主题颜色
            return new ClassicsHeader(context);//指定为经典Header
        });
        //设置全局的Footer构建器
        SmartRefreshLayout.setDefaultRefreshFooterCreator((context, layout) -> {
            //指定为经典Footer
            return new ClassicsFooter(context).setDrawableSize(20);
        });

        initTTS();
        // Runs after all local setup, so BaseApplication.onCreate already sees the logger, refresh
        // defaults and engine in place.
        super.onCreate();
    }

    private void initTTS() {
        textToSpeech = new TextToSpeech(getAppContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                // TextToSpeech reports initialization through this callback, so until it fires
                // isSupport keeps its initial true.
                if (status == TextToSpeech.SUCCESS) {
                    isSupport = true;
                } else {
                    isSupport = false;
                }
            }
        });
    }

    /**
     * @Description: 开启文字语音播报
     * @param: [text]
     */
    public static void startAuto(String text) {
        textToSpeech.setPitch(1.0f);
        textToSpeech.setSpeechRate(1.0f);// 语速
        textToSpeech.setPitch(1.5f);// 音调
        // QUEUE_FLUSH drops anything queued or currently speaking and speaks this text at once.
        textToSpeech.speak(text, TextToSpeech.QUEUE_FLUSH, null);
    }

    /**
     * @Description: 保存app奔溃日志
     * @param: [ex]
     * @return: java.lang.String
     */
    private String saveCatchInfo2File(Throwable ex) {
        StringWriter writer = new StringWriter();
        PrintWriter printWriter = new PrintWriter(writer);
        // 遍历异常: 获得异常对象,获得传入直接异常对象时的栈帧布局
        ex.printStackTrace(printWriter);
        // Walks the cause chain until getCause returns null, writing each cause's trace into the
        // same buffer.
        Throwable cause = ex.getCause();
        while (cause != null) {
            cause.printStackTrace(printWriter);
            cause = cause.getCause();
        }
        // 关闭
        printWriter.close();
        String result = writer.toString();
        // Outcomes: the file name after a successful write, "" if the folder can't be created,
        // null if any step throws.
        try {
            // 拼接生成文件名字
            String time = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault()).format(new Date());
            String fileName = time + ".txt";
            // 判断sd卡是否可用
            if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                // 路径
                String exceptionPath = Environment.getExternalStorageDirectory() + "/"+"DemoCo"+"/" + getPackageName() + "/crash/";
                // 判断文件夹是否在,不在创建个新的
                File file = new File(exceptionPath);
                if (!file.exists()) {
                    if (!file.mkdirs()) {
                        return "";
                    }
                }
                // 保存文件
                FileOutputStream fos = new FileOutputStream(exceptionPath + fileName);
                fos.write(result.getBytes());
                fos.close();
            }
            return fileName;
        } catch (Exception e) {
            Log.e(mTag, "an error occured while writing file..." + e.getMessage());
        }
        return null;
    }

    private boolean shouldInit() {
        ActivityManager am = ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE));
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
            String mainProcessName = getPackageName();
            int myPid = android.os.Process.myPid();
            for (ActivityManager.RunningAppProcessInfo info : processInfos) {
                // True only when an entry has this process's pid and a process name equal to the
                // package name, meaning code is running in the main process.
                if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                    return true;
                }
            }
        }
        return false;
    }

    public static Context getAppContext() {
        return MyApplication.context;
    }

    public void systemExit() {
        // Null entries are skipped; the list is cleared before the process is killed.
        for (Activity activity : runningComponents) {
            if (activity != null)
                activity.finish();
        }
        runningComponents.clear();
        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }

    public void addComponent(Activity activity) {
        // Only logs when the list is empty, so the first registered activity is marked in the log.
        if (runningComponents.size() == 0) {
            Log.i(mTag, "First app entry component");
        }
        runningComponents.add(activity);
    }

    public void deleteComponent(Activity activity) {
        // remove drops only the first matching entry; if the list is empty afterwards, even after
        // removing an activity that was never added, the whole process exits.
        runningComponents.remove(activity);
        if (runningComponents.size() == 0) {
            Log.i(mTag, "Last app entry component, exit");
            systemExit();
        }
    }


    /**
     * 跳转首页
     */
    public void gotoMainActivity() {
        // Finishes from newest to oldest but removes no entries itself, so the list still holds
        // them when the new screen starts.
        for (int i = runningComponents.size() - 1; i >= 0; i--) {
            Activity activity = runningComponents.get(i);
            activity.finish();
        }
        //跳转
        Intent intent = new Intent(this, HomeActivity.class);
        // NEW_TASK is required to start an activity from the Application context rather than from
        // an Activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * 跳转登录页
     */
    public void gotoLoginActivity() {
        for (int i = runningComponents.size() - 1; i >= 0; i--) {
            Activity activity = runningComponents.get(i);
            activity.finish();
        }
        //跳转
        Intent intent = new Intent(this, LoginActivity.class);
        // CLEAR_TASK only takes effect together with NEW_TASK; it empties the existing task before
        // the login screen opens.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    public void confirmLogout(){
        // Clears the stored login state first, then finishes all listed activities and opens the
        // login screen.
        SharedData.getInstance().logout();
        MyApplication.getInstance().gotoLoginActivity();
    }


}

package com.obvono.www.util;

import com.obvono.www.MyApplication;

import java.io.File;

public class ImageTool {

    /**
     * Directory for compressed pictures under the app cache dir, created if missing.
     */
    public static String getPath() {
        File dir = new File(MyApplication.getAppContext().getCacheDir(), "luban");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }
}

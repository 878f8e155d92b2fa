/*
 * Keeps the whole words_result object as an untyped map, so under Gson's default handling nested
 * objects arrive as maps and numbers as Double.
 */
package com.obvono.www.entity;

import java.io.Serializable;
import java.util.Map;

/**
 * 驾驶证识别结果; no screen reads its fields yet.
 */
public class DriverLicenseBean implements Serializable {

    private Map<String, Object> words_result;

    public Map<String, Object> getWords_result() {
        return words_result;
    }

    public void setWords_result(Map<String, Object> words_result) {
        this.words_result = words_result;
    }
}

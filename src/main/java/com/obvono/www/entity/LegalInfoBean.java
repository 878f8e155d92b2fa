/*
 * Gson target for a violation-query reply: three totals arrive as strings, and info lists the
 * violations, each an InfoBean of string fields. Nothing here parses numbers, so code that needs
 * arithmetic must convert the text itself and cope with blank or non-numeric values.
 */
package com.obvono.www.entity;

import java.util.List;

/**
 * 违章查询结果: totals as text plus one InfoBean per violation.
 */
public class LegalInfoBean {

    /**
     * One of the three totals, kept as received; a missing key leaves it null rather than zero.
     */
    private String times;
    private String fineTotal;
    private String integralTotal;
    /**
     * Null when the reply has no info key, so check it before iterating.
     */
    private List<InfoBean> info;

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public String getFineTotal() {
        return fineTotal;
    }

    public void setFineTotal(String fineTotal) {
        this.fineTotal = fineTotal;
    }

    public String getIntegralTotal() {
        return integralTotal;
    }

    public void setIntegralTotal(String integralTotal) {
        this.integralTotal = integralTotal;
    }

    public List<InfoBean> getInfo() {
        return info;
    }

    public void setInfo(List<InfoBean> info) {
        this.info = info;
    }

    /**
     * Every field, fines and penaltyPoint included, stays a string, so a row can show it without
     * formatting.
     */
    public static class InfoBean {
        private String time;
        private String location;
        private String reason;
        private String fines;
        private String penaltyPoint;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getFines() {
            return fines;
        }

        public void setFines(String fines) {
            this.fines = fines;
        }

        public String getPenaltyPoint() {
            return penaltyPoint;
        }

        public void setPenaltyPoint(String penaltyPoint) {
            this.penaltyPoint = penaltyPoint;
        }
    }
}

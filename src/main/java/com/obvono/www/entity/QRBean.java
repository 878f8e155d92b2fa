/*
 * Wraps one qrcode string, and its package-private field is directly reachable in-package.
 */
package com.obvono.www.entity;

public class QRBean {
    String qrcode;

    public String getQrcode() {
        return qrcode;
    }

    public void setQrcode(String qrcode) {
        this.qrcode = qrcode;
    }
}

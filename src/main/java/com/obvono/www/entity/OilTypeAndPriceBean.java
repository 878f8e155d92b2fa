/*
 * Serializable holder for one oil type's prices at one site, identified by oilSiteCode and
 * oilCode, with four price strings. Each of the seven fields has a getter and setter that store
 * values unchecked.
 */
package com.obvono.www.entity;

import java.io.Serializable;

/**
 *获取油品价格
 */
public class OilTypeAndPriceBean implements Serializable {
    /**
     * Prices are kept as text, as in OilStationBean, so they need the same parsing before any
     * arithmetic or comparison.
     */
    private String lvPrice;
    private String oilCode;
    private String oilName;
    private String oilSiteCode;
    private String standardPrice;
    private String wjyPrice;
    private String xkPrice;

    public String getWjyPrice() {
        return wjyPrice;
    }

    public void setWjyPrice(String wjyPrice) {
        this.wjyPrice = wjyPrice;
    }

    public String getLvPrice() {
        return lvPrice;
    }

    public void setLvPrice(String lvPrice) {
        this.lvPrice = lvPrice;
    }

    public String getXkPrice() {
        return xkPrice;
    }

    public void setXkPrice(String xkPrice) {
        this.xkPrice = xkPrice;
    }

    public String getStandardPrice() {
        return standardPrice;
    }

    public void setStandardPrice(String standardPrice) {
        this.standardPrice = standardPrice;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilCode() {
        return oilCode;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }

    public String getOilSiteCode() {
        return oilSiteCode;
    }

    public void setOilSiteCode(String oilSiteCode) {
        this.oilSiteCode = oilSiteCode;
    }
}

/*
 * Holds one driver's wallet snapshot as a plain bean: every amount, limit and time is kept as
 * text, and only appCash is a boolean. Each getter returns its field as stored and each setter
 * overwrites it, with no parsing, checks or defaults.
 */
package com.obvono.www.entity;

/**
 * 钱包信息
 */
public class WalletInfoBean {

    /**
     * Amounts such as this are strings, so a caller must parse them before any arithmetic or
     * comparison, and gets null until a setter has run.
     */
    private String cashInMoney;
    /**
     * Spelled the same as the dirverId key that GasStationSource and LoginSource put into
     * requests.
     */
    private String dirverId;
    private String lastMoney;
    private String cashMoney;
    private String updateTime;
    private String updateSource;
    private String cashLimit;
    private String totalCashLimit;
    private String network;
    private String freezingMoney;
    private String accountType;
    private String accountOpeningTime;
    /**
     * The only primitive field, so it reads false rather than null when never set.
     */
    private boolean appCash;
    private String warnMoney;



    public String getCashInMoney() {
        return cashInMoney;
    }

    public void setCashInMoney(String cashInMoney) {
        this.cashInMoney = cashInMoney;
    }

    public String getDirverId() {
        return dirverId;
    }

    public void setDirverId(String dirverId) {
        this.dirverId = dirverId;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getUpdateSource() {
        return updateSource;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    public String getCashLimit() {
        return cashLimit;
    }

    public void setCashLimit(String cashLimit) {
        this.cashLimit = cashLimit;
    }

    public String getTotalCashLimit() {
        return totalCashLimit;
    }

    public void setTotalCashLimit(String totalCashLimit) {
        this.totalCashLimit = totalCashLimit;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getFreezingMoney() {
        return freezingMoney;
    }

    public void setFreezingMoney(String freezingMoney) {
        this.freezingMoney = freezingMoney;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAccountOpeningTime() {
        return accountOpeningTime;
    }

    public void setAccountOpeningTime(String accountOpeningTime) {
        this.accountOpeningTime = accountOpeningTime;
    }

    /**
     * The boolean getter uses the is prefix, so JavaBeans tools see the property as appCash.
     */
    public boolean isAppCash() {
        return appCash;
    }

    public void setAppCash(boolean appCash) {
        this.appCash = appCash;
    }

    public String getCashMoney() {
        return cashMoney;
    }

    public void setCashMoney(String cashMoney) {
        this.cashMoney = cashMoney;
    }

    public String getWarnMoney() {
        return warnMoney;
    }

    /**
     * Overwrites any earlier value; null is accepted and later returned as is.
     */
    public void setWarnMoney(String warnMoney) {
        this.warnMoney = warnMoney;
    }
}

/*
 * Carries one wallet bill or trade record as text fields; nothing here parses or checks its
 * amounts, times or flags. Each accessor pair reads or overwrites a single field. Two fields,
 * RowNumber and AccountTime, start with a capital letter, while their accessors still use the
 * usual getRowNumber and getAccountTime names.
 */
package com.obvono.www.entity;

/**
 * 钱包交易信息
 */
public class WalletTradeBean {

    /**
     * Kept as a string, like alreadyAccount, so the value passes through unchanged and the caller
     * must interpret it.
     */
    private String alreadyFreezing;
    private String serialNumber;
    /**
     * Money fields here and below are text: parse them before summing or comparing, and expect
     * null for any field never set.
     */
    private String tradeMoney;
    private String inputTime;
    private String billExplain;
    private String currentMoney;
    private String lastMoney;
    private String remark;
    private String billTime;
    private String network;

    /**
     * Capitalised name, so the setter parameter rowNumber does not shadow it and the assignment
     * needs no this prefix.
     */
    private String RowNumber;
    private String updateSource;
    private String accountType;
    private String billType;
    private String alreadyAccount;
    /**
     * Spelled as the dirverId request key used by the request classes.
     */
    private String dirverId;
    private String AccountTime;
    private String billNumber;

    public String getBillNumber() {
        return billNumber;
    }

    public void setBillNumber(String billNumber) {
        this.billNumber = billNumber;
    }

    public String getAlreadyFreezing() {
        return alreadyFreezing;
    }

    public void setAlreadyFreezing(String alreadyFreezing) {
        this.alreadyFreezing = alreadyFreezing;
    }

    public String getSerialNumber() {
        return serialNumber;
    }

    public void setSerialNumber(String serialNumber) {
        this.serialNumber = serialNumber;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getBillType() {
        return billType;
    }

    public void setBillType(String billType) {
        this.billType = billType;
    }

    public String getInputTime() {
        return inputTime;
    }

    public void setInputTime(String inputTime) {
        this.inputTime = inputTime;
    }

    public String getBillExplain() {
        return billExplain;
    }

    public void setBillExplain(String billExplain) {
        this.billExplain = billExplain;
    }

    public String getCurrentMoney() {
        return currentMoney;
    }

    public void setCurrentMoney(String currentMoney) {
        this.currentMoney = currentMoney;
    }

    public String getLastMoney() {
        return lastMoney;
    }

    public void setLastMoney(String lastMoney) {
        this.lastMoney = lastMoney;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getDirverId() {
        return dirverId;
    }

    public void setDirverId(String dirverId) {
        this.dirverId = dirverId;
    }

    public String getNetwork() {
        return network;
    }

    public void setNetwork(String network) {
        this.network = network;
    }

    public String getTradeMoney() {
        return tradeMoney;
    }

    public void setTradeMoney(String tradeMoney) {
        this.tradeMoney = tradeMoney;
    }

    public String getAccountTime() {
        return AccountTime;
    }

    public void setAccountTime(String accountTime) {
        // Assigns the capitalised field directly; the lowercase parameter is a different name, so
        // no shadowing occurs.
        AccountTime = accountTime;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
    }

    public String getBillTime() {
        return billTime;
    }

    public void setBillTime(String billTime) {
        this.billTime = billTime;
    }

    public String getUpdateSource() {
        return updateSource;
    }

    public void setUpdateSource(String updateSource) {
        this.updateSource = updateSource;
    }

    public String getAlreadyAccount() {
        return alreadyAccount;
    }

    /**
     * Overwrites any earlier value; null is stored and returned unchanged.
     */
    public void setAlreadyAccount(String alreadyAccount) {
        this.alreadyAccount = alreadyAccount;
    }
}

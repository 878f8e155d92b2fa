/*
 * Serializable record of an oil payment result as 25 String fields, each with one getter and one
 * setter that read or replace it without checks. Many field names match GasOrder, but this class
 * adds typeName, carNo, remark and orderNumber and lacks RowNumber and sourceType. No code here
 * converts between the two classes.
 */
package com.obvono.www.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class structure. Adding, removing
 * or retyping a field changes it, and previously serialized instances then fail to deserialize
 * with InvalidClassException.
 */
public class OilPayResultBean implements Serializable {

    /**
     * Money and quantity values (discount, price, realprice, amount, realamount, vol) are Strings.
     * Arithmetic needs parsing first, and a null comes back from the getter as null.
     */
    private String discount;
    private String typeName;
    private String bar;
    private String driverID;
    /**
     * carNo has no counterpart in GasOrder, so it stays null unless set here directly.
     */
    private String carNo;
    private String price;
    private String oilSiteName;
    private String vol;
    private String oilName;
    private String realprice;
    private String istate;
    private String oilCode;
    private String realamount;
    /**
     * credateDatetime and paydatetime are plain Strings with no enforced format. Ordering them as
     * times requires the caller to parse them.
     */
    private String credateDatetime;
    private String amount;
    private String siteCode;
    private String coupon;
    /**
     * orderID and orderNumber are separate fields. Nothing here derives one from the other, so
     * each must be set on its own.
     */
    private String orderID;
    private String worker;
    private String imei;
    private String location;
    private String address;
    private String remark;//【加油站留言】
    private String paydatetime;//【支付时间】
    private String orderNumber;//订单编号

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPaydatetime() {
        return paydatetime;
    }

    public void setPaydatetime(String paydatetime) {
        this.paydatetime = paydatetime;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }
    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getOilCode() {
        return oilCode;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }

    public String getBar() {
        return bar;
    }

    public void setBar(String bar) {
        this.bar = bar;
    }

    public String getVol() {
        return vol;
    }

    public void setVol(String vol) {
        this.vol = vol;
    }

    public String getDriverID() {
        return driverID;
    }

    public void setDriverID(String driverID) {
        this.driverID = driverID;
    }

    public String getCarNo() {
        return carNo;
    }

    public void setCarNo(String carNo) {
        this.carNo = carNo;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRealamount() {
        return realamount;
    }

    public void setRealamount(String realamount) {
        this.realamount = realamount;
    }

    public String getOilSiteName() {
        return oilSiteName;
    }

    public void setOilSiteName(String oilSiteName) {
        this.oilSiteName = oilSiteName;
    }

    public String getRealprice() {
        return realprice;
    }

    public void setRealprice(String realprice) {
        this.realprice = realprice;
    }

    public String getWorker() {
        return worker;
    }

    public void setWorker(String worker) {
        this.worker = worker;
    }

    public String getAmount() {
        return amount;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public String getSiteCode() {
        return siteCode;
    }

    public void setSiteCode(String siteCode) {
        this.siteCode = siteCode;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getCoupon() {
        return coupon;
    }

    public void setCoupon(String coupon) {
        this.coupon = coupon;
    }

    public String getOrderID() {
        return orderID;
    }

    public void setOrderID(String orderID) {
        this.orderID = orderID;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getImei() {
        return imei;
    }

    public void setImei(String imei) {
        this.imei = imei;
    }

    public String getCredateDatetime() {
        return credateDatetime;
    }

    public void setCredateDatetime(String credateDatetime) {
        this.credateDatetime = credateDatetime;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

}

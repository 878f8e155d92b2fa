/*
 * Holds one order record as 23 String fields and moves it between Android components through a
 * Parcel. writeToParcel flattens the fields in a fixed sequence, and CREATOR rebuilds an object by
 * passing the Parcel to the protected constructor, which reads them back in that same sequence.
 * Numbers, times and states are all kept as text, so callers parse amounts, prices and volumes
 * themselves. Getters and setters only read or replace one field each, with no checks.
 */
package com.obvono.www.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Implements Parcelable, so the field sequence in the constructor and in writeToParcel is the wire
 * format, and both must list the same fields in the same order.
 */
public class GasOrder implements Parcelable {
    /**
     * Every field is a String, and a null survives a round trip because Parcel.writeString accepts
     * null and readString returns it as null.
     */
    private String amount;
    private String siteCode;
    private String coupon;
    private String orderID;
    private String paydatetime;
    private String discount;
    private String oilCode;
    /**
     * RowNumber is the only field here that starts with a capital letter. The accessors are still
     * getRowNumber and setRowNumber.
     */
    private String RowNumber;
    private String bar;
    private String vol;
    private String driverID;
    private String price;
    private String realamount;
    private String imei;
    private String credateDatetime;
    private String location;
    private String realprice;
    private String worker;
    private String istate;
    private String oilSiteName;
    private String oilName;
    private String address;
    private String sourceType;

    /**
     * Reads exactly in the order writeToParcel writes. For example, if writeToParcel wrote an
     * extra string after coupon and this constructor did not read it, orderID would get that extra
     * value, paydatetime would get orderID's value, and every later field would be off by one.
     * Because this is the only constructor declared, Java generates no no-argument one, so code
     * outside this package and its subclasses obtains instances only through CREATOR.
     */
    protected GasOrder(Parcel in) {
        amount = in.readString();
        siteCode = in.readString();
        coupon = in.readString();
        orderID = in.readString();
        paydatetime = in.readString();
        discount = in.readString();
        oilCode = in.readString();
        RowNumber = in.readString();
        bar = in.readString();
        vol = in.readString();
        driverID = in.readString();
        price = in.readString();
        realamount = in.readString();
        imei = in.readString();
        credateDatetime = in.readString();
        location = in.readString();
        realprice = in.readString();
        worker = in.readString();
        istate = in.readString();
        oilSiteName = in.readString();
        oilName = in.readString();
        address = in.readString();
        sourceType = in.readString();
    }

    /**
     * Android finds this static field by the name CREATOR when unparcelling. createFromParcel
     * hands the Parcel straight to the constructor, so all read logic lives there.
     */
    public static final Creator<GasOrder> CREATOR = new Creator<GasOrder>() {
        @Override
        public GasOrder createFromParcel(Parcel in) {
            return new GasOrder(in);
        }

        @Override
        public GasOrder[] newArray(int size) {
            return new GasOrder[size];
        }
    };

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getOilSiteName() {
        return oilSiteName;
    }

    public void setOilSiteName(String oilSiteName) {
        this.oilSiteName = oilSiteName;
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

    public String getPaydatetime() {
        return paydatetime;
    }

    public void setPaydatetime(String paydatetime) {
        this.paydatetime = paydatetime;
    }

    public String getDiscount() {
        return discount;
    }

    public void setDiscount(String discount) {
        this.discount = discount;
    }

    public String getOilCode() {
        return oilCode;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }

    public String getRowNumber() {
        return RowNumber;
    }

    /**
     * The parameter differs from the field only in case, so the assignment needs no this
     * qualifier.
     */
    public void setRowNumber(String rowNumber) {
        RowNumber = rowNumber;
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

    public String getIstate() {
        return istate;
    }

    public void setIstate(String istate) {
        this.istate = istate;
    }

    public String getAddress() {
        return address;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(amount);
        dest.writeString(siteCode);
        dest.writeString(coupon);
        dest.writeString(orderID);
        dest.writeString(paydatetime);
        dest.writeString(discount);
        dest.writeString(oilCode);
        dest.writeString(RowNumber);
        dest.writeString(bar);
        dest.writeString(vol);
        dest.writeString(driverID);
        dest.writeString(price);
        dest.writeString(realamount);
        dest.writeString(imei);
        dest.writeString(credateDatetime);
        dest.writeString(location);
        dest.writeString(realprice);
        dest.writeString(worker);
        dest.writeString(istate);
        dest.writeString(oilSiteName);
        dest.writeString(oilName);
        dest.writeString(address);
        // sourceType is last in both lists. Appending a new field after it leaves every earlier
        // position unchanged, but both methods still need the new line.
        dest.writeString(sourceType);
    }
}

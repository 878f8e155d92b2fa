/*
 * Serializable description of one station: location (province, city, county, address, coordinates,
 * distance), identity (oilSiteCode, oilSiteName, siteType, isGroupSite) and four price strings.
 * Each of its 17 fields has one getter and one setter that store values without validation or
 * conversion. Its price field names and oilSiteCode also appear in OilTypeAndPriceBean, but
 * nothing in either class links them.
 */
package com.obvono.www.entity;

import java.io.Serializable;

public class OilStationBean implements Serializable {
    /**
     * Longitude starts with a capital letter while latitude does not. The accessors are still
     * getLongitude and setLongitude, and the setter assigns without this because the parameter
     * differs in case.
     */
    private String Longitude;//经度。
    private String address;//油站地址。
    private String belongExpressway;//所在高速。
    private String city;//所属城市。
    private String county;//所在区县
    /**
     * distance is text with no unit fixed here. Sorting it as a String orders lexically, so "10"
     * comes before "9", and callers must parse it before comparing.
     */
    private String distance;//距离。
    /**
     * isGroupSite is a String rather than a boolean, so callers compare its text value.
     */
    private String isGroupSite;//是否为集团站。
    private String latitude;//纬度。
    /**
     * Each price field is a String, so numeric comparison needs parsing. A null means it was never
     * set or was set to null.
     */
    private String lvPrice;//旅行者价格。
    private String oilSiteCode;
    private String oilSiteName;//加油站名称。
    private String province;//所属省份，省
    private String siteType;
    private String standardPrice;
    /**
     * startCount is stored and returned exactly as given, and nothing here bounds its range.
     */
    private String startCount;
    private String wjyPrice;//我加油价格。
    private String xkPrice;

    public String getStartCount() {
        return startCount;
    }

    public void setStartCount(String startCount) {
        this.startCount = startCount;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getIsGroupSite() {
        return isGroupSite;
    }

    public void setIsGroupSite(String isGroupSite) {
        this.isGroupSite = isGroupSite;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getLvPrice() {
        return lvPrice;
    }

    public void setLvPrice(String lvPrice) {
        this.lvPrice = lvPrice;
    }

    public String getLatitude() {
        return latitude;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }

    public String getCounty() {
        return county;
    }

    public void setCounty(String county) {
        this.county = county;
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

    public String getLongitude() {
        return Longitude;
    }

    public void setLongitude(String longitude) {
        Longitude = longitude;
    }

    public String getBelongExpressway() {
        return belongExpressway;
    }

    public void setBelongExpressway(String belongExpressway) {
        this.belongExpressway = belongExpressway;
    }

    public String getWjyPrice() {
        return wjyPrice;
    }

    public void setWjyPrice(String wjyPrice) {
        this.wjyPrice = wjyPrice;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getOilSiteName() {
        return oilSiteName;
    }

    public void setOilSiteName(String oilSiteName) {
        this.oilSiteName = oilSiteName;
    }

    public String getOilSiteCode() {
        return oilSiteCode;
    }

    public void setOilSiteCode(String oilSiteCode) {
        this.oilSiteCode = oilSiteCode;
    }

    public String getSiteType() {
        return siteType;
    }

    public void setSiteType(String siteType) {
        this.siteType = siteType;
    }
}

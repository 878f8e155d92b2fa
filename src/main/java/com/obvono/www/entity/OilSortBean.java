package com.obvono.www.entity;

/**
 * One row of the station filters: an oil type (oilCode/oilName), a station brand
 * (typeID/typeName) or a local sort label (sort).
 */
public class OilSortBean {

    private String oilCode;
    private String oilName;
    private String typeID;
    private String typeName;
    private String sort;

    public String getOilCode() {
        return oilCode;
    }

    public void setOilCode(String oilCode) {
        this.oilCode = oilCode;
    }

    public String getOilName() {
        return oilName;
    }

    public void setOilName(String oilName) {
        this.oilName = oilName;
    }

    public String getTypeID() {
        return typeID;
    }

    public void setTypeID(String typeID) {
        this.typeID = typeID;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSort() {
        return sort;
    }

    public void setSort(String sort) {
        this.sort = sort;
    }
}

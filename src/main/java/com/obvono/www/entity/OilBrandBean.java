/*
 * Pairs a station brand id with its display name, both kept as strings, so ids compare as text
 * rather than as numbers.
 */
package com.obvono.www.entity;

/**
 * 加油站品牌
 */
public class OilBrandBean {

    private String typeID;
    private String typeName;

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
}

/*
 * Serializable pair of strings, plateName and plateNumber, each with a getter and setter. The
 * fields are declared after their accessors, which Java permits.
 */
package com.obvono.www.entity;

import java.io.Serializable;

public class LegalQueryBean implements Serializable {
    public String getPlateName() {
        return plateName;
    }

    public void setPlateName(String plateName) {
        this.plateName = plateName;
    }

    private String plateName;

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    private String plateNumber;
}

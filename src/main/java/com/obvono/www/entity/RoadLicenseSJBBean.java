/*
 * Holds a recognition result split into two nested beans, each made of plain String fields with a
 * getter and setter. A caller reads through the outer object, e.g.
 * getInfo_Positive().getCarNumber(), and must check for null first, since either half stays null
 * until set. Unlike IDCardBean, neither the outer class nor the nested ones implement
 * Serializable, so they cannot go through Java object serialization.
 */
package com.obvono.www.entity;

/**
 * 行驶证识别
 */
public class RoadLicenseSJBBean {

    /**
     * info_Positive keeps a capital P while info_negative is all lowercase. The accessor names
     * follow each spelling exactly: getInfo_Positive and getInfo_negative.
     */
    private InfoPositiveBean info_Positive;
    private InfoNegativeBean info_negative;

    public InfoNegativeBean getInfo_negative() {
        return info_negative;
    }

    public void setInfo_negative(InfoNegativeBean info_negative) {
        this.info_negative = info_negative;
    }

    public InfoPositiveBean getInfo_Positive() {
        return info_Positive;
    }

    public void setInfo_Positive(InfoPositiveBean info_Positive) {
        this.info_Positive = info_Positive;
    }

    /**
     * Every value is stored as given. The two dates, issue_date and register_date, are free-form
     * Strings that nothing here parses or orders.
     */
    public static class InfoPositiveBean {
        private String owner;
        private String carNumber;
        private String address;
        private String carType;
        private String issue_date;
        private String engine;
        private String model;
        /**
         * vin, engine and model have no length or character checks.
         */
        private String vin;
        private String register_date;
        private String use_Property;

        public String getOwner() {
            return owner;
        }

        public void setOwner(String owner) {
            this.owner = owner;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getCarType() {
            return carType;
        }

        public void setCarType(String carType) {
            this.carType = carType;
        }

        public String getIssue_date() {
            return issue_date;
        }

        public void setIssue_date(String issue_date) {
            this.issue_date = issue_date;
        }

        public String getEngine() {
            return engine;
        }

        public void setEngine(String engine) {
            this.engine = engine;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getVin() {
            return vin;
        }

        public void setVin(String vin) {
            this.vin = vin;
        }

        public String getRegister_date() {
            return register_date;
        }

        public void setRegister_date(String register_date) {
            this.register_date = register_date;
        }

        public String getUse_Property() {
            return use_Property;
        }

        public void setUse_Property(String use_Property) {
            this.use_Property = use_Property;
        }
    }

    /**
     * Weight, capacity and dimension fields are Strings with no unit fixed here. To compare
     * load_weight with curb_weight, parse both first, because as text "900" sorts after "1200".
     */
    public static class InfoNegativeBean {
        private String recordId;
        /**
         * This carNumber is separate from InfoPositiveBean's carNumber. Setting one does not
         * update the other, and nothing checks that they agree.
         */
        private String carNumber;
        private String note;
        /**
         * passengers is text, not a numeric type, so any arithmetic on it needs parsing.
         */
        private String passengers;
        private String overall_dimension;
        private String towing_capacity;
        private String inspection_record;
        private String load_weight;
        private String curb_weight;
        private String barcode;
        private String cross_weight;

        public String getRecordId() {
            return recordId;
        }

        public void setRecordId(String recordId) {
            this.recordId = recordId;
        }

        public String getCarNumber() {
            return carNumber;
        }

        public void setCarNumber(String carNumber) {
            this.carNumber = carNumber;
        }

        public String getNote() {
            return note;
        }

        public void setNote(String note) {
            this.note = note;
        }

        public String getPassengers() {
            return passengers;
        }

        public void setPassengers(String passengers) {
            this.passengers = passengers;
        }

        public String getOverall_dimension() {
            return overall_dimension;
        }

        public void setOverall_dimension(String overall_dimension) {
            this.overall_dimension = overall_dimension;
        }

        public String getTowing_capacity() {
            return towing_capacity;
        }

        public void setTowing_capacity(String towing_capacity) {
            this.towing_capacity = towing_capacity;
        }

        public String getInspection_record() {
            return inspection_record;
        }

        public void setInspection_record(String inspection_record) {
            this.inspection_record = inspection_record;
        }

        public String getLoad_weight() {
            return load_weight;
        }

        public void setLoad_weight(String load_weight) {
            this.load_weight = load_weight;
        }

        public String getCurb_weight() {
            return curb_weight;
        }

        public void setCurb_weight(String curb_weight) {
            this.curb_weight = curb_weight;
        }

        public String getBarcode() {
            return barcode;
        }

        public void setBarcode(String barcode) {
            this.barcode = barcode;
        }

        public String getCross_weight() {
            return cross_weight;
        }

        public void setCross_weight(String cross_weight) {
            this.cross_weight = cross_weight;
        }
    }
}

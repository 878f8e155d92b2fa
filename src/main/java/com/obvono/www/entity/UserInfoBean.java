/*
 * Holds one user's profile and session data as 20 String fields: contact and identity details,
 * vehicle plates, validity dates, a token and login-related values. Every field has a getter and
 * setter that store the given value without checks. The class implements no serialization
 * interface. Flags such as fristLogin and operation are Strings rather than booleans or enums, so
 * callers compare their text.
 */
package com.obvono.www.entity;

public class UserInfoBean {

    private String phone;
    private String IMEI;
    private String headPortrait;
    /**
     * plateNumber and oilPlateNumber are independent fields, and setting one leaves the other
     * unchanged.
     */
    private String plateNumber;
    private String vehicleName;
    private String dirverName;
    private String dirverId;
    private String identityCard;
    private String theNetwork;
    private String emergencyContact;
    private String createTime;
    private String createUser;
    /**
     * The validity start and end dates are unparsed Strings. Nothing here checks that the start
     * comes before the end.
     */
    private String validityStartDate;
    private String validityEndDate;
    /**
     * Unlike every other field, EQCNumber is public, so any code can read or assign it without
     * calling getEQCNumber or setEQCNumber.
     */
    public String EQCNumber;
    /**
     * setToken replaces the token whole. No expiry or format is tracked here.
     */
    private String token;
    private String fristLogin;
    private String loginPassword;
    private String operation;
    private String oilPlateNumber;

    public String getOilPlateNumber() {
        return oilPlateNumber;
    }

    public void setOilPlateNumber(String oilPlateNumber) {
        this.oilPlateNumber = oilPlateNumber;
    }

    public String getOperation() {
        return operation;
    }

    public void setOperation(String operation) {
        this.operation = operation;
    }

    public String getEQCNumber() {
        return EQCNumber;
    }

    public void setEQCNumber(String EQCNumber) {
        this.EQCNumber = EQCNumber;
    }

    public String getValidityEndDate() {
        return validityEndDate;
    }

    public void setValidityEndDate(String validityEndDate) {
        this.validityEndDate = validityEndDate;
    }

    public String getValidityStartDate() {
        return validityStartDate;
    }

    public void setValidityStartDate(String validityStartDate) {
        this.validityStartDate = validityStartDate;
    }

    public String getTheNetwork() {
        return theNetwork;
    }

    public void setTheNetwork(String theNetwork) {
        this.theNetwork = theNetwork;
    }

    public String getEmergencyContact() {
        return emergencyContact;
    }

    public void setEmergencyContact(String emergencyContact) {
        this.emergencyContact = emergencyContact;
    }

    public String getIdentityCard() {
        return identityCard;
    }

    public void setIdentityCard(String identityCard) {
        this.identityCard = identityCard;
    }

    public String getVehicleName() {
        return vehicleName;
    }

    public void setVehicleName(String vehicleName) {
        this.vehicleName = vehicleName;
    }

    public String getPlateNumber() {
        return plateNumber;
    }

    public void setPlateNumber(String plateNumber) {
        this.plateNumber = plateNumber;
    }

    public String getHeadPortrait() {
        return headPortrait;
    }

    public void setHeadPortrait(String headPortrait) {
        this.headPortrait = headPortrait;
    }

    public String getDirverName() {
        return dirverName;
    }

    public void setDirverName(String dirverName) {
        this.dirverName = dirverName;
    }

    public String getDirverId() {
        return dirverId;
    }

    public void setDirverId(String dirverId) {
        this.dirverId = dirverId;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateUser() {
        return createUser;
    }

    public void setCreateUser(String createUser) {
        this.createUser = createUser;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getIMEI() {
        return IMEI;
    }

    public void setIMEI(String IMEI) {
        this.IMEI = IMEI;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getFristLogin() {
        return fristLogin;
    }

    public void setFristLogin(String fristLogin) {
        this.fristLogin = fristLogin;
    }

    public String getLoginPassword() {
        return loginPassword;
    }

    public void setLoginPassword(String loginPassword) {
        this.loginPassword = loginPassword;
    }
}

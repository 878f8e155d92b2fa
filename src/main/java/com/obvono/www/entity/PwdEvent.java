package com.obvono.www.entity;

/**
 * EventBus event carrying the password typed into CommonPasswordFragment.
 */
public class PwdEvent {

    private String pwd;

    public PwdEvent(String pwd) {
        this.pwd = pwd;
    }

    public String getPwd() {
        return pwd;
    }
}

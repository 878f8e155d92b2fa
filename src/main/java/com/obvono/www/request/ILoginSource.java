package com.obvono.www.request;

import com.obvono.www.entity.UserInfoBean;
import com.obvono.www.webtool.Resource;

import io.reactivex.Flowable;

/**
 * description: login source
 */
public interface ILoginSource {
    /**
     * 获取安全码
     */
    Flowable<Resource<Object>> getSecurityCode(String phone, String imei, String type);

    /**
     * 用户注册登录(安全码登录)
     *
     * @param phone         手机号码
     * @param imei          IMEI码
     * @param random        安全码
     * @param accountSource 账号来源
     */
    Flowable<Resource<UserInfoBean>> securityCodeLogin(String phone, String imei, String random, String accountSource);

    /**
     * 密码登录
     */
    Flowable<Resource<UserInfoBean>> passwordLogin(String phone, String imei, String password, String accountSource);

    /**
     * 注册(设置密码)
     */
    Flowable<Resource<UserInfoBean>> register(String phone, String imei, String random, String loginPassword);

    /**
     * 忘记密码
     */
    Flowable<Resource<Object>> resetPassword(String phone, String imei, String random, String loginPassword);
}

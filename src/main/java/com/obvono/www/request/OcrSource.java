/*
 * Forwards image-recognition uploads and a vehicle violation query to HttpService, returning
 * ResourceThird flowables. The four upload methods pass the caller's RequestBody straight through.
 * getCarViolate builds its own JSON body from four vehicle fields. Nothing is subscribed here; the
 * caller chooses threads and handles the results.
 */
package com.obvono.www.request;

import com.obvono.www.entity.CarNoBean;
import com.obvono.www.entity.DriverLicenseBean;
import com.obvono.www.entity.IDCardNewBean;
import com.obvono.www.entity.LegalInfoBean;
import com.obvono.www.entity.RoadLicenseSJBBean;

import io.reactivex.Flowable;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

public class OcrSource {

    private HttpService service;

    public OcrSource(HttpService service) {
        this.service = service;
    }

    public Flowable<ResourceThird<IDCardNewBean>> sjbOcrIdCard(RequestBody requestBody) {
        return service.sjbOcrIdCard(requestBody);
    }

    public Flowable<ResourceThird<DriverLicenseBean>> queryDriverCode(RequestBody requestBody) {
        return service.queryDriverCode(requestBody);
    }

    public Flowable<ResourceThird<CarNoBean>> upLoadCarNo(RequestBody requestBody) {
        return service.upLoadCarNo(requestBody);
    }

    public Flowable<ResourceThird<RoadLicenseSJBBean>> upLoadCarNoSjb(RequestBody requestBody) {
        return service.upLoadCarNoSjb(requestBody);
    }

    /**
     * Sends the four fields as one JSON object with media type application/json; a null argument
     * removes its key. If building the JSON throws, the stack trace is printed and the method
     * returns null instead of a Flowable.
     */
    public Flowable<ResourceThird<LegalInfoBean>> getCarViolate(String carNumber, String carType, String carCode, String carEngine) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("carNumber", carNumber);
            jsonObject.put("carType", carType);
            jsonObject.put("carCode", carCode);
            jsonObject.put("carEngine", carEngine);
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), jsonObject.toString());
            return service.getCarViolate(requestBody);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

}

package com.dravafen.xuanfeng.api;

import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.entity.UserBean;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

public class UserApi extends BaseApi{
    /** api/users/get_info  获取用户信息*/
    private static final String userInfoUrl = "api/users/get_info";

    public static void getUserInfo(ApiCallback<BaseResponse<UserBean>> callback,Object tag){
        HttpRequests.post(userInfoUrl, callback, tag);
    }

}

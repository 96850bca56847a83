/*
 * Provides two user endpoints, the paged acceleration usage record and the user info, both routed
 * through HttpRequests.
 */
package com.dravafen.xuanfeng.api;

import com.dravafen.xuanfeng.net.callback.ApiCallback;
import com.dravafen.xuanfeng.entity.UseRecordList;
import com.dravafen.xuanfeng.entity.UserBean;
import com.dravafen.xuanfeng.net.http.HttpRequests;
import com.dravafen.xuanfeng.net.model.BaseResponse;

public class UserApi extends BaseApi{
    /** api/users/get_info  获取用户信息*/
    private static final String userInfoUrl = "api/users/get_info";
    /** api/users/use_record  加速使用记录*/
    private static final String useRecordUrl = "api/users/use_record";

    public static void getUseRecord(int page, int prePage, ApiCallback<BaseResponse<UseRecordList>> callback, Object tag) {
        java.util.Map<String, String> params = new java.util.HashMap<>();
        // The page pair is converted to decimal strings, matching the other paged list requests.
        params.put("page", page + "");
        params.put("pre_page", prePage + "");
        HttpRequests.postWithParams(useRecordUrl, params, callback, tag);
    }

    public static void getUserInfo(ApiCallback<BaseResponse<UserBean>> callback,Object tag){
        // HttpRequests.post takes no parameter map, since this request sends no fields of its own.
        HttpRequests.post(userInfoUrl, callback, tag);
    }

}

// Stands in for the WeChat OpenSDK's IWXAPI (not served): hands a request to the WeChat app.
package com.tencent.mm.opensdk.openapi;

import com.tencent.mm.opensdk.modelpay.PayReq;

public interface IWXAPI {
    /** False when the request could not be handed to WeChat. */
    boolean sendReq(PayReq req);
}

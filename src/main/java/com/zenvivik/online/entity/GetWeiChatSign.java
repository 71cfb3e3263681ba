package com.zenvivik.online.entity;

/**
 * WeChat pay parameters for an order, copied into the WeChat PayReq.
 */
public class GetWeiChatSign extends ResultVo {
    public Sign data;

    public static class Sign {
        public String appid;
        public String partnerid;
        public String prepayid;
        /**
         * Named packageValue because package is a Java keyword; Gson fills it only from a
         * "packageValue" key.
         */
        public String packageValue;
        public String noncestr;
        public String timestamp;
        public String sign;
    }
}

/*
 * Compile-time string constants for the WeChat app ID and secret.
 */
package com.evlarix.wuhuarou;

public class Constants {
    // APP_ID 替换为你的应用从官方网站申请到的合法appID
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    /// 公众平台登录申请时填写的密钥
    public static final String WX_SECRET = "YOUR_WX_SECRET";
}

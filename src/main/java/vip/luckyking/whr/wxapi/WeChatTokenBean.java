/*
 * Plain holder for a WeChat access token and the user's openid.
 */
package vip.luckyking.whr.wxapi;

class WeChatTokenBean {
    String access_token;
    String openid;
}

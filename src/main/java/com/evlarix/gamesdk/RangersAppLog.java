package com.evlarix.gamesdk;

import android.content.Context;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.GameReportHelper;
import com.bytedance.applog.InitConfig;

public class RangersAppLog {
    /*
     ** 初始化 AppLog
     ** @context  一般直接传入 activity 即可
     ** @appid    在控制台 创建应用后 获得的 app_id，用户端商用前必须确保此处设置的 appid 是真实的，而非测试用的 appid。
     ** @channel  默认渠道建议设置成 App Store 或者其他你想设置的渠道。
     */
    public static void initRangersAppLog(Context context, String appid, String channel) {
        // 初始化AppLog SDK
        InitConfig config = new InitConfig(appid, channel);
        // 0 is the URI config value this init passes to InitConfig; the existing note says it must
        // be set here, before init reads the config.
        config.setUriConfig(0);          // 必须设置, 从而切换 优化网络线路
        config.setEnablePlay(true);
        // 默认关闭AppLog日志输出；在调试阶段，请打开；请勿在发布包中开启, 可以通过判断 buildtype 是否 debug
        AppLog.setEnableLog(false);
        // Logging is switched off before init, so nothing from init itself is logged.
        AppLog.init(context, config);
    }

    /**
     * Reports a successful registration with "wechat" as the method; it assumes initRangersAppLog
     * has already run.
     */
    public static void reportWechatRegistSuccess() {
        GameReportHelper.onEventRegister(
                "wechat",  // 登录方式（手机、微信、QQ...），请使用英文。
                true  // 注册是否成功。
        );
    }
}

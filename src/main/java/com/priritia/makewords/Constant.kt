/*
 * Holds app-wide constants: preference key names, bundled web page paths, download and stroke
 * asset addresses, a default price list in JSON, and payment result codes.
 */
package com.priritia.makewords

/**
 * 常量集合
 *
 */
object Constant {
    const val IS_PROPAGANDA = true

    const val IS_CHARGE = "is_charge" //需要开通vip

    const val VIP_SRC_USE_NOT_REMIND_AGAIN = "vip_src_use_remind" //vip素材 或者 文字效果使用时不再提醒key

    const val IS_NOT_SHOW_NOTICE_AGAIN = "is_not_show_notice_again" //主页不再提醒公告 key
    const val SETTING_BG_TRANS_DEFAULT = "setting_bg_trans_default" //是否默认背景透明 key
    const val SETTING_OPEN_SHADOW_EFFECT = "setting_open_shadow_effect" //是否默认开启阴影 key

    /**
     * 系统设备默认uuid
     */
    const val UUID_DEFAULT = "devices-uuid-xxxxxx"

    const val USELESS_CHANNEL_VERSION = "useless_channel_version"
    const val PROTOCOL_PRIVACY = "file:///android_asset/web/private_protocol.html"
    const val PROTOCOL_USER = "file:///android_asset/web/user_protocol.html"
    const val VIP_SERVER_PROTOCOL = "file:///android_asset/web/vip_server_protocol.html"

    const val SP_APP_SHARE_URL_WANDOUJIA = "sp_app_share_url_wandoujia" //豌豆荚应用商店需要使用的share分享链接

    const val WANDOUJIA_APP_DOWNLOAD_URL = "https://www.wandoujia.com/apps/com.priritia.makewords"
    /**
     * The trailing slash means a relative stroke path can be appended directly to form a full
     * address.
     */
    const val SXVISUAL_STROKES_BASE_URL = "http://www.stroke-assets.example/makewords/strokes/"

    /**
     * 优惠价格：json
     */
    const val VIP_PRICE = "vip_price"
    /**
     * A JSON array holding one plan object with day, price, oldPrice, des and selected fields;
     * prices are whole numbers, not decimals.
     */
    const val VIP_PRICE_DEFAULT =
        "[{\"day\":732,\"price\":4990,\"oldPrice\":7990,\"des\":\"1\u5e74vip\",\"selected\":false}]"

    /**
     * 用户头像
     */
    const val USER_HEAD_IMG_URL = "user_head_img_url"

    /**
     * 用户名称
     */
    const val USER_NAME = "user_name"

    /**
     * 支付相关
     */
    const val PAY_RESULT_OK = 200
    const val PAY_RESULT_ERR = 400
    const val PAY_RESULT_CANCEL = 300

    /**
     * 微信登录相关
     */
    const val WX_OPEN_ID = "wx_open_id"

    /**
     * vip到期时间
     */
    const val VIP_EXPIRES_DATE = "vip_expires_date"

    /**
     * 手机唯一标识
     */
    const val SP_PHONE_UUID = "sp_phone_uuid"

    /**
     * 上次检测更新时间
     */
    const val SP_LASTTIME_CHECK_UPDATE = "sp_lasttime_check_update"

    /**
     * 是否强制更新
     */
    const val SP_IS_FORCE_UPDATE = "sp_is_force_update"

    /**
     * 免费永久
     */
    const val SP_FREE_FOREVER = "sp_free_forever"
    /**
     * 是否已评分
     */
    const val SP_IS_EVALUATED = "sp_is_evaluated"
}

package com.bravalia.app_mware;

/**
 * Fully qualified class names kept as plain strings. Each must match its class's package and name
 * exactly, since nothing checks a string at compile time.
 */
public class MwareClassPath {

    /**
     * 存放appsflyer类路径的字符串
     */
    public final static String appsflyer_class = "com.bravalia.app_appsflyer.GameAppsFlyerManager";
    /**
     * 存放bigfun类路径的字符串
     */
    public final static String bigfun_class = "com.bravalia.app_bigfunpay.GameBigFunManager";
    /**
     * 存放dcactiondata类路径的字符串
     */
    public final static String dcactiondata_class = "com.bravalia.app_dcactiondata.GameDcActionDataManager";
    /**
     * 存放eventgame类路径的字符串
     */
    public final static String eventgame_class = "com.bravalia.app_eventgame.GameEventGameManager";
    /**
     * 存放googleabmob类路径的字符串
     */
    public final static String googleabmob_class = "com.bravalia.app_googleadmob.GoogleAdMobManager";
    /**
     * 存放kaopu类路径的字符串
     */
    public final static String kaopu_class = "com.bravalia.app_kaopu.GameKaopuManager";
    /**
     * 存放kochava类路径的字符串
     */
    public final static String kochava_class = "com.bravalia.app_kochava.GameKochavaManager";
    /**
     * 存放nativepay类路径的字符串
     */
    public final static String nativepay_class = "com.bravalia.app_nativepay.GameThirdPayManager";
    /**
     * 存放tweblib类路径的字符串
     */
    public final static String tweblib_class = "com.bravalia.app_tweblib.GameTWebLibManager";


    /**
     * 存放vungo类路径的字符串
     */
    public final static String vungo_class = "com.bravalia.app_nativepay.GameVungoManager";

    /**
     * 存放facebook类路径的字符串
     */
    public final static String facebook_class = "com.bravalia_app_facebook.FacebookLoginManager";


    /**
     * The same exact-match rule applies. Moving or renaming GameAdjustManager leaves this entry
     * stale.
     */
    public final static String adjust_class = "com.bravalia.app_adjust.GameAdjustManager";

}

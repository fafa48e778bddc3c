package com.android.report.impl;

import com.android.report.a.Reporter;

import java.util.HashMap;
import java.util.Map;

public abstract class Data implements Reporter {
    public static String GAME_LAUNCHE = "GAME_LAUNCHE";
    public static String LOGIN_SUCCESS = "LOGIN_SUCCESS";
    public static String START_GAME = "START_GAME";
    public static String RECHARGE_SUCCESS = "RECHARGE_SUCCESS";
    public static String WITHDRAWAL_SUCCESS = "WITHDRAWAL_SUCCESS";
    public static final String REGISTER_SUCCESS = "REGISTER_SUCCESS";
    public static String ROYALTY_MNY = "ROYALTY_MNY";

    public static String GAME_MODE = "GAME_MODE";

    /**
     * These values differ from the field names. They are not in adjustMap, so buildKey returns
     * null for them.
     */
    public static String PROMOTION_ENTRANCE_SHOW = "PROMOTION_SHOW";//推广入口显示
    public static String PROMOTION_ENTRANCE_CLICK = "PROMOTION_CLICK";//推广入口点击
    public static String WITHDRAWAL_PAGE_SHOW = "WITHDRAWAL_PAGE_SHOW";//提现页面显示
    public static String RECHARGE_PAGE_SHOW = "RECHARGE_PAGE_SHOW";//充值页面显示

    public static final String WEBTYPE_TC = "tc";
    public static final String WEBTYPE_TV = "tv";
    public static final String WEBTYPE_TM = "tm";

    /**
     * Filled once by the static block at class load. Reassigning the public non-final name fields
     * afterwards does not change the lookups.
     */
    private static Map<String, String> adjustMap = new HashMap();
    public static final String KEY_GAME_LAUNCHE = "yov8mw";
    public static final String KEY_LOGIN_SUCCESS = "y20dnu";
    public static final String KEY_START_GAME = "8zkxp1";
    public static final String KEY_RECHARGE_SUCCESS = "scsdm0";
    public static final String KEY_WITHDRAWAL_SUCCESS = "z9v8wl";
    public static final String KEY_REGISTER_SUCCESS = "838aym";
    public static final String KEY_ROYALTY_MNY = "pzusgv";
    public static final String KEY_WITHDRAWAL_PAGE_SHOW = "gxp7ki";//提现页面显示
    public static final String KEY_RECHARGE_PAGE_SHOW = "qbbsx8";//充值页面显示

    public static final String KEY_GAME_MODE_CASH = "6sin0g";//现金模式
    public static final String KEY_GAME_MODE_GOLD = "sthbjo";//金币模式

    static {
        adjustMap.put(GAME_LAUNCHE, KEY_GAME_LAUNCHE);
        adjustMap.put(LOGIN_SUCCESS, KEY_LOGIN_SUCCESS);
        adjustMap.put(START_GAME, KEY_START_GAME);
        adjustMap.put(RECHARGE_SUCCESS, KEY_RECHARGE_SUCCESS);
        adjustMap.put(WITHDRAWAL_SUCCESS, KEY_WITHDRAWAL_SUCCESS);
        adjustMap.put(REGISTER_SUCCESS, KEY_REGISTER_SUCCESS);
        adjustMap.put(ROYALTY_MNY, KEY_ROYALTY_MNY);
        adjustMap.put(WITHDRAWAL_PAGE_SHOW, KEY_WITHDRAWAL_PAGE_SHOW);
        adjustMap.put(RECHARGE_PAGE_SHOW, KEY_RECHARGE_PAGE_SHOW);
    }


    /**
     * Returns null for any name without an entry, for example GAME_MODE or "PROMOTION_SHOW". Names
     * are matched by string value.
     */
    protected static String buildKey(String key) {
        String value = null;
        try {
            if (adjustMap.containsKey(key)) {
                value = adjustMap.get(key);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return value;
    }

}

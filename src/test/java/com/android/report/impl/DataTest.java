/*
 * Checks Data.buildKey: a name, written out or given through its constant, maps to its KEY_
 * constant, and PROMOTION_ENTRANCE_SHOW maps to null.
 */
package com.android.report.impl;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class DataTest {
    @Test
    public void buildKeyMapsNamesByValue() {
        assertEquals(Data.KEY_LOGIN_SUCCESS, Data.buildKey("LOGIN_SUCCESS"));
        assertEquals(Data.KEY_RECHARGE_PAGE_SHOW, Data.buildKey(Data.RECHARGE_PAGE_SHOW));
        assertNull(Data.buildKey(Data.PROMOTION_ENTRANCE_SHOW));
    }
}

package com.evletix.maibu.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.text.SimpleDateFormat;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RulesTest {

    @Test
    public void mobileNumberIsElevenDigitsStartingWithOne() {
        assertTrue(MatchRule.isMobileNO("13800000000"));
        assertFalse(MatchRule.isMobileNO("1380000000"));
        assertFalse(MatchRule.isMobileNO("138000000001"));
        assertFalse(MatchRule.isMobileNO("23800000000"));
        assertFalse(MatchRule.isMobileNO("1380000000a"));
    }

    @Test
    public void datesFromServerSecondsAndForBooking() throws Exception {
        Date date = new SimpleDateFormat("yyyy-MM-dd HH:mm").parse("2026-05-06 14:30");
        String seconds = String.valueOf(date.getTime() / 1000);
        assertEquals("2026-05-06 14:30", DateUtil.timeStamp2Date(seconds, "yyyy-MM-dd HH:mm"));
        assertEquals("05/06", DateUtil.timeStamp2Date(seconds, "MM/dd"));
        // CoachListActivity puts the year in front: getCurYear() + "-" + this
        assertEquals("05-06 14:30", DateUtil.getDateString(date));
        assertEquals("周三", DateUtil.getWeekOfDate("2026-05-06"));
        assertEquals("90分钟", DateUtil.getTimeBetweenTwo("09:00", "10:30"));
    }
}

package love.wintrue.com.agr.utils;

import static org.junit.Assert.assertEquals;

import java.util.Date;

import org.junit.Test;

public class DateUtilTest {

    @Test
    public void friendlyDatesGoFromJustNowToMinutesToAFullDate() {
        long now = System.currentTimeMillis();
        assertEquals("刚刚", DateUtil.friendlyDateStr(new Date(now - 10_000)));
        assertEquals("5分钟前", DateUtil.friendlyDateStr(new Date(now - 5 * 60_000 - 1_000)));
        assertEquals("2019-03-04", DateUtil.friendlyDateStr(new Date(119, 2, 4, 10, 0)));
        assertEquals("2019-03-04 10:05:06", DateUtil.dateToStrLong(new Date(119, 2, 4, 10, 5, 6)));
    }
}

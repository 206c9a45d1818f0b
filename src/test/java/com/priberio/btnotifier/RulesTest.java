/*
 * Unit checks run under the Android test runner so HistoryUtils gets real shared preferences. Each
 * case feeds fixed inputs to a utility and compares exact outputs.
 */
package com.priberio.btnotifier;

import static org.junit.Assert.assertEquals;

import com.priberio.btnotifier.entity.BluetoothDevices;
import com.priberio.btnotifier.utils.CommonUtils;
import com.priberio.btnotifier.utils.HistoryUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

/** The rules that the jobs rest on: seen times, signal bands and the history store. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    private static final long SECOND = 1000;
    private static final long HOUR = 3600 * SECOND;

    @Test
    public void timeDelayCountsSecondsMinutesHoursDaysAndMonths() {
        // Under a minute reads in seconds and under an hour in minutes, truncated: 125 s gives 2
        // and 3661 s gives 1 hour.
        assertEquals("5 seconds", CommonUtils.getTimeDelay(5 * SECOND));
        assertEquals("2 munites", CommonUtils.getTimeDelay(125 * SECOND));
        assertEquals("1 hour", CommonUtils.getTimeDelay(HOUR + 61 * SECOND));
        // Exactly 24 hours still reads in hours, and 25 hours reads 1 day. Thirty days plus an
        // hour stays in days, 31 days is 1 month and 61 days is 2 months.
        assertEquals("24 hours", CommonUtils.getTimeDelay(24 * HOUR));
        assertEquals("1 day", CommonUtils.getTimeDelay(25 * HOUR));
        assertEquals("30 days", CommonUtils.getTimeDelay(30 * 24 * HOUR + HOUR));
        assertEquals("1 month", CommonUtils.getTimeDelay(31 * 24 * HOUR));
        assertEquals("2 months", CommonUtils.getTimeDelay(61 * 24 * HOUR));
    }

    private static BluetoothDevices at(int rssi) {
        return new BluetoothDevices("Device", "00:00:00:00:00:01", rssi, 0);
    }

    @Test
    public void signalLevelAndPercentFollowTheDistanceBands() {
        // Parallel arrays pair each RSSI with its expected bar level and percent. RSSI 0 expects
        // level 0 and 0 percent, the same as -99.
        int[] rssi = {-69, -83, -89, -90, -93, -99, 0};
        int[] levels = {4, 3, 3, 2, 1, 0, 0};
        int[] percents = {96, 83, 66, 62, 47, 0, 0};
        for (int i = 0; i < rssi.length; i++) {
            assertEquals("level at " + rssi[i], levels[i], at(rssi[i]).getLevel());
            assertEquals("percent at " + rssi[i], percents[i], at(rssi[i]).getPercent());
        }
    }

    @Test
    public void historyKeepsOneEntryPerAddressNewestFirst() {
        HistoryUtils history = HistoryUtils.getInstance(RuntimeEnvironment.getApplication());
        history.saveHistoryDevice(new BluetoothDevices("First", "00:00:00:00:00:01", -69, 0));
        history.saveHistoryDevice(new BluetoothDevices("Second", "00:00:00:00:00:02", -69, 0));
        // Index 1 holds First, because the newer save went to the front.
        long firstSeen = history.getHistoryList().get(1).getFirstTime();

        // Re-saving a known address must not add, move or rename its entry. Second stays at the
        // front, and the entry keeps the name First and its original first-seen time.
        history.saveHistoryDevice(new BluetoothDevices("Renamed", "00:00:00:00:00:01", -50, 0));
        List<BluetoothDevices> list = history.getHistoryList();
        assertEquals(2, list.size());
        assertEquals("Second", list.get(0).getName());
        assertEquals("First", list.get(1).getName());
        assertEquals(firstSeen, list.get(1).getFirstTime());
    }
}

/*
 * Round-trip tests for alarms. Each AlarmInfo is turned into XML with AlarmInfo.convert2AlarmXml,
 * wrapped as Item1, Item2 inside a TotalAlarmQueue element, and parsed back with
 * AlarmQueueContextUtils.parse. The tests then compare the fields they set against the parsed
 * list, including how many entries it has.
 */
package org.teleal.cling.support.renderingcontrol.callback.alarm;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;

/**
 * An alarm goes to the speaker as SetAlarmQueue's AlarmInfo XML and comes back in the
 * TotalAlarmQueue list; the sleep timer's own alarm is not listed.
 */
public class AlarmQueueContextTest {

    @Test
    public void alarmsComeBackFromTheTotalQueueWithoutTheSleepTimer() {
        AlarmInfo alarm = new AlarmInfo();
        alarm.setName("clock_2");
        alarm.setUTCTime("2026-01-02 06:30:00");
        alarm.setTrigger(AlarmInfo.AlarmTrigger.EveryDay);
        alarm.setDaysSpecial("1:1:1:1:1:0:0");
        alarm.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        alarm.setContext("<Name>Rock & Roll</Name>");
        alarm.setVolume(37);
        // The alarm named with AlarmConstants.TYPE_CLOSE_ALARM_ONTIME is serialized as Item2. The
        // size check of 1 expects it to be left out of the parsed list.
        AlarmInfo sleep = new AlarmInfo();
        sleep.setName(AlarmConstants.TYPE_CLOSE_ALARM_ONTIME);

        String xml = AlarmInfo.convert2AlarmXml(alarm);
        // EveryDay was set together with the day mask "1:1:1:1:1:0:0", yet the XML is expected to
        // carry the trigger EveryWeek.
        assertEquals(true, xml.contains("<Trigger>EveryWeek</Trigger>"));
        List<AlarmInfo> back = AlarmQueueContextUtils.parse("<TotalAlarmQueue><Item1>" + xml + "</Item1><Item2>"
                + AlarmInfo.convert2AlarmXml(sleep) + "</Item2></TotalAlarmQueue>");

        assertEquals(1, back.size());
        AlarmInfo got = back.get(0);
        assertEquals("clock_2", got.getName());
        assertEquals("2026-01-02 06:30:00", got.getUTCTime());
        assertEquals("1:1:1:1:1:0:0", got.getDaysSpecial());
        assertEquals(AlarmInfo.AlarmMethod.PlayQueue, got.getMethod());
        // The context holds a tag and a raw ampersand, and it is expected back exactly as it was
        // set.
        assertEquals("<Name>Rock & Roll</Name>", got.getContext());
        // The volume is set as the int 37 but read back as the string "37".
        assertEquals("37", got.getVolume());
    }

    @Test
    public void anAlarmNamedAfterItsContentComesBackUnderThatName() {
        AlarmInfo alarm = new AlarmInfo();
        // The name is the same as the Name inside the context, and it is expected back unchanged.
        alarm.setName("Rock & Roll");
        alarm.setUTCTime("2026-01-02 06:30:00");
        alarm.setTrigger(AlarmInfo.AlarmTrigger.Once);
        alarm.setMethod(AlarmInfo.AlarmMethod.PlayQueue);
        alarm.setContext("<Name>Rock & Roll</Name>");

        List<AlarmInfo> back = AlarmQueueContextUtils.parse("<TotalAlarmQueue><Item1>" + AlarmInfo.convert2AlarmXml(alarm)
                + "</Item1></TotalAlarmQueue>");

        assertEquals(1, back.size());
        assertEquals("Rock & Roll", back.get(0).getName());
    }
}

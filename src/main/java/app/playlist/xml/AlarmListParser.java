package app.playlist.xml;

import com.zentalia.lpmdpkit.bean.LPAlarmList;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads one item of the speaker's alarm queue (the AlarmInfo element PlayQueueXml.buildAlarmXml
 * writes: Name, Time, Trigger, DaysSpecial, Method, Context, Volume, Enable) into alarmList.
 * Elements the item lacks keep the LPAlarmList defaults; a Volume that is not a number is left
 * unset, "37.9" becomes 37, and only Enable "1" enables the alarm.
 */
public class AlarmListParser extends DefaultHandler {

    public LPAlarmList alarmList = new LPAlarmList();

    private final StringBuilder text = new StringBuilder();

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text.setLength(0);
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        // SAX may hand one element's text over in several pieces
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName == null) {
            return;
        }
        String value = text.toString().trim();
        switch (qName) {
            case "Name":
                alarmList.setAlarmName(value);
                break;
            case "Time":
                alarmList.setTime(value);
                break;
            case "Trigger":
                alarmList.setTrigger(value);
                break;
            case "DaysSpecial":
                alarmList.setRepeat(value);
                break;
            case "Method":
                alarmList.setType(value);
                break;
            case "Context":
                alarmList.setContext(value);
                break;
            case "Volume":
                try {
                    alarmList.setVolume((int) Double.parseDouble(value));
                } catch (NumberFormatException ignored) {
                }
                break;
            case "Enable":
                alarmList.setEnable("1".equals(value));
                break;
            default:
                break;
        }
        text.setLength(0);
    }
}

/*
 * Tests that queue-browse XML from the speaker is turned into queue item objects by three parsers:
 * BrowseActionQueueController.convert2ActionQueueItem for action queues,
 * TotalQueueController.convert2TotalQueueItem for the total queue list, and
 * TonesQueueHandler.parse for a single preset entry. Most tests splice the shared LIST fragment
 * into List1 of a PlayListInfo block, next to a TotalQueue count and a CurrentPlayList name. They
 * then check the list size and the field values of the parsed result. The tests run under
 * Robolectric.
 */
package org.teleal.cling.support.playqueue.callback;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.teleal.cling.support.playqueue.callback.actionqueue.BrowseActionQueueController;
import org.teleal.cling.support.playqueue.callback.actionqueue.BrowseActionQueueItem;
import org.teleal.cling.support.playqueue.callback.actionqueue.IHeartQueueItem;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueController;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.TotalQueueItem;
import org.teleal.cling.support.playqueue.callback.actionqueue.TonesQueueHandler;
import org.teleal.cling.support.playqueue.callback.actionqueue.TonesQueueItem;

/**
 * Queue browse answers of the speaker become one item per list.
 */
@RunWith(RobolectricTestRunner.class)
public class ActionQueueParseTest {

    /**
     * The fields of one iHeartRadio list entry. Name holds an escaped ampersand, and the first
     * test expects it back decoded as "Morning & Co"; StationID and LastPlayIndex are expected
     * back as the strings "42" and "3".
     */
    private static final String LIST =
            "<Name>Morning &amp; Co</Name><Source>iHeartRadio</Source><SearchUrl>http://s/1</SearchUrl>"
                    + "<StationID>42</StationID><Quality>2</Quality><LastPlayIndex>3</LastPlayIndex>";

    @Test
    public void actionQueueKeepsOnlyKnownSources() {
        // TotalQueue says 2, but the second list has Source "Other". Only one item is expected
        // back, so the action-queue parser is checked to drop that list and keep the iHeartRadio
        // one.
        String xml = "<TotalQueue>2</TotalQueue>\n<CurrentPlayList>\n<Name>x</Name>\n</CurrentPlayList>\n"
                + "<PlayListInfo><List1>" + LIST + "</List1><List2><Name>y</Name><Source>Other</Source></List2></PlayListInfo>";
        BrowseActionQueueItem item = BrowseActionQueueController.convert2ActionQueueItem(xml);
        assertEquals(1, item.QueueList.size());
        // The cast checks that an iHeartRadio list is parsed into an IHeartQueueItem rather than
        // some other item type.
        IHeartQueueItem heart = (IHeartQueueItem) item.QueueList.get(0);
        assertEquals("Morning & Co", heart.Name);
        assertEquals("42", heart.StationID);
        assertEquals("3", heart.LastPlayIndex);
    }

    @Test
    public void aSingleActionQueueIsListedUnderTheCurrentName() {
        // The Name inside CurrentPlayList is expected in CurrentName, apart from the Name of the
        // list entry.
        String xml = "<TotalQueue>1</TotalQueue>\n<CurrentPlayList>\n<Name>Morning</Name>\n</CurrentPlayList>\n"
                + "<PlayListInfo><List1>" + LIST + "</List1></PlayListInfo>";
        BrowseActionQueueItem item = BrowseActionQueueController.convert2ActionQueueItem(xml);
        assertEquals("Morning", item.CurrentName);
        assertEquals(1, item.QueueList.size());
    }

    @Test
    public void totalQueueListsEveryQueue() {
        // Unlike the XML in the other tests, this one has no line breaks between the top-level
        // tags. Its second list uses a Tidal source, which the total-queue parser is expected to
        // keep.
        String xml = "<TotalQueue>2</TotalQueue><CurrentPlayList><Name>CurrentQueue</Name></CurrentPlayList>"
                + "<PlayListInfo><List1>" + LIST + "</List1><List2><Name>Mix</Name><Source>Tidal</Source><Radio>1</Radio></List2></PlayListInfo>";
        TotalQueueItem total = TotalQueueController.convert2TotalQueueItem(xml);
        // TotalQueue is kept as the string "2", not as a number.
        assertEquals("2", total.TotalQueue);
        assertEquals("CurrentQueue", total.CurrentName);
        assertEquals(2, total.QueueList.size());
        SourceItemBase second = total.QueueList.get(1);
        assertEquals("Mix", second.Name);
        assertEquals("Tidal", second.Source);
        // Radio 1 in the XML is expected to set isRadio to true.
        assertEquals(true, second.isRadio);
    }

    @Test
    public void presetNameAndKeyDoNotRunIntoTheNextValue() {
        // PresetName and PresetKey come just before Source and StationID. The checks show those
        // two values are read whole, with nothing cut off or merged from the preset tags.
        TonesQueueItem tones = (TonesQueueItem) new TonesQueueHandler(
                "<ListRoot><PresetName>Wake</PresetName><PresetKey>3</PresetKey><Source>Tones</Source><StationID>42</StationID></ListRoot>").parse();
        assertEquals("Tones", tones.Source);
        assertEquals("42", tones.StationID);
        // A PresetKey is put in List1 ahead of the LIST fields, and the iHeartRadio Source is
        // still expected in the parsed item.
        String xml = "<TotalQueue>1</TotalQueue>\n<CurrentPlayList>\n<Name>x</Name>\n</CurrentPlayList>\n"
                + "<PlayListInfo><List1><PresetKey>3</PresetKey>" + LIST + "</List1></PlayListInfo>";
        IHeartQueueItem heart = (IHeartQueueItem) BrowseActionQueueController.convert2ActionQueueItem(xml).QueueList.get(0);
        assertEquals("iHeartRadio", heart.Source);
    }
}

package org.teleal.cling.support.playqueue.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyItem;
import org.teleal.cling.support.playqueue.callback.keymappingqueue.KeyMappingQueueConstants;

/**
 * Preset keys go to the speaker as a KeyList and come back from GetKeyMapping the same way.
 */
public class KeyMappingQueueTest {

    @Test
    public void keysSurviveTheRoundTripInTheirSlots() {
        List<KeyItem> keys = new ArrayList<>();
        keys.add(new KeyItem());
        KeyItem radio = new KeyItem();
        radio.Name = "Rock <FM>";
        radio.Source = "newTuneIn";
        radio.PicUrl = "http://p/1.png?a=1&b=2";
        radio.Url = "http://stream/1";
        keys.add(radio);

        String xml = KeyMappingQueueConstants.getSetKeyMappingQueueContext(keys);
        List<KeyItem> back = KeyMappingQueueConstants.convertFromQueueContext(xml);

        assertEquals(3, back.size()); // Key0 to Key2: the keys are written from Key1 on
        assertFalse(back.get(1).hasName());
        assertEquals("Rock <FM>", back.get(2).Name);
        assertEquals("newTuneIn", back.get(2).Source);
        assertEquals("http://p/1.png?a=1&b=2", back.get(2).PicUrl);
        assertEquals("http://stream/1", back.get(2).Url);
    }
}

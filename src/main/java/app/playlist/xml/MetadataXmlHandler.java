package app.playlist.xml;

import com.zentalia.lpmdpkit.bean.LPPlayItem;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Reads the DIDL-Lite metadata of one key-mapping (preset) entry into playItem: dc:title,
 * upnp:artist (dc:creator when there is no artist), upnp:album, upnp:albumArtURI, song:id and the
 * res element (its text is the track url, its duration attribute the length). The values are the
 * text the parser hands over, so entities are already resolved.
 */
public class MetadataXmlHandler extends DefaultHandler {

    public LPPlayItem playItem = new LPPlayItem();

    private StringBuilder text = new StringBuilder();
    private String duration = "";
    private String creator = "";
    private boolean hasArtist = false;

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        text = new StringBuilder();
        if ("res".equals(qName) && attributes != null) {
            String d = attributes.getValue("duration");
            if (d != null) {
                duration = d;
            }
        }
    }

    @Override
    public void characters(char[] ch, int start, int length) {
        text.append(ch, start, length);
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        if (qName == null) {
            return;
        }
        String value = text.toString().trim().replace("<![CDATA[", "").replace("]]>", "");
        switch (qName) {
            case "dc:title":
                playItem.setTrackName(value);
                break;
            case "upnp:artist":
                hasArtist = true;
                playItem.setTrackArtist(value);
                break;
            case "dc:creator":
                creator = value;
                break;
            case "upnp:album":
                playItem.setAlbumName(value);
                break;
            case "upnp:albumArtURI":
                playItem.setTrackImage(value);
                break;
            case "song:id":
                if (!value.isEmpty()) {
                    try {
                        // "007" becomes "7"; an id that is not a number becomes "0", as in
                        // PlayQueueXml.parseTrackItem
                        playItem.setTrackId(String.valueOf(Long.parseLong(value)));
                    } catch (NumberFormatException e) {
                        playItem.setTrackId("0");
                    }
                }
                break;
            case "res":
                playItem.setTrackUrl(value);
                playItem.setTrackDuration((int) PlayQueueXml.parseDurationMs(duration));
                break;
            default:
                break;
        }
        text = new StringBuilder();
    }

    @Override
    public void endDocument() {
        if (!hasArtist && !creator.isEmpty()) {
            playItem.setTrackArtist(creator);
        }
    }
}

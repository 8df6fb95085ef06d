/*
 * Turns a play-queue XML string into a SourceCurrentQueueItem. Header fields such as the list
 * name, last play index and source come from regular expressions over the whole text. Each TrackN
 * element is rewritten as a ListRoot, the Tracks body is split at each closing ListRoot, and each
 * piece is parsed with parseQplayMetaData when the text contains a qplay source, or with
 * AlbumHandler otherwise. Only tracks with a non-empty play URI are kept.
 */
package com.galsaza.utils.source;

import com.galsaza.model.AlbumInfo;
import com.galsaza.utils.PlayQueueXmlCreator;
import com.galsaza.utils.xml.XmlAlbumInfo;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class CurrentQueueController {
    static final String ListRoot = "ListRoot";
    static final String ListRootStart = "<ListRoot>";
    static final String ListRootEnd = "</ListRoot>";

    /**
     * 从xml转换成 items
     */
    public static SourceCurrentQueueItem convert2CurrentQueueItem(String xml) {
        SourceCurrentQueueItem item = new SourceCurrentQueueItem();
        item.xml = xml;
        // 获取队列名 <PlayList>\r?\n?<ListName>(.*)</ListName>\r?\n?<ListInfo>
        Pattern pattern = Pattern.compile("<PlayList>\r?\n?<ListName>(.*)</ListName>\r?\n?<ListInfo>", Pattern.DOTALL | Pattern.MULTILINE);
        Matcher m = pattern.matcher(xml);
        while (m.find()) {
            item.Name = m.group(1);
        }
        item.LastPlayIndex = getMetaData("LastPlayIndex", xml);
        item.Source = getMetaData("SourceName", xml);
        item.SearchUrl = getMetaData("SearchUrl", xml);
        item.TrackNumber = getMetaData("MaxTrackNumber", xml);
        item.Quality = getMetaData("Quality", xml);
        // 获取所有播放项Tracks
        String replacedStart = xml.replaceAll("<Track[0-9]+>", ListRootStart);
        String replacedAll = replacedStart.replaceAll("</Track[0-9]+>", ListRootEnd);

        // With MULTILINE, <Tracks> must start a line and </Tracks> must end one; DOTALL lets the
        // body span lines.
        Pattern patternTracks = Pattern.compile("^<Tracks>(.*)</Tracks>$", Pattern.DOTALL | Pattern.MULTILINE);
        Matcher matcherTracks = patternTracks.matcher(replacedAll);
        // One check over the whole document picks the parser for every track.
        boolean isQplay = replacedAll.contains("<Source>qplay");
        while (matcherTracks.find()) {
            // split removes the closing tags, so each piece gets its closing tag appended again,
            // and pieces holding only whitespace, such as a trailing line break, are skipped.
            String split[] = matcherTracks.group(1).split(ListRootEnd);
            for (int i = 0, length = split.length; i < length; i++) {
                String songXml = split[i];
                if (songXml.trim().length() > 0) {
                    String tmpXML = songXml + ListRootEnd;
                    if (isQplay) {
                        AlbumInfo info = parseQplayMetaData(tmpXML);
                        if (info != null) {
                            item.tracksList.add(info);
                        }
                    } else {
                        AlbumInfo info = new AlbumHandler(tmpXML).parse();
                        if (info != null && info.playUri.length() > 0) {
                            item.tracksList.add(info);
                        }
                    }
                }
            }
        }


        return item;
    }


    /**
     * The greedy DOTALL group spans from the first opening tag to the last closing one.
     * "<Quality>1</Quality>" gives "1", "<a>1</a><a>2</a>" for lab "a" gives "1</a><a>2", and a
     * missing tag gives "".
     */
    private static String getMetaData(String lab, String xml) {
        Pattern pattern = Pattern.compile("<" + lab + ">(.*)</" + lab + ">", Pattern.DOTALL | Pattern.MULTILINE);
        Matcher m = pattern.matcher(xml);
        String value = "";
        while (m.find()) {
            value = m.group(1);
        }
        return value;
    }

    /**
     * 解析获取qplay的相关信息，返回AlbumInfo信息
     *
     * @param songXml 当前xml的信息
     */
    public static AlbumInfo parseQplayMetaData(String songXml) {
        try {
            String Metadata = null;
            // A line break right after <Metadata> is left out of the group; the greedy group then
            // runs to the last </Metadata> in the piece.
            Pattern patternTmp = Pattern.compile("<Metadata>\r?\n?(.*)\r?\n?</Metadata>\r?\n?", Pattern.DOTALL | Pattern.MULTILINE | Pattern.UNIX_LINES);
            Matcher matcherTmp = patternTmp.matcher(songXml);
            if (matcherTmp.find()) {
                Metadata = matcherTmp.group(1);
            }
            // 8 is the length of "<Source>". A missing tag makes indexOf return -1, so substring
            // throws and the catch below returns null.
            String source = songXml.substring(songXml.indexOf("<Source>") + 8, songXml.indexOf("</Source>"));
            if (Metadata != null) {
                // The metadata is decoded and converted, then the track's own Source text
                // overrides sourceType and source.
                AlbumInfo info = XmlAlbumInfo.convertQplayMeta2AlbumInfo(PlayQueueXmlCreator.XMLUtil.Decode(Metadata));
                info.sourceType = source;
                info.source = source;
                if (info != null && info.playUri.length() > 0) {
                    return info;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Null when metadata is missing, the play URI is empty, or any step throws.
        return null;
    }
}

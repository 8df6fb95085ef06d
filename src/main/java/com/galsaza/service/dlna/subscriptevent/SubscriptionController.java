/*
 * Turns GENA event notifications into flat string maps of changed state variables. getLastChanges
 * pulls the LastChange value from a subscription, rewrites a CurrentTrackMetaData element into
 * self-closing form and puts each element on its own line; the three public readers then pull
 * entries out of that text. Rendering-control and play-queue events are matched with regular
 * expressions. AV-transport events are parsed as XML through readBody, and so are
 * rendering-control events that give no regex entries. No state is kept between calls.
 */
package com.galsaza.service.dlna.subscriptevent;

import com.galsaza.action.log.print_log.LogsUtil;

import java.io.StringReader;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.teleal.cling.model.XMLUtil;
import org.teleal.cling.model.gena.GENASubscription;
import org.teleal.cling.model.state.StateVariableValue;
import org.teleal.cling.transport.spi.UnsupportedDataException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class SubscriptionController {
    public SubscriptionController() {
    }

    /**
     * Returns null when the subscription or its LastChange value is absent. Otherwise it parses
     * the whole LastChange text as XML, so a malformed payload surfaces as
     * UnsupportedDataException.
     */
    public static Map<String, String> getAVTransportLastChanges(GENASubscription lastChangeSub) {
        String lastChangeString = getLastChanges(lastChangeSub);
        if (lastChangeString == null) {
            return null;
        } else {
            return readBody(lastChangeString);
        }
    }

    public static Map<String, String> readBody(String body) throws UnsupportedDataException {
        try {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            // With namespace awareness on, getPrefix returns element prefixes, and
            // getUnprefixedNodeName relies on that to strip them.
            factory.setNamespaceAware(true);
            try {
                // reject DOCTYPE declarations so no external entities get resolved
                factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            } catch (ParserConfigurationException ignored) {
                // not supported by every parser
            }
            DocumentBuilder builder = factory.newDocumentBuilder();
            Document d = builder.parse(new InputSource(new StringReader(body)));
            Element metaDataRootElement = null;
            metaDataRootElement = readPropertysetElement(d);
            return readProperties(metaDataRootElement);
        } catch (Exception e) {
            // Parser and configuration errors alike are rethrown as UnsupportedDataException, with
            // the original kept as the cause.
            throw new UnsupportedDataException("Can\'t transform message payload: " + e.getMessage(), e);
        }
    }

    /**
     * The document element itself is treated as the property set.
     */
    protected static Element readPropertysetElement(Document d) {
        return d.getDocumentElement();
    }

    /**
     * Walks exactly two element levels below the root: each child element of the root, then each
     * child element of that one, storing the unprefixed name with its val attribute, or an empty
     * string when val is absent. For <Event><InstanceID val="0"><TransportState
     * val="PLAYING"/></InstanceID></Event> the result is {TransportState=PLAYING}, and the
     * InstanceID val is not stored. A name repeated under different parents keeps the value seen
     * last.
     */
    protected static Map<String, String> readProperties(Element propertysetElement) {

        NodeList propertyNodes = propertysetElement.getChildNodes();

        Map properties = new HashMap();

        for (int i = 0; i < propertyNodes.getLength(); ++i) {

            Node propertyNode = propertyNodes.item(i);

            // Node type 1 is the DOM ELEMENT_NODE constant, so text and comment nodes between
            // elements are skipped.
            if (propertyNode.getNodeType() == 1) {

                NodeList childNodes = propertyNode.getChildNodes();

                for (int j = 0; j < childNodes.getLength(); ++j) {

                    Node n = childNodes.item(j);

                    if (n.getNodeType() == 1) {

                        String nodeName = getUnprefixedNodeName(n);
                        Node valNode = n.getAttributes().getNamedItem("val");
                        String value = valNode != null ? valNode.getNodeValue() : "";
                        properties.put(nodeName, value);
                    }
                }
            }
        }

        return properties;
    }

    /**
     * Drops any run of trailing newline and carriage-return characters from the serialized
     * document.
     */
    protected static String toString(Document d) throws Exception {
        String s = XMLUtil.documentToString(d);

        while (s.endsWith("\n") || s.endsWith("\r")) {
            s = s.substring(0, s.length() - 1);
        }

        return s;
    }

    /**
     * For a node named ns:Volume the prefix ns has length 2, so substring(3) gives Volume; a node
     * without a prefix keeps its full name.
     */
    protected static String getUnprefixedNodeName(Node node) {
        return node.getPrefix() != null ? node.getNodeName().substring(node.getPrefix().length() + 1) : node.getNodeName();
    }

    /**
     * Matches each known element with a regex in which group 1 is the element name, group 3 the
     * action attribute and group 4 the val attribute. The greedy (.*) groups stay inside one
     * element because . does not match the line breaks that getLastChanges put between elements.
     * If no entry is added, the LastChange text is parsed as XML instead, and any exception during
     * matching returns null.
     */
    public static Map<String, String> getRenderingControllLastChanges(GENASubscription lastChangeSub) {
        String lastChangeString = getLastChanges(lastChangeSub);
        if (lastChangeString == null) {
            return null;
        } else {
            LogsUtil.i("MUZO-UI", "getRenderingControllLastChanges: " + lastChangeString);
            String reg = "<(Mute|Channel|Equaluzer|Volume|PresetNameList|Slave|network|SlaveMask|TimeStamp|DeviceName|GroupName|NextInvalid|BtPairState|BtPairDevAddr|PDALoginStatus|NetWorkEnterPairing|AirplayDelayNotify|FixVolume)\\s+(channel=\"Master\"\\s+|action=\"(.*)\"\\s+|\\s)?val=\"(.*)\"/>|<(TimeStamp)\\s+?val=\"(.*)\"/>";
            Pattern r0 = Pattern.compile(reg);

            Matcher m0 = r0.matcher(lastChangeString);

            HashMap m = new HashMap();
            try {
                while (m0.find()) {


                    String key = m0.group(1);
                    String value = m0.group(4);
                    // NextInvalid is stored outside the else-if chain below, which has no branch
                    // for it.
                    if (key.equals("NextInvalid")){
                        m.put(key, value);
                    }

                    if (key.equals("Mute")) {
                        m.put(key, value);
                    } else if (key.equals("Channel")) {
                        m.put(key, value);
                    } else if (key.equals("Volume")) {
                        m.put(key, value);
                    } else if (key.equals("Equaluzer")) {
                        m.put(key, value);
                    } else if (key.equals("PresetNameList")) {
                        m.put(key, value);
                    } else if (key.equals("Slave")) {

                        // For Slave, the action attribute chooses the keys: rm and add store the
                        // value directly, while volumechange and channelchange split it into a
                        // UUID, a value and a timestamp.
                        String action = m0.group(3);
                        if (action.equals("rm")) {
                            m.put("slave_rm", value);
                        } else if (action.equals("add")) {
                            m.put("slave_add", value);
                        } else if (action.equals("volumechange")) {
                            // If the greedy group captured uuid1" SlaveVolume="30" TimeStamp="99,
                            // removing spaces gives uuid1"SlaveVolume="30"TimeStamp="99. There is
                            // no leading quote, so culid is uuid1 and volume is 30; no quote
                            // follows 99, so the timestamp runs to the end.
                            value = value.replace(" ", "");
                            int start = 0;
                            int end = 0;
                            if (value.startsWith("\"")) {
                                start = 1;
                                end = value.indexOf("\"", start);
                            } else {
                                end = value.indexOf("\"");
                            }
                            String culid = value.substring(start, end);
                            start = value.indexOf("\"", value.indexOf("SlaveVolume"));
                            end = value.indexOf("\"", start + 1);
                            String volume = value.substring(start + 1, end);

                            start = value.indexOf("\"", value.indexOf("TimeStamp"));
                            end = value.indexOf("\"", start + 1);
                            String timeStamp = "";
                            if (end == -1) {
                                timeStamp = value.substring(start + 1);
                            } else {
                                timeStamp = value.substring(start + 1, end);
                            }
                            m.put("slaveUUID", culid);
                            m.put(action, volume);
                            // The keys are volumechange and volumechangeTimeStamp here and
                            // channelchange and channelchangeTimeStamp in the branch below, each
                            // stored next to slaveUUID.
                            m.put(action + "TimeStamp", timeStamp);
                        } else if (action.equals("channelchange")) {
                            value = value.replace(" ", "");
                            int start = 0;
                            int end = 0;
                            if (value.startsWith("\"")) {
                                start = 1;
                                end = value.indexOf("\"", start);
                            } else {
                                end = value.indexOf("\"");
                            }
                            String culid = value.substring(start, end);
                            start = value.indexOf("\"", value.indexOf("SlaveChannel"));
                            end = value.indexOf("\"", start + 1);
                            String channel = value.substring(start + 1, end);

                            start = value.indexOf("\"", value.indexOf("TimeStamp"));
                            end = value.indexOf("\"", start + 1);
                            String timeStamp = "";
                            if (end == -1) {
                                timeStamp = value.substring(start + 1);
                            } else {
                                timeStamp = value.substring(start + 1, end);
                            }

                            m.put("slaveUUID", culid);
                            m.put(action, channel);
                            m.put(action + "TimeStamp", timeStamp);
                        }
                        // Every Slave event is also stored under Slave; for the two change actions
                        // that value is the text with its spaces removed.
                        m.put(key, value);
                    } else if (key.equals("network")) {
                        // network events are matched but add no entry, so an event that carries
                        // only network changes leaves the map empty and falls through to XML
                        // parsing.
                        String action = m0.group(3);
                        if (action.equals("disconnect")) {

                        } else if (action.equals("connect")) {

                        }
                    } else if (key.equals("SlaveMask")) {
                        m.put("SlaveMask", value);
                    } else if (key.equals("DeviceName")) {
                        m.put("DeviceName", value);
                    } else if (key.equals("GroupName")) {
                        m.put("GroupName", value);
                    } else if (key.equals("BtPairState")) {
                        m.put("BtPairState", value);
                    } else if (key.equals("BtPairDevAddr")) {
                        m.put("BtPairDevAddr", value);
                    } else if (key.equals("PDALoginStatus")) {
                        m.put("PDALoginStatus", value);
                    } else if (key.equals("TimeStamp")) {
                        m.put("TimeStamp", value);
                    } else if (key.equals("NetWorkEnterPairing")) {
                        m.put("NetWorkEnterPairing", value);
                    } else if (key.equals("AirplayDelayNotify")) {
                        m.put("AirplayDelayNotify", value);
                    } else if (key.equals("FixVolume")) {
                        m.put("FixVolume", value);
                    }
                }
                // An empty map means no handled element matched, so the same LastChange text is
                // parsed with readBody through getAVTransportLastChanges.
                return m.size() == 0 ? getAVTransportLastChanges(lastChangeSub) : m;
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }
    }

    /**
     * Collects play-queue entries and merges in the online, userinfo and info entries found by
     * getTidalLogInfoChanged. Both the LoopMpde and LoopMode spellings match, and each is stored
     * under the spelling found. Unlike the rendering-control reader, an empty result is returned
     * as an empty map with no fallback to XML parsing.
     */
    public static Map<String, String> getPlayQueueLastChanges(GENASubscription lastChangeSub) {
        String lastChangeString = getLastChanges(lastChangeSub);
        if (lastChangeString == null) {
            return null;
        } else {
            LogsUtil.i("MUZO-UI", "getPlayQueueLastChanges: " + lastChangeString);
            String reg = "\\s*<(CurretPlayListName|LoopMpde|LoopMode|CurrentIndex)\\s+val=\"(.*)\"/>";
            Pattern r0 = Pattern.compile(reg);

            Matcher m0 = r0.matcher(lastChangeString);

            HashMap m = new HashMap();
            while (m0.find()) {
                String key = m0.group(1);
                String value = m0.group(2);
                m.put(key, value);
            }
            m.putAll(getTidalLogInfoChanged(lastChangeString));
            return m;
        }
    }

    /**
     * 获取tidal登录信息状态变更通知.
     */
    private static Map<String, String> getTidalLogInfoChanged(String lastChanged) {
        // Newlines are removed, then \r\n is inserted wherever one tag's > directly meets the next
        // <, so . in the pattern cannot run past one tag into the next.
        lastChanged = lastChanged.replaceAll("\n", "");
        lastChanged = lastChanged.replaceAll("><", ">\r\n<");
        Map<String, String> m = new HashMap();
        Pattern r0 = Pattern.compile("\\s*<(online|userinfo|info)\\s+val=\"(.*)\"/>");

        Matcher m0 = r0.matcher(lastChanged);

        while (m0.find()) {
            String key = m0.group(1);
            String value = m0.group(2);
            m.put(key, value);
        }
        return m;
    }

    /**
     * Returns null for a null subscription or one without a LastChange value. A
     * CurrentTrackMetaData element is rewritten as a self-closing tag: for <CurrentTrackMetaData
     * val="x"> followed by the next <, the text up to the last "> is kept and "/> is appended,
     * giving <CurrentTrackMetaData val="x"/>. If no "> lies before the next <, the string is left
     * unchanged.
     */
    private static String getLastChanges(GENASubscription lastChangeSub) {
        if (lastChangeSub == null) {
            return null;
        } else {

            Map<String, StateVariableValue> values = lastChangeSub.getCurrentValues();
            if (values.containsKey("LastChange")) {
                final StateVariableValue lastChange = (StateVariableValue) values.get("LastChange");
                String lastChangeString = lastChange.getValue().toString();
                if (lastChangeString.contains("<CurrentTrackMetaData")) {
                    String START_TOKEN = "<CurrentTrackMetaData val=\"";
                    int start = lastChangeString.indexOf(START_TOKEN);
                    if (start >= 0) {
                        StringBuffer buffer = new StringBuffer();
                        buffer.append(lastChangeString.substring(0, start));

                        // end is the next < after the start of the opening tag; when there is
                        // none, the rewrite is skipped.
                        int end = lastChangeString.indexOf("<", start + 1);
                        String s = "";
                        if (end > 0) {
                            s = lastChangeString.substring(start, end);

                            String END_TOKEN = "\">";
                            int end2 = s.lastIndexOf(END_TOKEN);
                            if (end2 >= 0) {
                                s = s.substring(0, end2);
                                buffer.append(s);
                                buffer.append("\"/>");// add this token for parse string
                                buffer.append(lastChangeString.substring(end));
                                lastChangeString = buffer.toString();
                            }
                        }
                    }
                }
                // Each self-closing element goes on its own line so that the callers' greedy regex
                // groups stop at the end of one element.
                return lastChangeString.replaceAll("/><", "/>\r\n<");
            }
        }
        return null;
    }
}

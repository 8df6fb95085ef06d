package org.teleal.cling.support.playqueue.callback.actionqueue;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;

public class BrowseActionQueueController {
	static final String ListRootStart = "<ListRoot>";
	static final String ListRootEnd = "</ListRoot>";
	static final String ListRoot = "ListRoot";

	public static BrowseActionQueueItem convert2ActionQueueItem(String xmlData) {
		BrowseActionQueueItem item = new BrowseActionQueueItem();
		// Greedy groups with DOTALL make group 1 run to the last </TotalQueue> before the
		// CurrentPlayList block. Groups 1 and 2 are kept, and the last match wins.
		Pattern pattern = Pattern.compile("<TotalQueue>(.*)</TotalQueue>\r?\n?<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>", Pattern.DOTALL | Pattern.MULTILINE);
		Matcher m = pattern.matcher(xmlData);
		while (m.find()) {
			item.TotalQueue = m.group(1);
			item.CurrentName = PlayQueueXmlCreator.XMLUtil.Decode(m.group(2));
		}

		// Normalize numbered list tags (<List1>, <List2>, ...) to a common root tag
		xmlData = xmlData.replaceAll("<List[0-9]+>", ListRootStart)
				.replaceAll("</List[0-9]+>", ListRootEnd);

		// With MULTILINE, the PlayListInfo tags must start and end a line. The greedy body runs to
		// the last closing tag.
		pattern = Pattern.compile("^<PlayListInfo>(.*)</PlayListInfo>$", Pattern.DOTALL | Pattern.MULTILINE);
		Matcher listM = pattern.matcher(xmlData);
		while (listM.find()) {
			String source = listM.group(1);
			String[] results = source.split(ListRootEnd);
			int len = results.length;
			// No pieces means the body is empty, so that body
			// adds no items.
			if(len<1)break;
			for(int i = 0;i<len;i++){
				if(results[i].trim().length()>0){
					String res = results[i]+ListRootEnd;
					SourceItemBase sourceItem =null;
					// Only these two sources get a handler. Any other chunk leaves sourceItem null
					// and is not added.
					if(res.contains("<Source>iHeartRadio</Source>")){
						sourceItem = new IHeartQueueHandler(res).parse();
					}else if(res.contains("<Source>SPOTIFY</Source>")){
						sourceItem = new SpotifyQueueHandler(res).parse();
					}
					if(sourceItem!=null){
						Pattern nameP = Pattern.compile("<Name>(.*)</Name>", Pattern.DOTALL | Pattern.MULTILINE) ;
						Matcher nameM = nameP.matcher(res);
						try {
							while (m.find()) {
								item.TotalQueue = m.group(1);
							}
							while(nameM.find()){
								sourceItem.Name =  PlayQueueXmlCreator.XMLUtil.Decode(nameM.group(1));
							}
							// An exception while decoding the name skips only this item, not the
							// whole conversion.
							item.QueueList.add(sourceItem);
							
						} catch (Exception e) {
						}
					}

				}
			}
		}

		
		return item;
	}

}

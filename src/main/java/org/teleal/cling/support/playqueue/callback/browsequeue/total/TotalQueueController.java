/*
 * Pulls the list count and the current play list name out of a TotalQueue answer with regular
 * expressions, then parses each list inside PlayListInfo into its own SourceItemBase.
 */
package org.teleal.cling.support.playqueue.callback.browsequeue.total;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.PlayQueueXmlCreator;
import org.teleal.cling.support.playqueue.callback.browsequeue.SimpleTotalQueueParseHandler;

/**
 * Splits a TotalQueue browse answer into one SourceItemBase per list.
 */
public class TotalQueueController {

	final static String ListRootStart = "<ListRoot>";
	final static String ListRootEnd = "</ListRoot>";

	public static TotalQueueItem convert2TotalQueueItem(String content) {
		TotalQueueItem totalQueue = new TotalQueueItem();

		// Only the first TotalQueue element counts; without one the field stays "".
		Matcher matcher = Pattern.compile("<TotalQueue>(.*?)</TotalQueue>", Pattern.DOTALL).matcher(content);
		if (matcher.find()) {
			totalQueue.TotalQueue = matcher.group(1).trim();
		}
		matcher = Pattern.compile("<CurrentPlayList>\\s*<Name>(.*?)</Name>\\s*</CurrentPlayList>", Pattern.DOTALL).matcher(content);
		if (matcher.find()) {
			totalQueue.CurrentName = PlayQueueXmlCreator.XMLUtil.Decode(matcher.group(1));
		}

		// Numbered tags such as <List3> are renamed so every entry ends on one fixed closing tag.
		content = content.replaceAll("<List[0-9]+>", ListRootStart).replaceAll("</List[0-9]+>", ListRootEnd);

		// Greedy, so it spans from the first to the last PlayListInfo tag; without one the result
		// has no lists.
		matcher = Pattern.compile("<PlayListInfo>(.*)</PlayListInfo>", Pattern.DOTALL).matcher(content);
		if (!matcher.find()) {
			return totalQueue;
		}
		// Each piece keeps its start tag: "<ListRoot>A</ListRoot><ListRoot>B</ListRoot>" gives
		// "<ListRoot>A" and "<ListRoot>B".
		for (String list : matcher.group(1).split(ListRootEnd)) {
			int start = list.indexOf(ListRootStart);
			if (start < 0) {
				continue;
			}
			// Drops any text before the start tag and puts the closing tag back; a piece that
			// cannot be parsed returns null and is skipped.
			SourceItemBase item = new SimpleTotalQueueParseHandler(list.substring(start) + ListRootEnd).parse();
			if (item != null) {
				item.Name = PlayQueueXmlCreator.XMLUtil.Decode(item.Name);
				totalQueue.QueueList.add(item);
			}
		}
		return totalQueue;
	}
}

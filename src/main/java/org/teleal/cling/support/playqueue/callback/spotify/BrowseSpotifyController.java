/*
 * Turns a Spotify browse reply into a BrowseSpotifyItem of parsed sources. The reply's numbered
 * list elements are renamed to one ListRoot tag, and the SpotifyList body is split at each closing
 * tag. Each piece goes to SpotifyHandler, and every non-null result is tagged with the SPOTIFY
 * source type. The CurrentName and TotalQueue fields of the result stay empty.
 */
package org.teleal.cling.support.playqueue.callback.spotify;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.teleal.cling.support.playqueue.callback.SpotifyHandler;
import org.teleal.cling.support.playqueue.callback.browsequeue.total.SourceItemBase;
import org.teleal.cling.support.playqueue.callback.xml.IPlayQueueType;

public class BrowseSpotifyController {



	final static String ListRoot = "ListRoot";

	/**
	 * Common tag that every numbered list element is renamed to, so the body can be split on a
	 * single fixed string.
	 */
	final static String ListRootStart = "<" + ListRoot + ">";
	final static String ListRootEnd = "</" + ListRoot + ">";

	public static BrowseSpotifyItem convert2TotalQueueItem(String content) {
		BrowseSpotifyItem totalQueue = new BrowseSpotifyItem();

		Pattern fields = Pattern.compile("<CurrentPlayList>\r?\n?<Name>(.*)</Name>\r?\n?</CurrentPlayList>",
				Pattern.DOTALL | Pattern.MULTILINE);
		Matcher matcher = fields.matcher(content);

		// Example: "<List1>a</List1><List2>b</List2>" becomes
		// "<ListRoot>a</ListRoot><ListRoot>b</ListRoot>".
		content = content.replaceAll("<List[0-9]+>", ListRootStart);

		content = content.replaceAll("</List[0-9]+>", ListRootEnd);

		// With MULTILINE, ^ and $ match at line boundaries, and DOTALL plus the greedy group lets
		// the match span from the first opening tag to the last closing tag.
		fields = Pattern.compile("^<SpotifyList>(.*)</SpotifyList>$", Pattern.DOTALL | Pattern.MULTILINE);
		matcher = fields.matcher(content);
		while (matcher.find()) {
			String s = matcher.group(1);
			// A limit of -1 keeps trailing empty pieces.
			// "<SpotifyInfo>i</SpotifyInfo><ListRoot>a</ListRoot><ListRoot>b</ListRoot>" splits
			// into "<SpotifyInfo>i</SpotifyInfo><ListRoot>a", "<ListRoot>b" and "".
			String[] lists = s.split(ListRootEnd, -1);
			int nSize = lists.length;
			// Fewer than two pieces means no closing list tag was found, so there is nothing to
			// parse.
			if (nSize < 2)
				break;

			for (int i = 0; i < lists.length; i++) {
				if (lists[i].trim().length() <= 0)
					continue;
				// Splitting removed the closing tag, so it is put back to give SpotifyHandler a
				// complete element.
				lists[i] += ListRootEnd;

				// drop the SpotifyInfo header that precedes the first list item
				try {
					// If nothing follows the info header, index 1 does not exist, and the
					// exception leaves the piece unchanged.
					if (lists[i].contains("</SpotifyInfo>"))
						lists[i] = lists[i].split("</SpotifyInfo>")[1];
				} catch (Exception e) {
				}

				// A null result means the piece did not yield a source, and it is skipped.
				SourceItemBase source = new SpotifyHandler(lists[i]).parse();
				if (source != null) {
					source.Source = IPlayQueueType.ExtSpotify;
					totalQueue.QueueList.add(source);
				}

			}
		}
		return totalQueue;
	}
}

/*
 * Mutable record for one play list in the device's total queue. The SAX handler in XmlTotalQueue
 * creates one per list element, fills Name, Source, SearchUrl, Quality, UpdateTime, LastPlayIndex
 * and TrackNumber, then stores it in PlayQueueItem.infoMap keyed by Name. The remaining fields
 * keep their initial values unless other code sets them.
 */
package org.teleal.cling.support.playqueue.callback.model;

/**
 * 列表数据item
 * 
 * 
 */
public class ListInfoItem {

	/** 歌单名 */
	public String Name = "";

	/** 源(列表类型) */
	public String Source = "";

	/** 源URL */
	public String SearchUrl = "";

	/** 播放音质 */
	public String requestQuality = "";

	/** 源类型 */
	public String originSource = "";

	/** 专辑图判断 */
	public String PicUrl = "";

	/** 音质 */
	public int Quality = 0;

	/** 创建/更新列表时间 */
	public long UpdateTime = 0;

	/** 播放索引 */
	public int LastPlayIndex = 1;

	/** 歌曲数量 */
	public int TrackNumber = 0;

	/** 组下列表名 */
	public String GroupName = "";

	/** 删除队列名称 */
	private String strDelQueueName = "";

	/** qingting 当前歌曲列表的页数 */
	public int currPage = 0;

	/** qingting 当前歌曲总页数 */
	public int totalPage = 0;

	/** qingting 歌曲列表ID */
	public String StationId = "";
	
	/** 记录返回key所属用户 */
	public String loginUserName = "";
	
	/** 判断是否为自定义列表 */
	public boolean iscustom;
	
	/**
	 * Fields keep their declared defaults: strings empty, counts 0, LastPlayIndex 1, iscustom
	 * false.
	 */
	public ListInfoItem() {
	};

	public ListInfoItem(String name, String source, String url) {
		super();
		this.Name = name;
		this.Source = source;
		this.SearchUrl = url;
	}

	public ListInfoItem(String name, String source) {
		super();
		this.Name = name;
		this.Source = source;
	}

	@Override
	public String toString() {
		// Prints only the fields the total-queue parser fills; the delete-queue name, paging,
		// station, user and custom fields are left out.
		return "ListInfoItem [Name=" + Name + ", Source=" + Source + ", SearchUrl=" + SearchUrl + ", Quality="
				+ Quality + ", UpdateTime=" + UpdateTime + ", LastPlayIndex=" + LastPlayIndex + ", TrackNumber="
				+ TrackNumber + ", GroupName=" + GroupName + "]";
	}

	public String getDelQueueName() {
		return strDelQueueName;
	}

	public void setDelQueueName(String strName) {
		this.strDelQueueName = strName;
	}

	/**
	 * Stores both page values as given, with no range check, so currPage may exceed totalPage.
	 */
	public void setPages(int currPage, int totalPage) {
		this.currPage = currPage;
		this.totalPage = totalPage;
	}
}

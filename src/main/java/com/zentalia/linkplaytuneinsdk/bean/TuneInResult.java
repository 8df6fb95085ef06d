/*
 * Turns a browse response into display sections, each an LPPlayMusicList with a header and rows.
 * getLPMusicLists chooses one of three shapes: a single root Item, a list where some entry has
 * children (one section per entry), or a flat list (one section headed by its first entry). Each
 * header comes from convertMusicHeader, which also reads the shared Header and Paging fields, and
 * each row comes from convertMusicItem. canShow drops sections laid out as Carousel or
 * HeaderlessCard. Every field is filled through setters, so they must all be set before
 * getLPMusicLists runs.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import android.text.TextUtils;

import com.zentalia.linkplaytuneinsdk.LPMSTuneInManager;
import com.zentalia.linkplaytuneinsdk.utils.TuneInUrlUtils;
import com.zentalia.lpmdpkit.bean.LPPlayMusicList;

import java.util.ArrayList;
import java.util.List;

public class TuneInResult {


    /**
     * Builds a new list on every call and stores nothing back into the fields. The result is empty
     * when Item and Items are both null, or when canShow rejects every header.
     */
    public List<LPPlayMusicList> getLPMusicLists() {
        List<LPPlayMusicList> musicList = new ArrayList<>();

        // Item is checked first, so if both Item and Items are set, Items is ignored.
        if(this.Item != null){//root
            TuneInHeader header = convertMusicHeader(this.Item, false);
            if(canShow(header)) {
                LPPlayMusicList lpMusicList = new LPPlayMusicList();
                lpMusicList.setAccount(LPMSTuneInManager.getInstance().getAccount());
                lpMusicList.setHeader(header);
                List<TuneInPlayItem> playItemList = new ArrayList<>();
                // A root with no children, or an empty child list, becomes a one-row section whose
                // row is the root itself.
                if (this.Item.getChildren() == null || this.Item.getChildren().isEmpty()) {
                    TuneInPlayItem playItem = convertMusicItem(this.Item);
                    playItemList.add(playItem);
                } else {
                    for (TuneInItemBean tChild : this.Item.getChildren()) {
                        TuneInPlayItem playItem = convertMusicItem(tChild);
                        playItemList.add(playItem);
                    }
                }
                lpMusicList.setList(playItemList);
                musicList.add(lpMusicList);
            }
        }else if(this.Items != null){//category
            // The scan stops at the first entry with a non-empty child list. One such entry
            // switches the whole list to mixed handling. For example, Items = [A with no children,
            // B with two children] gives two sections: A as a single row and B with two rows, if
            // both pass canShow.
            boolean mixedView = false;
            for(TuneInItemBean tItemBean: this.Items){
                if(tItemBean.getChildren() != null && !tItemBean.getChildren().isEmpty()){
                    mixedView = true;
                    break;
                }
            }
            if(mixedView){//mix
                for(TuneInItemBean tItemBean: this.Items){
                    // Passing true marks each section as part of a mixed view. convertMusicHeader
                    // can still clear that flag for Browse root lists or Prompt layouts.
                    TuneInHeader header = convertMusicHeader(tItemBean, true);
                    if(canShow(header)) {
                        LPPlayMusicList lpMusicList = new LPPlayMusicList();
                        lpMusicList.setAccount(LPMSTuneInManager.getInstance().getAccount());
                        lpMusicList.setHeader(header);

                        List<TuneInPlayItem> playItemList = new ArrayList<>();
                        // In a mixed view, an entry without children is not merged with its
                        // neighbours. It becomes its own one-row section.
                        if(tItemBean.getChildren() == null || tItemBean.getChildren().isEmpty()){
                            TuneInPlayItem playItem = convertMusicItem(tItemBean);
                            playItemList.add(playItem);
                        }else{
                            for(TuneInItemBean tChild : tItemBean.getChildren()){
                                TuneInPlayItem playItem = convertMusicItem(tChild);
                                playItemList.add(playItem);
                            }
                        }
                        lpMusicList.setList(playItemList);
                        musicList.add(lpMusicList);
                    }
                }
            }else{//one item
                TuneInItemBean headItem = null;
                // When Items is empty, a blank bean stands in as the header source, so the title
                // and id come out null. A null layout passes canShow, so empty Items still yields
                // one section with an empty row list.
                if(this.Items.isEmpty() || this.Items.get(0) == null){
                    headItem = new TuneInItemBean();
                }else{
                    headItem = this.Items.get(0);
                }
                TuneInHeader header = convertMusicHeader(headItem, false);
                if(canShow(header)) {
                    LPPlayMusicList lpMusicList = new LPPlayMusicList();
                    lpMusicList.setAccount(LPMSTuneInManager.getInstance().getAccount());
                    lpMusicList.setHeader(header);
                    List<TuneInPlayItem> playItemList = new ArrayList<>();
                    // All entries become rows, including the first. So the entry that supplied the
                    // header is also the first row.
                    for(TuneInItemBean tItemBean: this.Items){
                        TuneInPlayItem playItem = convertMusicItem(tItemBean);
                        playItemList.add(playItem);
                    }
                    lpMusicList.setList(playItemList);
                    musicList.add(lpMusicList);
                }
            }
        }

        return musicList;
    }

    /**
     * Rejects only the two named layouts, ignoring case. equalsIgnoreCase returns false for a null
     * layout, so a header with no layout is shown.
     */
    private boolean canShow(TuneInHeader header){
        return !"Carousel".equalsIgnoreCase(header.getLayout()) && !"HeaderlessCard".equalsIgnoreCase(header.getLayout());
    }

    /**
     * Fills the header in a fixed order, and later steps deliberately override earlier ones.
     * Pivots override container navigation. The first child's layout and type override the
     * container's layout and head type. Reordering these steps changes which value wins.
     */
    private TuneInHeader convertMusicHeader(TuneInItemBean dataBean, boolean mixedView){
        TuneInHeader header = new TuneInHeader();
        // These two tags are constant and are set the same way on every header this class builds.
        header.setMediaSource("newTuneIn");
        header.setMediaType("RADIO-NETWORK");
        header.setHeadId(dataBean.getGuideId());
        // Paging belongs to the whole response, not to dataBean. In a mixed view, every section
        // therefore gets the same total, page size and next link. For example, TotalItemCount 25
        // becomes the string "25".
        if(this.Paging != null){
            header.setTotalTracks(String.valueOf(this.Paging.getTotalItemCount()));
            header.setNext(this.Paging.getNext());
            header.setPerPage(this.Paging.getItemCount());
        }
        header.setHeadTitle(dataBean.getTitle());
        if(dataBean.getPresentation() != null){
            header.setLayout(dataBean.getPresentation().getLayout());
        }
        // Only ContainerNavigation sets hideFooterMore. A Pivots.More link replaces the URL and
        // title but leaves that flag as it was.
        if(dataBean.getContainerNavigation() != null){
            header.setContainerNavigationTitle(dataBean.getContainerNavigation().getTitle());
            header.setContainerNavigationUrl(dataBean.getContainerNavigation().getUrl());
            header.setHideFooterMore(true);
        }
        if(dataBean.getPivots() != null){
            if(dataBean.getPivots().getContents() != null){
                header.setPivotsContentsUrl(dataBean.getPivots().getContents().getUrl());
            }
            // This runs after the ContainerNavigation block, so when both exist, the More link's
            // URL and display name are the ones kept.
            if(dataBean.getPivots().getMore() != null){
                header.setContainerNavigationUrl(dataBean.getPivots().getMore().getUrl());
                header.setContainerNavigationTitle(dataBean.getPivots().getMore().getDisplayName());
            }
        }
        header.setMixedView(mixedView);
        // Clears the mixed flag only when all three match: the response header is titled Browse,
        // this item's layout is HeaderlessList, and its container type is Root.
        if(this.Header != null && "Browse".equalsIgnoreCase(this.Header.getTitle()) &&
                "HeaderlessList".equalsIgnoreCase(header.getLayout()) &&
                "Root".equalsIgnoreCase(dataBean.getContainerType())){
            header.setMixedView(false);
        }
        // This head type comes from the container type. It is provisional, because the first-child
        // check below replaces it whenever a non-null first child exists.
        if("Artists".equalsIgnoreCase(dataBean.getContainerType())){
            header.setHeadType(3);//歌手模式
        }else if("Stations".equalsIgnoreCase(dataBean.getContainerType())){
            header.setHeadType(4);//电台模式
        }else{
            // The shows and episodes flags are set only on this branch. The first-child override
            // below never resets them, so they can survive a head type of 3 or 4 chosen from the
            // child.
            header.setShows("Programs".equalsIgnoreCase(dataBean.getContainerType()));
            header.setEpisodes("Topics".equalsIgnoreCase(dataBean.getContainerType()));
            header.setHeadType(6);//标准模式
        }

        // Every rule in this block looks only at the first child. Later children never affect the
        // header.
        if(dataBean.getChildren() != null && !dataBean.getChildren().isEmpty() && dataBean.getChildren().get(0) != null){

            if(dataBean.getChildren().get(0).getPresentation() != null){
                String childLayout = dataBean.getChildren().get(0).getPresentation().getLayout();
                // Evaluated before the override at the next step, so the Gallery test uses the
                // container's own layout, not the child's.
                header.setBrickLayout("Gallery".equalsIgnoreCase(header.getLayout()) && "BrickTile".equalsIgnoreCase(childLayout));
                // the first child's OnDemandTile / Prompt layout overrides the header layout
                if("OnDemandTile".equalsIgnoreCase(childLayout) || "Prompt".equalsIgnoreCase(childLayout)){
                    header.setLayout(childLayout);
                    // A Prompt child also supplies the title when the container has none. It also
                    // forces mixedView false, overriding the value chosen above.
                    if("Prompt".equalsIgnoreCase(childLayout)){
                        if(TextUtils.isEmpty(header.getHeadTitle())){
                            header.setHeadTitle(dataBean.getChildren().get(0).getTitle());
                        }
                        header.setMixedView(false);
                    }
                }
            }
            // Replaces the container-based head type. For example, container type "Stations" with
            // first child type "Artist" ends as 3. Any other child type, or a null one, gives 6.
            if("Artist".equalsIgnoreCase(dataBean.getChildren().get(0).getType())){
                header.setHeadType(3);//歌手模式
            }else if("Station".equalsIgnoreCase(dataBean.getChildren().get(0).getType())){
                header.setHeadType(4);//电台模式
            }else{
                header.setHeadType(6);//标准模式
            }
        }
        return header;
    }

    /**
     * Maps one item to a row. Lookups through chains of nullable beans are wrapped in try blocks.
     * A missing link then leaves that row field unset instead of aborting the whole conversion.
     */
    private TuneInPlayItem convertMusicItem(TuneInItemBean tuneInItem){
        TuneInPlayItem item = new TuneInPlayItem();
        item.setTrackId(tuneInItem.getGuideId());
        item.setTrackName(tuneInItem.getTitle());
        item.setTrackImage(tuneInItem.getImage());
        item.setSubTitle(tuneInItem.getSubtitle());
        // An empty or null title falls back to the subtitle as the row name.
        if(TextUtils.isEmpty(item.getTrackName())){
            item.setTrackName(tuneInItem.getSubtitle());
        }
        item.setDescription(tuneInItem.getDescription());
        item.setActions(tuneInItem.getActions());
        try{
            // Any missing link in the behaviors chain throws and is swallowed, leaving the action
            // name unset. This must run before the stream check below, which reads the action
            // name.
            item.setActionName(tuneInItem.getBehaviors().getDefault().getActionName());
        }catch (Exception e){
        }
        if(tuneInItem.getActions() != null && tuneInItem.getActions().getPlay() != null){
            TuneInItemBean.ActionsBean.PlayBean playBean = tuneInItem.getActions().getPlay();
            // Without a stream, the track URL is built from the play action's guide id and the
            // common query from TuneInUrlUtils.getCommonUrl(false). With a stream, that URL is
            // used as is. It is marked custom only when the default action name equals Play,
            // ignoring case.
            if(TextUtils.isEmpty(playBean.getStream())){
                String trackUrl = String.format("https://api.radiotime.com/profiles/%s/media", playBean.getGuideId()) + "?" + TuneInUrlUtils.getCommonUrl(false);
                item.setTrackUrl(trackUrl);
            }else{
                item.setCustomUrl("Play".equalsIgnoreCase(item.getActionName()));
                item.setTrackUrl(playBean.getStream());
            }
        }
        try{
            // When a brick image exists, it replaces the plain image set earlier. Otherwise the
            // exception is swallowed and the plain image stays.
            item.setTrackImage(tuneInItem.getProperties().getBrickImage().getImageUrl());
        }catch (Exception e){
        }
        try{
            item.setLocationName(tuneInItem.getProperties().getLocation().getDisplayName());
        }catch (Exception e){
        }
        return item;
    }

    /**
     * Read only by the Browse title check in convertMusicHeader.
     */
    private HeaderBean Header;

    private MetadataBean Metadata;

    /**
     * Shared by every header built from this response. When it is null, the headers carry no
     * paging values.
     */
    private PagingBean Paging;

    private PresentationBean Presentation;

    /**
     * A single root item. When it is non-null, getLPMusicLists takes this path and ignores Items.
     */
    private TuneInItemBean Item;
    /**
     * A list of entries, used only when Item is null. Whether any entry has children decides
     * between mixed and flat sections.
     */
    private List<TuneInItemBean> Items;

    public HeaderBean getHeader() {
        return Header;
    }

    public MetadataBean getMetadata() {
        return Metadata;
    }

    public PagingBean getPaging() {
        return Paging;
    }

    public PresentationBean getPresentation() {
        return Presentation;
    }

    public TuneInItemBean getItem() {
        return Item;
    }

    public List<TuneInItemBean> getItems() {
        return Items;
    }

    public void setHeader(HeaderBean Header) {
        this.Header = Header;
    }

    public void setMetadata(MetadataBean Metadata) {
        this.Metadata = Metadata;
    }

    public void setPaging(PagingBean Paging) {
        this.Paging = Paging;
    }

    public void setPresentation(PresentationBean Presentation) {
        this.Presentation = Presentation;
    }

    public void setItem(TuneInItemBean Item) {
        this.Item = Item;
    }

    public void setItems(List<TuneInItemBean> items) {
        Items = items;
    }

    /**
     * Its title is compared to Browse, ignoring case, when deciding whether a HeaderlessList root
     * keeps its mixed view.
     */
    public static class HeaderBean {
        private String Title;

        public String getTitle() {
            return Title;
        }

        public void setTitle(String Title) {
            this.Title = Title;
        }
    }

    public static class MetadataBean {
        private StylesBean Styles;

        public StylesBean getStyles() {
            return Styles;
        }

        public void setStyles(StylesBean Styles) {
            this.Styles = Styles;
        }

        public static class StylesBean {

            private ExtendedLandscapeCarouselContainerBean ExtendedLandscapeCarouselContainer;
            private ExtendedLandscapeCarouselItemBean ExtendedLandscapeCarouselItem;
            private GalleryCircleItemsBean GalleryCircleItems;
            private GalleryLeftAlignedItemTextBean GalleryLeftAlignedItemText;
            private GalleryMiniItemBean GalleryMiniItem;
            private GalleryMiniItemContainerBean GalleryMiniItemContainer;
            private LeftAlignedTextContainerBean LeftAlignedTextContainer;

            public ExtendedLandscapeCarouselContainerBean getExtendedLandscapeCarouselContainer() {
                return ExtendedLandscapeCarouselContainer;
            }

            public ExtendedLandscapeCarouselItemBean getExtendedLandscapeCarouselItem() {
                return ExtendedLandscapeCarouselItem;
            }

            public GalleryCircleItemsBean getGalleryCircleItems() {
                return GalleryCircleItems;
            }

            public GalleryLeftAlignedItemTextBean getGalleryLeftAlignedItemText() {
                return GalleryLeftAlignedItemText;
            }

            public GalleryMiniItemBean getGalleryMiniItem() {
                return GalleryMiniItem;
            }

            public GalleryMiniItemContainerBean getGalleryMiniItemContainer() {
                return GalleryMiniItemContainer;
            }

            public LeftAlignedTextContainerBean getLeftAlignedTextContainer() {
                return LeftAlignedTextContainer;
            }

            public void setExtendedLandscapeCarouselContainer(ExtendedLandscapeCarouselContainerBean ExtendedLandscapeCarouselContainer) {
                this.ExtendedLandscapeCarouselContainer = ExtendedLandscapeCarouselContainer;
            }

            public void setExtendedLandscapeCarouselItem(ExtendedLandscapeCarouselItemBean ExtendedLandscapeCarouselItem) {
                this.ExtendedLandscapeCarouselItem = ExtendedLandscapeCarouselItem;
            }

            public void setGalleryCircleItems(GalleryCircleItemsBean GalleryCircleItems) {
                this.GalleryCircleItems = GalleryCircleItems;
            }

            public void setGalleryLeftAlignedItemText(GalleryLeftAlignedItemTextBean GalleryLeftAlignedItemText) {
                this.GalleryLeftAlignedItemText = GalleryLeftAlignedItemText;
            }

            public void setGalleryMiniItem(GalleryMiniItemBean GalleryMiniItem) {
                this.GalleryMiniItem = GalleryMiniItem;
            }

            public void setGalleryMiniItemContainer(GalleryMiniItemContainerBean GalleryMiniItemContainer) {
                this.GalleryMiniItemContainer = GalleryMiniItemContainer;
            }

            public void setLeftAlignedTextContainer(LeftAlignedTextContainerBean LeftAlignedTextContainer) {
                this.LeftAlignedTextContainer = LeftAlignedTextContainer;
            }

            public static class ExtendedLandscapeCarouselContainerBean {

                private String TitleMaxLineCount;

                public String getTitleMaxLineCount() {
                    return TitleMaxLineCount;
                }

                public void setTitleMaxLineCount(String TitleMaxLineCount) {
                    this.TitleMaxLineCount = TitleMaxLineCount;
                }
            }

            public static class ExtendedLandscapeCarouselItemBean {

                private String TitleMaxLineCount;

                public String getTitleMaxLineCount() {
                    return TitleMaxLineCount;
                }

                public void setTitleMaxLineCount(String TitleMaxLineCount) {
                    this.TitleMaxLineCount = TitleMaxLineCount;
                }
            }

            public static class GalleryCircleItemsBean {

                private String TileShape;

                public String getTileShape() {
                    return TileShape;
                }

                public void setTileShape(String TileShape) {
                    this.TileShape = TileShape;
                }
            }

            public static class GalleryLeftAlignedItemTextBean {

                private String TileTitleAlignment;

                public String getTileTitleAlignment() {
                    return TileTitleAlignment;
                }

                public void setTileTitleAlignment(String TileTitleAlignment) {
                    this.TileTitleAlignment = TileTitleAlignment;
                }
            }

            public static class GalleryMiniItemBean {

                private String TileSize;

                public String getTileSize() {
                    return TileSize;
                }

                public void setTileSize(String TileSize) {
                    this.TileSize = TileSize;
                }
            }

            public static class GalleryMiniItemContainerBean {

                private String TileSize;

                public String getTileSize() {
                    return TileSize;
                }

                public void setTileSize(String TileSize) {
                    this.TileSize = TileSize;
                }
            }

            public static class LeftAlignedTextContainerBean {

                private String TileTitleAlignment;

                public String getTileTitleAlignment() {
                    return TileTitleAlignment;
                }

                public void setTileTitleAlignment(String TileTitleAlignment) {
                    this.TileTitleAlignment = TileTitleAlignment;
                }
            }
        }
    }

    /**
     * Counts and the next link for the response page. Both counts are ints, so they read as 0 if
     * never set.
     */
    public static class PagingBean {
        private int TotalItemCount;
        private int ItemCount;
        /**
         * Copied unchanged into each header's next value. This class never parses or follows it.
         */
        private String Next;

        public int getTotalItemCount() {
            return TotalItemCount;
        }

        public int getItemCount() {
            return ItemCount;
        }

        public String getNext() {
            return Next;
        }

        public void setTotalItemCount(int TotalItemCount) {
            this.TotalItemCount = TotalItemCount;
        }

        public void setItemCount(int ItemCount) {
            this.ItemCount = ItemCount;
        }

        public void setNext(String Next) {
            this.Next = Next;
        }
    }



}

/*
 * Models one entry of a browse-or-play listing as a tree of mutable data holders. A TuneInItemBean
 * carries display text, visibility flags, a type string, an index and a list of child
 * TuneInItemBean entries. Nested holders group the actions the entry offers (play, browse, share,
 * follow and others), its pivot links, container navigation, properties, context and default
 * behavior. No method here computes, validates or copies anything: each getter returns the stored
 * reference or primitive, and each setter overwrites it. Unset object fields therefore read as
 * null, booleans as false and numbers as 0. TuneInPlayItem takes an ActionsBean from this tree
 * through its own setter and inspects its follow action.
 */
package com.zentalia.linkplaytuneinsdk.bean;

import java.util.List;

/**
 * Accessor names come from capitalized field names, so getters and setters differ in case from the
 * fields they touch, and a few flags drop their Is prefix in the accessor. Because nothing is
 * copied, two holders that were given the same nested object share it, and a change through one is
 * seen by the other.
 */
public class TuneInItemBean {

    /**
     * The three visibility flags start false, so an entry whose flags were never set reports
     * title, subtitle and description as hidden. Their accessors are named isIsTitleVisible and so
     * on because the field names already begin with Is.
     */
    private boolean IsTitleVisible;
    private boolean IsSubtitleVisible;
    private boolean IsDescriptionVisible;
    /**
     * ContainerType and Type are free-form strings; no code here checks them against a fixed set,
     * so any value, including null, is stored as given.
     */
    private String ContainerType;
    /**
     * This GuideId is separate from the GuideId fields inside PlayBean, BrowseBean and FollowBean,
     * and nothing here keeps them equal.
     */
    private String GuideId;
    private String Title;
    private String AccessibilityTitle;
    private String Subtitle;
    private String Description;
    private String Image;
    /**
     * Actions, Pivots, ContainerNavigation, Properties, Presentation and Context stay null until
     * set, so a reader must null-check each before going one level deeper.
     */
    private ActionsBean Actions;
    private PivotsBean Pivots;
    private ContainerNavigationBean ContainerNavigation;
    private PropertiesBean Properties;
    private PresentationBean Presentation;
    /**
     * This Context is the outer TuneInItemBean.ContextBean with a Token, not the ContextBean
     * nested in ContainerNavigationBean, which holds an ItemToken.
     */
    private ContextBean Context;
    private String Type;
    /**
     * Index is an int that defaults to 0, so an entry never given an index reads the same as one
     * at position 0.
     */
    private int Index;
    /**
     * Children makes the structure recursive; null means the list was never set, which differs
     * from an empty list, so any walk over the tree needs a null guard at each level.
     */
    private List<TuneInItemBean> Children;

    public String getAccessibilityTitle() {
        return AccessibilityTitle;
    }

    public ActionsBean getActions() {
        return Actions;
    }

    /**
     * Reads the Behaviors field, which is declared after the nested classes but is an ordinary
     * instance field like the others and starts null.
     */
    public BehaviorsBean getBehaviors() {
        return Behaviors;
    }

    /**
     * Returns the stored list itself, so adding or removing elements through the result changes
     * this entry's children directly.
     */
    public List<TuneInItemBean> getChildren() {
        return Children;
    }

    public ContainerNavigationBean getContainerNavigation() {
        return ContainerNavigation;
    }

    public String getContainerType() {
        return ContainerType;
    }

    public ContextBean getContext() {
        return Context;
    }

    public String getDescription() {
        return Description;
    }

    public String getGuideId() {
        return GuideId;
    }

    public String getImage() {
        return Image;
    }

    /**
     * Returns the stored int unchanged; no bounds are applied, so a negative value set earlier
     * comes back as is.
     */
    public int getIndex() {
        return Index;
    }

    public PivotsBean getPivots() {
        return Pivots;
    }

    public PresentationBean getPresentation() {
        return Presentation;
    }

    public PropertiesBean getProperties() {
        return Properties;
    }

    public String getSubtitle() {
        return Subtitle;
    }

    public String getTitle() {
        return Title;
    }

    public String getType() {
        return Type;
    }

    /**
     * The doubled Is in the name follows from the field IsDescriptionVisible; the same pattern
     * holds for the subtitle and title getters below.
     */
    public boolean isIsDescriptionVisible() {
        return IsDescriptionVisible;
    }

    public boolean isIsSubtitleVisible() {
        return IsSubtitleVisible;
    }

    public boolean isIsTitleVisible() {
        return IsTitleVisible;
    }

    public void setAccessibilityTitle(String AccessibilityTitle) {
        this.AccessibilityTitle = AccessibilityTitle;
    }

    public void setActions(ActionsBean Actions) {
        this.Actions = Actions;
    }

    public void setBehaviors(BehaviorsBean Behaviors) {
        this.Behaviors = Behaviors;
    }

    /**
     * Keeps the caller's list reference, so later changes the caller makes to that list also
     * appear in this entry.
     */
    public void setChildren(List<TuneInItemBean> Children) {
        this.Children = Children;
    }

    /**
     * Assigns without this. because the lowercase parameter name does not shadow the capitalized
     * field.
     */
    public void setContainerNavigation(ContainerNavigationBean containerNavigation) {
        ContainerNavigation = containerNavigation;
    }

    public void setContainerType(String ContainerType) {
        this.ContainerType = ContainerType;
    }

    /**
     * Takes the outer ContextBean type; passing a ContainerNavigationBean.ContextBean here does
     * not compile because the two classes are distinct.
     */
    public void setContext(ContextBean Context) {
        this.Context = Context;
    }

    public void setDescription(String Description) {
        this.Description = Description;
    }

    public void setGuideId(String GuideId) {
        this.GuideId = GuideId;
    }

    public void setImage(String Image) {
        this.Image = Image;
    }

    /**
     * Stores any int without range checks.
     */
    public void setIndex(int Index) {
        this.Index = Index;
    }

    public void setIsDescriptionVisible(boolean IsDescriptionVisible) {
        this.IsDescriptionVisible = IsDescriptionVisible;
    }

    public void setIsSubtitleVisible(boolean IsSubtitleVisible) {
        this.IsSubtitleVisible = IsSubtitleVisible;
    }

    public void setIsTitleVisible(boolean IsTitleVisible) {
        this.IsTitleVisible = IsTitleVisible;
    }

    public void setPivots(PivotsBean Pivots) {
        this.Pivots = Pivots;
    }

    public void setPresentation(PresentationBean Presentation) {
        this.Presentation = Presentation;
    }

    public void setProperties(PropertiesBean Properties) {
        this.Properties = Properties;
    }

    public void setSubtitle(String Subtitle) {
        this.Subtitle = Subtitle;
    }

    public void setTitle(String Title) {
        this.Title = Title;
    }

    public void setType(String Type) {
        this.Type = Type;
    }

    /**
     * Groups nine optional actions, each null when that action is absent. Presence alone is
     * meaningful to callers: TuneInPlayItem.getStepType treats a non-null Follow as one of its
     * conditions for step type 1.
     */
    public static class ActionsBean {

        private PlayBean Play;
        private BrowseBean Browse;
        private ShareBean Share;
        private FollowBean Follow;
        private EditFavoriteBean EditFavorite;
        private MenuBean Menu;
        private ProfileBean Profile;
        private EmbedBean Embed;
        private NavigateBean Navigate;

        public BrowseBean getBrowse() {
            return Browse;
        }

        public EditFavoriteBean getEditFavorite() {
            return EditFavorite;
        }

        public EmbedBean getEmbed() {
            return Embed;
        }

        /**
         * A null result here makes TuneInPlayItem.getStepType skip its step type 1 branch even for
         * a Play item.
         */
        public FollowBean getFollow() {
            return Follow;
        }

        public MenuBean getMenu() {
            return Menu;
        }

        public NavigateBean getNavigate() {
            return Navigate;
        }

        public PlayBean getPlay() {
            return Play;
        }

        public ProfileBean getProfile() {
            return Profile;
        }

        public ShareBean getShare() {
            return Share;
        }

        public void setBrowse(BrowseBean Browse) {
            this.Browse = Browse;
        }

        public void setEditFavorite(EditFavoriteBean EditFavorite) {
            this.EditFavorite = EditFavorite;
        }

        public void setEmbed(EmbedBean Embed) {
            this.Embed = Embed;
        }

        public void setFollow(FollowBean Follow) {
            this.Follow = Follow;
        }

        public void setMenu(MenuBean Menu) {
            this.Menu = Menu;
        }

        public void setNavigate(NavigateBean Navigate) {
            this.Navigate = Navigate;
        }

        public void setPlay(PlayBean Play) {
            this.Play = Play;
        }

        public void setProfile(ProfileBean Profile) {
            this.Profile = Profile;
        }

        public void setShare(ShareBean Share) {
            this.Share = Share;
        }

        /**
         * Holds playback details for one entry. All flags default to false, so CanPlay reads false
         * unless it was explicitly set.
         */
        public static class PlayBean {

            private boolean CanPlay;
            /**
             * Unlike the top-level flags, IsLive's accessors are isLive and setLive, without the
             * doubled prefix.
             */
            private boolean IsLive;
            /**
             * Stream is kept as a plain string; no parsing or reachability check happens here.
             */
            private String Stream;
            private boolean ScrollableNowPlaying;
            /**
             * StartTime and PublishTime are stored as raw strings with no date parsing or format
             * check, so a malformed value passes through unchanged.
             */
            private String StartTime;
            private String PublishTime;
            private boolean CanCast;
            /**
             * Duration is a long defaulting to 0, so an unset duration cannot be told apart from a
             * zero duration.
             */
            private long Duration;
            /**
             * Independent of the enclosing entry's GuideId; the two may differ or one may be null.
             */
            private String GuideId;
            private boolean SubscriptionRequired;

            public long getDuration() {
                return Duration;
            }

            public String getGuideId() {
                return GuideId;
            }

            public String getPublishTime() {
                return PublishTime;
            }

            public String getStartTime() {
                return StartTime;
            }

            public String getStream() {
                return Stream;
            }

            public boolean isCanCast() {
                return CanCast;
            }

            public boolean isCanPlay() {
                return CanPlay;
            }

            public boolean isLive() {
                return IsLive;
            }

            public boolean isScrollableNowPlaying() {
                return ScrollableNowPlaying;
            }

            public boolean isSubscriptionRequired() {
                return SubscriptionRequired;
            }

            public void setCanCast(boolean CanCast) {
                this.CanCast = CanCast;
            }

            public void setCanPlay(boolean CanPlay) {
                this.CanPlay = CanPlay;
            }

            public void setDuration(long duration) {
                Duration = duration;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }

            /**
             * Writes IsLive; the parameter's different name lets the assignment skip this.
             */
            public void setLive(boolean live) {
                IsLive = live;
            }

            public void setPublishTime(String publishTime) {
                PublishTime = publishTime;
            }

            public void setScrollableNowPlaying(boolean ScrollableNowPlaying) {
                this.ScrollableNowPlaying = ScrollableNowPlaying;
            }

            public void setStartTime(String startTime) {
                StartTime = startTime;
            }

            public void setStream(String stream) {
                Stream = stream;
            }

            public void setSubscriptionRequired(boolean SubscriptionRequired) {
                this.SubscriptionRequired = SubscriptionRequired;
            }
        }

        /**
         * CanBrowse and Url are independent: a Url may be set while CanBrowse stays false, and
         * nothing here reconciles them.
         */
        public static class BrowseBean {

            private boolean CanBrowse;
            private String GuideId;
            private String Url;

            public String getGuideId() {
                return GuideId;
            }

            public String getUrl() {
                return Url;
            }

            public boolean isCanBrowse() {
                return CanBrowse;
            }

            public void setCanBrowse(boolean CanBrowse) {
                this.CanBrowse = CanBrowse;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * The three share flags are separate booleans; CanShare false does not clear
         * CanShareOnFacebook or CanShareOnTwitter.
         */
        public static class ShareBean {

            private String ShareText;
            private boolean CanShare;
            private boolean CanShareOnFacebook;
            private boolean CanShareOnTwitter;
            private String ShareUrl;

            public String getShareText() {
                return ShareText;
            }

            public String getShareUrl() {
                return ShareUrl;
            }

            public boolean isCanShare() {
                return CanShare;
            }

            public boolean isCanShareOnFacebook() {
                return CanShareOnFacebook;
            }

            public boolean isCanShareOnTwitter() {
                return CanShareOnTwitter;
            }

            public void setCanShare(boolean CanShare) {
                this.CanShare = CanShare;
            }

            public void setCanShareOnFacebook(boolean CanShareOnFacebook) {
                this.CanShareOnFacebook = CanShareOnFacebook;
            }

            public void setCanShareOnTwitter(boolean CanShareOnTwitter) {
                this.CanShareOnTwitter = CanShareOnTwitter;
            }

            public void setShareText(String ShareText) {
                this.ShareText = ShareText;
            }

            public void setShareUrl(String ShareUrl) {
                this.ShareUrl = ShareUrl;
            }
        }

        /**
         * Holds follow state and counts for one entry.
         */
        public static class FollowBean {

            private String FollowUrl;
            private String UnFollowUrl;
            private boolean CanFollow;
            /**
             * IsFollowing is exposed as isFollowing and setFollowing, without the doubled prefix.
             */
            private boolean IsFollowing;
            /**
             * FollowerCount is an int defaulting to 0 and is not tied to FollowText; for example,
             * a count of 12 with a null FollowText stays that way.
             */
            private int FollowerCount;
            private String GuideId;
            /**
             * This FavoriteId is stored separately from the one in EditFavoriteBean; setting one
             * does not update the other.
             */
            private String FavoriteId;
            private String FollowText;

            public String getFavoriteId() {
                return FavoriteId;
            }

            public String getFollowText() {
                return FollowText;
            }

            public String getFollowUrl() {
                return FollowUrl;
            }

            public int getFollowerCount() {
                return FollowerCount;
            }

            public String getGuideId() {
                return GuideId;
            }

            public String getUnFollowUrl() {
                return UnFollowUrl;
            }

            public boolean isCanFollow() {
                return CanFollow;
            }

            public boolean isFollowing() {
                return IsFollowing;
            }

            public void setCanFollow(boolean CanFollow) {
                this.CanFollow = CanFollow;
            }

            public void setFavoriteId(String FavoriteId) {
                this.FavoriteId = FavoriteId;
            }

            public void setFollowText(String FollowText) {
                this.FollowText = FollowText;
            }

            public void setFollowUrl(String FollowUrl) {
                this.FollowUrl = FollowUrl;
            }

            public void setFollowerCount(int FollowerCount) {
                this.FollowerCount = FollowerCount;
            }

            /**
             * Writes IsFollowing; no URL or count field changes as a side effect.
             */
            public void setFollowing(boolean following) {
                IsFollowing = following;
            }

            public void setGuideId(String GuideId) {
                this.GuideId = GuideId;
            }

            public void setUnFollowUrl(String UnFollowUrl) {
                this.UnFollowUrl = UnFollowUrl;
            }
        }

        /**
         * Wraps a single FavoriteId string, null until set.
         */
        public static class EditFavoriteBean {

            private String FavoriteId;

            public String getFavoriteId() {
                return FavoriteId;
            }

            public void setFavoriteId(String FavoriteId) {
                this.FavoriteId = FavoriteId;
            }
        }

        /**
         * Items is stored by reference and may be null; CanViewMenu is an independent flag that is
         * false by default.
         */
        public static class MenuBean {

            private boolean CanViewMenu;
            private String Title;
            private List<ItemsBean> Items;

            public List<ItemsBean> getItems() {
                return Items;
            }

            public String getTitle() {
                return Title;
            }

            public boolean isCanViewMenu() {
                return CanViewMenu;
            }

            public void setCanViewMenu(boolean CanViewMenu) {
                this.CanViewMenu = CanViewMenu;
            }

            public void setItems(List<ItemsBean> Items) {
                this.Items = Items;
            }

            public void setTitle(String Title) {
                this.Title = Title;
            }

            /**
             * Each menu item carries only an ActionKey string, stored exactly as given.
             */
            public static class ItemsBean {

                private String ActionKey;

                public String getActionKey() {
                    return ActionKey;
                }

                public void setActionKey(String ActionKey) {
                    this.ActionKey = ActionKey;
                }
            }
        }

        /**
         * Url and CanViewProfile are independent; a Url may be present while the flag stays false.
         */
        public static class ProfileBean {

            private String Url;
            private boolean CanViewProfile;

            public String getUrl() {
                return Url;
            }

            public boolean isCanViewProfile() {
                return CanViewProfile;
            }

            public void setCanViewProfile(boolean CanViewProfile) {
                this.CanViewProfile = CanViewProfile;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Three independent embed flags, all false unless set.
         */
        public static class EmbedBean {

            private boolean CanEmbed;
            private boolean CanEmbedTwitterAudioCard;
            private boolean CanEmbedTwitterPlayerCard;

            public boolean isCanEmbed() {
                return CanEmbed;
            }

            public boolean isCanEmbedTwitterAudioCard() {
                return CanEmbedTwitterAudioCard;
            }

            public boolean isCanEmbedTwitterPlayerCard() {
                return CanEmbedTwitterPlayerCard;
            }

            public void setCanEmbed(boolean CanEmbed) {
                this.CanEmbed = CanEmbed;
            }

            public void setCanEmbedTwitterAudioCard(boolean CanEmbedTwitterAudioCard) {
                this.CanEmbedTwitterAudioCard = CanEmbedTwitterAudioCard;
            }

            public void setCanEmbedTwitterPlayerCard(boolean CanEmbedTwitterPlayerCard) {
                this.CanEmbedTwitterPlayerCard = CanEmbedTwitterPlayerCard;
            }
        }

        /**
         * Destinations has an unbounded wildcard element type, so readers can treat elements only
         * as Object and must check their runtime type before casting.
         */
        public static class NavigateBean {
            private List<?> Destinations;

            public List<?> getDestinations() {
                return Destinations;
            }

            public void setDestinations(List<?> Destinations) {
                this.Destinations = Destinations;
            }
        }
    }

    /**
     * Contents and More are optional sub-holders, each null until set.
     */
    public static class PivotsBean {

        private ContentsBean Contents;
        private MoreBean More;

        public ContentsBean getContents() {
            return Contents;
        }

        public MoreBean getMore() {
            return More;
        }

        public void setContents(ContentsBean Contents) {
            this.Contents = Contents;
        }

        public void setMore(MoreBean more) {
            More = more;
        }

        /**
         * ContentsBean has exactly the same fields as MoreBean but is a separate type, so one
         * cannot be passed where the other is expected.
         */
        public static class ContentsBean {

            private boolean RequiresAuth;
            /**
             * Count and CountText are stored separately and nothing derives one from the other.
             */
            private int Count;
            private String CountText;
            private String DisplayName;
            private String Url;

            public int getCount() {
                return Count;
            }

            public String getCountText() {
                return CountText;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public String getUrl() {
                return Url;
            }

            public boolean isRequiresAuth() {
                return RequiresAuth;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public void setCountText(String CountText) {
                this.CountText = CountText;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public void setRequiresAuth(boolean RequiresAuth) {
                this.RequiresAuth = RequiresAuth;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }

        /**
         * Same shape as ContentsBean: RequiresAuth, Count, CountText, DisplayName and Url, each
         * stored without checks.
         */
        public static class MoreBean {

            private boolean RequiresAuth;
            private int Count;
            private String CountText;
            private String DisplayName;
            private String Url;

            public int getCount() {
                return Count;
            }

            public String getCountText() {
                return CountText;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public String getUrl() {
                return Url;
            }

            public boolean isRequiresAuth() {
                return RequiresAuth;
            }

            public void setCount(int Count) {
                this.Count = Count;
            }

            public void setCountText(String CountText) {
                this.CountText = CountText;
            }

            public void setDisplayName(String DisplayName) {
                this.DisplayName = DisplayName;
            }

            public void setRequiresAuth(boolean RequiresAuth) {
                this.RequiresAuth = RequiresAuth;
            }

            public void setUrl(String Url) {
                this.Url = Url;
            }
        }
    }

    /**
     * Title, Type and Url are plain strings stored as given. Context holds this class's own nested
     * ContextBean.
     */
    public static class ContainerNavigationBean {

        private String Title;
        private String Type;
        private String Url;
        /**
         * Inside this class the name ContextBean resolves to the nested class with ItemToken,
         * shadowing the outer ContextBean with Token.
         */
        private ContextBean Context;

        public ContextBean getContext() {
            return Context;
        }

        public String getTitle() {
            return Title;
        }

        public String getType() {
            return Type;
        }

        public String getUrl() {
            return Url;
        }

        public void setContext(ContextBean context) {
            Context = context;
        }

        public void setTitle(String title) {
            Title = title;
        }

        public void setType(String type) {
            Type = type;
        }

        public void setUrl(String url) {
            Url = url;
        }

        /**
         * Holds a single ItemToken; it is unrelated to the outer ContextBean.Token and has no
         * conversion to or from it.
         */
        public static class ContextBean {

            private String ItemToken;

            public String getItemToken() {
                return ItemToken;
            }

            public void setItemToken(String itemToken) {
                ItemToken = itemToken;
            }
        }
    }

    /**
     * Each property holder is null when absent, so reads need a null check per level.
     */
    public static class PropertiesBean {

        private LogoBean Logo;
        private LocationBean Location;
        private BrickImageBean BrickImage;
        private ArtistInfoBean ArtistInfo;
        /**
         * The field is a TierBean whose own getTier returns a String, so reading the tier text
         * takes getTier().getTier() with a null check in between.
         */
        private TierBean Tier;

        public ArtistInfoBean getArtistInfo() {
            return ArtistInfo;
        }

        public BrickImageBean getBrickImage() {
            return BrickImage;
        }

        public LocationBean getLocation() {
            return Location;
        }

        public LogoBean getLogo() {
            return Logo;
        }

        public TierBean getTier() {
            return Tier;
        }

        public void setArtistInfo(ArtistInfoBean ArtistInfo) {
            this.ArtistInfo = ArtistInfo;
        }

        public void setBrickImage(BrickImageBean brickImage) {
            BrickImage = brickImage;
        }

        public void setLocation(LocationBean location) {
            Location = location;
        }

        public void setLogo(LogoBean logo) {
            Logo = logo;
        }

        public void setTier(TierBean tier) {
            Tier = tier;
        }

        /**
         * IsAlbumArt is exposed through isAlbumArt and setAlbumArt, dropping the Is prefix.
         */
        public static class LogoBean {

            private boolean IsAlbumArt;

            public boolean isAlbumArt() {
                return IsAlbumArt;
            }

            public void setAlbumArt(boolean albumArt) {
                IsAlbumArt = albumArt;
            }
        }

        public static class LocationBean {

            /**
             * CountryRegionId is a long defaulting to 0, so an unset region reads as 0.
             */
            private long CountryRegionId;
            private String DisplayName;

            public long getCountryRegionId() {
                return CountryRegionId;
            }

            public String getDisplayName() {
                return DisplayName;
            }

            public void setCountryRegionId(long countryRegionId) {
                CountryRegionId = countryRegionId;
            }

            public void setDisplayName(String displayName) {
                DisplayName = displayName;
            }
        }

        /**
         * Wraps one ImageUrl string, separate from the top-level Image field.
         */
        public static class BrickImageBean {

            private String ImageUrl;
            public String getImageUrl() {
                return ImageUrl;
            }

            public void setImageUrl(String imageUrl) {
                ImageUrl = imageUrl;
            }
        }

        /**
         * Wraps one ArtistName string, null until set.
         */
        public static class ArtistInfoBean {

            private String ArtistName;

            public String getArtistName() {
                return ArtistName;
            }

            public void setArtistName(String ArtistName) {
                this.ArtistName = ArtistName;
            }
        }

        /**
         * Holds the tier text; the class and its single field share the name Tier.
         */
        public static class TierBean {

            private String Tier;

            public String getTier() {
                return Tier;
            }

            public void setTier(String tier) {
                Tier = tier;
            }
        }
    }

    /**
     * Starts null, so getBehaviors().getDefault() needs a null check before each step.
     */
    private BehaviorsBean Behaviors;

    /**
     * Default may be null, so reading ActionName takes two null checks: one on the behaviors
     * holder and one on Default.
     */
    public static class BehaviorsBean {

        private DefaultBean Default;

        public DefaultBean getDefault() {
            return Default;
        }

        public void setDefault(DefaultBean Default) {
            this.Default = Default;
        }

        /**
         * Holds a single ActionName string, stored without checking it against any set of names.
         */
        public static class DefaultBean {

            private String ActionName;

            public String getActionName() {
                return ActionName;
            }

            public void setActionName(String ActionName) {
                this.ActionName = ActionName;
            }
        }
    }

    /**
     * Holds the entry-level Token. It is distinct from ContainerNavigationBean.ContextBean, which
     * has an ItemToken instead.
     */
    public static class ContextBean {

        private String Token;

        public String getToken() {
            return Token;
        }

        public void setToken(String Token) {
            this.Token = Token;
        }
    }
}

/*
 * Builds the rows of a slide-out menu list from a list of MenuSlideItem entries and applies the
 * skin's colours and drawables to them. getView reads each item's slideGroup and hands the row to
 * one builder method per row kind: titles, search, content rows, input-source rows, separators,
 * box edges and a grid of device sources. Every builder reuses the recycled row through a holder
 * stored in the view's tag, and getViewTypeCount/getItemViewType keep recycled rows matched to
 * their kind. Clicks go out through three listener fields that are read when the click happens.
 * Input-source rows are highlighted by comparing each row's mapped mode number with the current
 * mode from MenuSlideInstaller's MenuBarConfigure.
 */
package com.galsaza.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavorio.bar.app.R;
import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.action.AppFirstTimeSessions;
import com.galsaza.action.skin.SkinUpdateAction;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.MenuSlideItem;
import com.galsaza.model.menubar.MenuBarConfigure;
import com.galsaza.model.menuslide.MenuSlideInstaller;
import com.galsaza.view.custom_view.CustomGradientDrawable;

import java.util.List;

import pw.xiaohaozi.bubbleview.BubbleView;

/**
 * Each row kind has its own view type, so a recycled convertView always comes from a row of the
 * same kind and its tag can be cast to the matching holder class.
 */
public class MenuSlideAdapter extends BaseAdapter {
    /**
     * Backing list, held by reference. A null list shows as an empty menu because getCount returns
     * 0.
     */
    List<MenuSlideItem> menuItems;
    /**
     * Context used for every LayoutInflater call and for some colour lookups in the input-source
     * rows.
     */
    Context context;
    /**
     * Receives clicks on content rows, input-source rows and the search row, with the row position
     * and its item.
     */
    onItemClickCallbackListener listener;
    /**
     * Receives the name that the device-source grid in a TYPE_PLM_CONTAINER row reports on a
     * click.
     */
    OnDeviceSourceItemClickListener deviceSourceItemClickListener;
    /**
     * Position used by wisoundInputModeUpdate to decide how a row is drawn. The value -1 matches
     * no real position, so until setCurpos is called every row takes the non-matching branch.
     */
    int curpos = -1;
    /**
     * Receives the item type when the "Manage" text in a box title row is tapped.
     */
    OnManagerClickListener onManageClickListener;

    public MenuSlideAdapter(Context c) {
        // Only the context is stored here. Items arrive later through setCurrList.
        context = c;
    }

    /**
     * Only sets the field and does not redraw anything. The new value shows on the next bind of a
     * row that reads it.
     */
    public void setCurpos(int pos) {
        this.curpos = pos;
    }

    public int getCurpos() {
        return curpos;
    }

    @Override
    public int getCount() {
        // Returning 0 for a null list means the framework never calls getView before a list has
        // been set, so getView can read the list without a null check.
        return menuItems == null ? 0 : menuItems.size();
    }

    /**
     * The listener is read at click time, so replacing it also affects rows that are already
     * bound.
     */
    public void setOnItemClickCallbackEvent(onItemClickCallbackListener l) {
        listener = l;
    }

    public List<MenuSlideItem> getCurrList() {
        return menuItems;
    }

    /**
     * Stores the list without copying it and without calling notifyDataSetChanged. The caller has
     * to trigger that call for the list to redraw.
     */
    public void setCurrList(List<MenuSlideItem> mList) {
        menuItems = mList;
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself as a boxed Integer, not the MenuSlideItem. Callers that need
        // the item should read it from getCurrList or getMenuItems.
        return position;
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow an item if the list is reordered.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        // One view type per EnumSlideGroup value. getItemViewType returns an ordinal of that enum,
        // so every returned type falls in the range 0 to count minus 1, as BaseAdapter requires.
        return MenuSlideItem.EnumSlideGroup.values().length;
    }

    @Override
    public int getItemViewType(int position) {
        // An empty or null list, a null item and a null slideGroup all fall back to the separator
        // type, so this method never returns an out-of-range type.
        if (menuItems == null || menuItems.size() == 0)
            return MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP.ordinal();

        MenuSlideItem item = menuItems.get(position);
        if (item == null)
            return MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP.ordinal();

        if (item.slideGroup == null)
            return MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP.ordinal();

        // Example: a TYPE_CONTENT_GROUP item returns that constant's ordinal, so only views built
        // by getContentGroupView are passed back as convertView for it.
        return item.slideGroup.ordinal();
    }

    @Override
    public boolean isEnabled(int position) {
        // Separator rows cannot be clicked or selected. Every other row uses BaseAdapter's
        // default, which treats it as enabled.
        if (null != menuItems
                && menuItems.get(position).slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP) {
            return false;
        } else {
            return super.isEnabled(position);
        }
    }

    /**
     * Shared by several builders. It fills only the holder fields that the row's layout provides,
     * because the null checks skip the rest.
     */
    private void updateGroupView(MenuHolderView hv, MenuSlideItem item) {
        // setImageResource takes item.iconID as a resource id, so the item must carry a valid
        // drawable id whenever the layout has an icon view.
        if (hv.vimg != null)
            hv.vimg.setImageResource(item.iconID);

        if (hv.vtitle != null) {
            hv.vtitle.setText(item.title);

        }
    }

    /**
     * Styles a row according to curpos. The row at curpos only gets its skin icon. Any other row
     * also gets the skin background named select_icon_menu_choosed. In both cases the icon comes
     * from item.resName through SkinUpdateAction.
     */
    private void wisoundInputModeUpdate(MenuSlideItem item, int pos,
                                        final View parentView, final MenuHolderView hv) {

        if (curpos == pos) {

            SkinUpdateAction.updateThemeImageViewSrc(hv.vimg, item.resName);
        } else {
            SkinUpdateAction.updateThemesViewBackground(parentView,
                    "select_icon_menu_choosed");
            SkinUpdateAction.updateThemeImageViewSrc(hv.vimg, item.resName);
        }
        // The left padding is forced to 5 pixels on every bind, and the other three paddings are
        // kept, so a recycled row always ends up with the same left inset.
        parentView.setPadding(5, parentView.getPaddingTop(),
                parentView.getPaddingRight(), parentView.getPaddingBottom());

    }

    /**
     * Puts the click handler on the row's vlayout. A holder without vlayout gets no handler and
     * its row cannot be clicked through this path. The position and item are captured when the row
     * is bound, so a recycled row always reports its latest binding.
     */
    private void onItemClickedEvent(final int pos, final MenuSlideItem item,
                                    final MenuHolderView hv) {
        if (hv == null)
            return;
        if (hv.vlayout == null)
            return;

        hv.vlayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the "add music service" row also switches off first-time prompt 1 and
                // hides its bubble at once, before the listener is told about the click.
                if (TextUtils.equals(item.type, "add_musice_service") && hv.bubbleView != null) {
                    AppFirstTimeSessions.setDisplayPromptInformation(1, false);
                    hv.bubbleView.setVisibility(View.GONE);
                }

                // The listener is read when the click happens, so a null listener only drops the
                // notification and the bubble change above still takes effect.
                if (listener != null)
                    listener.onItemClickedEvent(pos, item);
            }
        });
    }

    /**
     * A single holder class serves every MenuHolderView-based layout. Each builder fills only the
     * fields its own layout has and leaves the rest null, which is why nearly every field use is
     * null-checked.
     */
    class MenuHolderView {
        public ImageView vimg;
        public TextView vtitle;
        RelativeLayout vlayout;
        public TextView vsubtitle;
        public TextView betaTips;
        public ImageView vswitchmode;
        ImageView vmore;
        public TextView vtitle_r;
        View vspilt;
        BubbleView bubbleView;
        TextView tv_bubbleview_title;
        ImageView iv_bubbleview_close;
    }

    /**
     * Holder for the device-source container row. It is kept separate because that layout holds a
     * RecyclerView rather than an icon and titles.
     */
    class MenuPLMHolderView {
        RecyclerView vRecyclerView;
        RelativeLayout vlayout;
    }

    /**
     * Only the title colour is applied on each bind. No text is set from the item here.
     */
    private View getTopTitleView(View view) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_top_title, null);
            hv.vtitle = (TextView) view
                    .findViewById(R.id.browse_top_title_tv);

            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        if (null != hv.vtitle) {
            hv.vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        }
        return view;
    }

    /**
     * Search entry row. Its background, icon and hint text are all tinted from the skin colour
     * browse_main_title with different alpha values.
     */
    private View getSearchView(final MenuSlideItem item, int pos, View view,
                               ViewGroup group) {

        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_search, null);
            hv.vlayout = (RelativeLayout) view
                    .findViewById(R.id.item_menu_slide_search);
            hv.vimg = (ImageView) view.findViewById(R.id.icon_search);
            hv.vtitle = (TextView) view
                    .findViewById(R.id.item_slide_search_tv);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        if (null != hv.vlayout) {
            // Tints the drawable returned by getBackground in place with 0.1f of
            // browse_main_title. This assumes the layout gives vlayout a background, because a
            // null background would throw here.
            hv.vlayout.getBackground().setTint(SkinResourcesUtils.getColorWithAlpha(0.1f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
            // The position is copied into a final local so the anonymous listener can capture it.
            // A new listener replaces the old one on every bind.
            final int position = pos;
            hv.vlayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClickedEvent(position, item);
                }
            });
        }
        if (null != hv.vimg) {
            hv.vimg.getBackground().setTint(SkinResourcesUtils.getColorWithAlpha(0.8f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }

        if (null != hv.vtitle) {
            // The text comes from the skin string resource "search_Search", not from item.title.
            hv.vtitle.setText(SkinResourcesUtils.getString("search_Search"));
            hv.vtitle.setTextColor(SkinResourcesUtils.getColorWithAlpha(0.6f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }
        return view;
    }

    /**
     * Box header with a title and a right-hand "Manage" text. The header is rebound from the item
     * on every call.
     */
    private View getBoxTitleView(final MenuSlideItem item, View view) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_box_top_title_new, null);
            hv.vtitle = (TextView) view
                    .findViewById(R.id.browse_box_top_title_tv);
            hv.vtitle_r = (TextView) view
                    .findViewById(R.id.browse_box_top_title_r_tv);
            hv.vlayout = (RelativeLayout) view
                    .findViewById(R.id.vlayout);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        if (null != hv.vtitle) {
            hv.vtitle.setText(item.title);
            hv.vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        }

        if (null != hv.vtitle_r) {
            // The "Manage" text is hidden but still coloured, labelled and given a handler, so
            // only making it visible is needed to show it.
            hv.vtitle_r.setVisibility(View.GONE);
            hv.vtitle_r.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
            hv.vtitle_r.setText("Manage");
            // The handler is attached only if onManageClickListener is set when the row is bound.
            // If the listener is set later, rows already bound keep no handler until they are
            // rebound, and a recycled view keeps any handler it had before.
            if (onManageClickListener != null) {
                hv.vtitle_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onManageClickListener.onManageClick(item.type);
                    }
                });
            }

        }
        return view;
    }

    /**
     * Variant of the box header with a bordered "Manage" text and a faint tinted strip behind the
     * whole header.
     */
    private View getBoxTitleNewView(final MenuSlideItem item, View view) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_box_top_title_more, null);
            hv.vtitle = (TextView) view
                    .findViewById(R.id.browse_box_top_title_tv);
            hv.vtitle_r = (TextView) view
                    .findViewById(R.id.browse_box_top_title_r_tv);
            hv.vlayout = (RelativeLayout) view
                    .findViewById(R.id.vlayout);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        if (null != hv.vtitle) {
            hv.vtitle.setText(item.title);
            hv.vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        }

        if (null != hv.vtitle_r) {

            // Builds a rounded rectangle for the "Manage" text. It uses dimension width_1 and
            // width_12, both cast to int, a border of 0.3f of browse_main_title, and Color.WHITE
            // with the value 255 for the remaining parameters of CustomGradientDrawable.
            GradientDrawable mRectBackground = new CustomGradientDrawable().getRectGradientDrawble(
                    (int) ZentaliaApplication.mResources.getDimension(R.dimen.width_1),
                    SkinResourcesUtils.getColorWithAlpha(0.3f, LPMSConfig.sResources.getColor(R.color.browse_main_title)),
                    (int) ZentaliaApplication.mResources.getDimension(R.dimen.width_12), false, Color.WHITE, 255);
            hv.vtitle_r.setBackground(mRectBackground);
            hv.vtitle_r.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
            hv.vtitle_r.setText("Manage");
            // As in getBoxTitleView, the text is fully set up but left GONE.
            hv.vtitle_r.setVisibility(View.GONE);
            if (onManageClickListener != null) {
                hv.vtitle_r.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onManageClickListener.onManageClick(item.type);
                    }
                });
            }

        }
        // Uses setBackgroundColor, so it replaces whatever background the layout had instead of
        // tinting it.
        if (hv.vlayout != null) {
            hv.vlayout.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.04f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }
        return view;
    }

    /**
     * Top edge of a box. The existing background drawable is tinted with 0.04f of
     * browse_main_title rather than replaced, which keeps its shape.
     */
    private View getBoxTopView(View view) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_box_top, null);
            hv.vlayout = (RelativeLayout) view
                    .findViewById(R.id.browse_box_top_rl);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }
        if (hv.vlayout != null) {
            hv.vlayout.getBackground().setTint(SkinResourcesUtils.getColorWithAlpha(0.04f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }
        return view;
    }

    /**
     * Bottom edge of a box, styled the same way as getBoxTopView. It assumes the layout gives
     * browse_box_bottom_rl a background.
     */
    private View getBoxBottomView(View view) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_box_bottom, null);
            hv.vlayout = (RelativeLayout) view
                    .findViewById(R.id.browse_box_bottom_rl);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }
        if (hv.vlayout != null) {
            hv.vlayout.getBackground().setTint(SkinResourcesUtils.getColorWithAlpha(0.04f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }
        return view;
    }

    /**
     * Row with a four-column grid of device sources from item.getDevicesources(). Grid clicks are
     * passed on by name to deviceSourceItemClickListener.
     */
    private View getPLMContainerView(MenuSlideItem item, View view) {
        MenuPLMHolderView hv = null;
        if (view == null) {
            hv = new MenuPLMHolderView();
            view = LayoutInflater.from(context).inflate(R.layout.view_menu_slide_device_source, null);
            hv.vRecyclerView = (RecyclerView) view.findViewById(R.id.device_source_rv);
            hv.vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
            view.setTag(hv);
        } else {
            hv = (MenuPLMHolderView) view.getTag();
        }

        // A new BrowseDevceSourceAdapter is created on every bind, even when the row is recycled.
        // The grid therefore always shows the current item's sources, and no old adapter state is
        // reused.
        BrowseDevceSourceAdapter adapter = new BrowseDevceSourceAdapter(context);
        adapter.setmCurrList(item.getDevicesources());

        // Span count 4 gives four cells per grid row. For example, six sources fill one full row
        // and two cells of a second.
        final GridLayoutManager layoutManager = new GridLayoutManager(context, 4);
        if (hv.vRecyclerView != null) {
            // The layout manager and adapter are set again on each bind. This replaces the ones
            // from the previous binding of a recycled row.
            hv.vRecyclerView.setLayoutManager(layoutManager);
            hv.vRecyclerView.setAdapter(adapter);
        }

        if (hv.vlayout != null) {
            hv.vlayout.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.04f, LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }

        // The grid listener reads deviceSourceItemClickListener when a click happens, so a null
        // listener simply drops the click.
        adapter.setOnPLMItemClickListener(new BrowseDevceSourceAdapter.OnPLMItemClickListener() {
            @Override
            public void onitemClick(String name) {
                if (deviceSourceItemClickListener != null) {
                    deviceSourceItemClickListener.OnDeviceSourceItemClick(name);
                }
            }
        });

        return view;
    }

    /**
     * Inflates a new bottom layout on every call and does not use the view passed in. No holder or
     * tag is set.
     */
    private View getBottomView(View view) {
        return LayoutInflater.from(context).inflate(
                R.layout.item_menu_slide_bottom, null);
    }

    /**
     * Background for ordinary content rows. The skin drawable, after getWrapDrawable, must be a
     * GradientDrawable, or the cast throws ClassCastException. Its fill is then set to
     * color_lpms_music_service_item_bg.
     */
    private GradientDrawable getItemContentBGDrawable() {
        GradientDrawable bgDrawable = (GradientDrawable) SkinResourcesUtils.getWrapDrawable(
                SkinResourcesUtils.getDrawable("browse_music_source_bg"));
        bgDrawable.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_music_service_item_bg));
        return bgDrawable;

    }

    /**
     * Background for the "add music service" row. It uses the same cast rule as
     * getItemContentBGDrawable, with a different skin drawable.
     */
    private GradientDrawable getItemManageServiceBGDrawable() {
        GradientDrawable bgDrawable = (GradientDrawable) SkinResourcesUtils.getWrapDrawable(
                SkinResourcesUtils.getDrawable("browse_manage_service_bg"));
        // setStroke takes a width in pixels, so the 2 here is a fixed 2-pixel border whatever the
        // screen density.
        bgDrawable.setStroke(2, LPMSConfig.sResources.getColor(R.color.color_lpms_music_service_manager_item_stroke));
        bgDrawable.setColor(LPMSConfig.sResources.getColor(R.color.color_lpms_music_service_manager_item_bg));
        return bgDrawable;

    }

    /**
     * Music-source row. It handles the first-time hint bubble, the click handler, the icon and
     * title, the favourite song count, the arrow, and a size and background that depend on whether
     * the row is the "add music service" entry.
     */
    private View getContentGroupView(final MenuSlideItem item, int pos,
                                     View view, ViewGroup group) {

        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_new_browse_music_source, null);
            hv.vimg = (ImageView) view.findViewById(R.id.vicon);
            hv.vtitle = (TextView) view.findViewById(R.id.vtitle);
            hv.vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);
            hv.vmore = (ImageView) view.findViewById(R.id.vmore);
            hv.vsubtitle = (TextView) view.findViewById(R.id.vsubtitle);
            hv.betaTips = view.findViewById(com.galsaza.R.id.beta_tips);
            hv.vspilt = view.findViewById(R.id.vspilt);
            hv.bubbleView = view.findViewById(R.id.bubble_view);
            hv.tv_bubbleview_title = view.findViewById(R.id.tv_bubbleview_title);
            hv.iv_bubbleview_close = view.findViewById(R.id.iv_bubbleview_close);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        // first-time hint bubble pointing at the "add music service" entry
        if (AppFirstTimeSessions.getDisplayPromptInformation(1)) {
            // While prompt 1 is still on, every content row sets its bubble's visibility, and only
            // the "add_musice_service" row shows it. This matters because recycled views may still
            // have a bubble made visible by an earlier binding.
            if (hv.bubbleView != null) {
                if (TextUtils.equals(item.type, "add_musice_service")) {
                    hv.bubbleView.setVisibility(View.VISIBLE);
                } else {
                    hv.bubbleView.setVisibility(View.GONE);
                }

                hv.bubbleView.setBubbleColor(ZentaliaApplication.mResources.getColor(R.color.feature_sp1));
                hv.bubbleView.setIndicatorLocation(BubbleView.IndicatorLocation.CENTRE);
                hv.bubbleView.setIndicatorDirection(BubbleView.IndicatorDirection.TOP);
                // Moves the bubble from the parent's right edge to the centre by editing its
                // RelativeLayout rules. This cast requires the bubble's parent to be a
                // RelativeLayout.
                RelativeLayout.LayoutParams bubbleViewLayoutParams = (RelativeLayout.LayoutParams) hv.bubbleView.getLayoutParams();
                bubbleViewLayoutParams.removeRule(RelativeLayout.ALIGN_PARENT_RIGHT);
                bubbleViewLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
                hv.bubbleView.setLayoutParams(bubbleViewLayoutParams);
            }

            if (hv.tv_bubbleview_title != null) {
                hv.tv_bubbleview_title.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
                hv.tv_bubbleview_title.setText(SkinResourcesUtils.getString("jbl_Add_music_service_here"));
            }

            if(hv.iv_bubbleview_close != null){
                Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("jbl_display_information_close",
                        LPMSConfig.sResources.getColor(R.color.browse_main_title));
                hv.iv_bubbleview_close.setImageDrawable(drawable);
                // A final copy of the holder lets the close handler reach the bubble from inside
                // the anonymous class.
                final MenuHolderView finalHv = hv;
                hv.iv_bubbleview_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Closing the bubble turns prompt 1 off, so on later binds every row takes
                        // the else branch and hides its bubble.
                        AppFirstTimeSessions.setDisplayPromptInformation(1, false);
                        finalHv.bubbleView.setVisibility(View.GONE);
                    }
                });
            }

        } else {
            if (hv.bubbleView != null) {
                hv.bubbleView.setVisibility(View.GONE);
            }
        }

        // Each content row's click handler is set on every bind, so it always reports the item
        // currently shown in that row.
        onItemClickedEvent(pos, item, hv);
        updateGroupView(hv, item);
        if (hv.betaTips != null) {
            // The beta label is always hidden for content rows.
            hv.betaTips.setVisibility(View.GONE);
        }
        if (hv.vsubtitle != null) {
            // Only favourite rows show a subtitle. item.type must not be null here, because equals
            // is called on it.
            if (item.type.equals("favorite")) {
                hv.vsubtitle.setVisibility(View.VISIBLE);
                // The count is followed by a space and then the singular or plural skin string.
                // For example, a count of 3 gives "3 " plus content__Songs. A count of 1, or of 0,
                // uses content__Song, because the test is <= 1.
                String subTitle = item.getCounts() + " ";
                if (item.getCounts() <= 1)
                    subTitle += SkinResourcesUtils.getString("content__Song");
                else
                    subTitle += SkinResourcesUtils.getString("content__Songs");
                hv.vsubtitle.setText(subTitle);
                hv.vsubtitle
                        .setTextColor(LPMSConfig.sResources.getColor(R.color.browse_subtitle));
            } else {
                hv.vsubtitle.setVisibility(View.GONE);
            }
        }

        if (hv.vmore != null) {
            // The arrow is hidden only on the "add music service" row, and every other content row
            // shows it.
            if (TextUtils.equals(item.type, "add_musice_service")) {
                hv.vmore.setVisibility(View.GONE);
            } else {
                hv.vmore.setVisibility(View.VISIBLE);
            }

            Drawable arrawDrawable = SkinResourcesUtils.getSingleTintDrawable("component_svg_icon_arrow_forward_square",
                    SkinResourcesUtils.getColorWithAlpha(0.3f, LPMSConfig.sResources.getColor(R.color.browse_main_title)));
            // If the skin drawable cannot be resolved, the arrow keeps whatever image it already
            // had. On a recycled view that can be the arrow from an earlier bind.
            if (arrawDrawable != null) {
                hv.vmore.setImageDrawable(arrawDrawable);
            }

        }

        if (null != hv.vtitle) {
            hv.vtitle.setTextColor(LPMSConfig.sResources.getColor(R.color.browse_main_title));
        }

        // Changes the existing layout params in place and sets them back, so the new size takes
        // effect. This requires vlayout to already have layout params from its parent.
        if (hv.vlayout != null) {
            ViewGroup.LayoutParams layoutParams = hv.vlayout.getLayoutParams();
            // The "add music service" entry becomes a wrap-content pill with the height of
            // dimension width_50 and the bordered background. Other rows fill the width with the
            // height of width_74 and use the plain background.
            if (TextUtils.equals(item.type, "add_musice_service")) {
                layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
                layoutParams.height = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_50);
                hv.vlayout.setLayoutParams(layoutParams);
                hv.vlayout.setBackground(getItemManageServiceBGDrawable());
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                layoutParams.height = ZentaliaApplication.mResources.getDimensionPixelSize(R.dimen.width_74);
                hv.vlayout.setLayoutParams(layoutParams);
                hv.vlayout.setBackground(getItemContentBGDrawable());
            }

        }

        if (hv.vspilt != null) {
            hv.vspilt.setBackgroundColor(SkinResourcesUtils.getColorWithAlpha(0.04f,
                    LPMSConfig.sResources.getColor(R.color.browse_main_title)));
        }
        return view;
    }

    /**
     * Input-source row. It is marked as the active source when its mapped mode number equals
     * configure.getPLM(), and it is drawn differently again when the current mode equals
     * configure.getUnknownPLM().
     */
    private View getSwitchModeGroupView(MenuSlideItem item, int pos,
                                        View view, ViewGroup group) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_switchmode, null);
            hv.vimg = (ImageView) view.findViewById(R.id.vicon);
            hv.vtitle = (TextView) view.findViewById(R.id.vtitle);
            hv.vswitchmode = (ImageView) view.findViewById(R.id.vswitchmode);
            hv.vlayout = (RelativeLayout) view.findViewById(R.id.vlayout);

            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        onItemClickedEvent(pos, item, hv);
        updateGroupView(hv, item);
        // The configuration is read on every bind, so once the list is redrawn the rows follow the
        // current mode without further state in the adapter.
        MenuBarConfigure configure = MenuSlideInstaller.me()
                .getMenuBarConfigure();
        int plm = configure.getPLM();
        int unknownPlm = configure.getUnknownPLM();
        // typePlm starts as the unknown mode. A type that matches nothing in the chain below,
        // PLM_CLOUD_PLAY included, keeps that value and can therefore never reach the plm ==
        // typePlm branch.
        int typePlm = unknownPlm;

        // map the input type to its selected icon and PLM mode
        int selide_ave = 0;
        String type = item.type;
        // Example: for "plm_bluetooth", typePlm becomes 2 and selide_ave becomes icon_menu_bt_p.
        // If the configure reports PLM 2, this row takes the second branch and shows its
        // switch-mode marker.
        if (type.equals("plm_line-in")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_interf_bp;
            typePlm = 1;
        } else if (type.equals("plm_radio")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_radio_selected;
            typePlm = 7;
        } else if (type.equals("plm_line-in2")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_linein2_selected_muzo2;
            typePlm = 8;
        } else if (type.equals("plm_bluetooth")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_bt_p;
            typePlm = 2;
        } else if (type.equals("plm_udisk")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_usb_p;
            typePlm = 9999;
        } else if (type.equals("plm_tfcard")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_tf_pressed;
            typePlm = 9998;
        } else if (type.equals("plm_optical")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_interf_ap;
            typePlm = 4;
        } else if (type.equals("plm_optical2")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_interf_ap;
            typePlm = 18;
        } else if (type.equals("plm_coaxial2")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_037_selected;
            typePlm = 19;
        } else if (type.equals("plm_ext_usb")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_usb_p;
            typePlm = 3;
        } else if (type.equals("plm_rca")) {
            selide_ave = com.galsaza.R.drawable.icon_menu_rcaf_muzo2;
            typePlm = 5;
        } else if (type.equals("plm_coaxial")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_037_selected;
            typePlm = 6;
        } else if (type.equals("plm_xlr")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_035_selected;
            typePlm = 9;
        } else if (type.equals("PLM_HDMI")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_043_selected;
            typePlm = 10;
        } else if (type.equals("PLM_CD")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_047_selected;
            typePlm = 11;
        } else if (type.equals("plm_phono")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_049_selected;
            typePlm = 16;
        } else if (type.equals("PLM_CLOUD_PLAY")) {
            selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_044_default;
        }

        // When the current mode is the unknown one, every row uses its normal icon and hides the
        // marker, except PLM_CLOUD_PLAY, which is shown selected with a visible marker.
        if (plm == unknownPlm) {
            int normal = ZentaliaApplication.me.getResources().getColor(
                    R.color.transparent);
            int selected = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            hv.vimg.setImageResource(item.iconID);
            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed_none));
            // Every type except plm_rca has its icon replaced by the same drawable tinted with
            // browse_main_title. plm_rca keeps the untinted resource set just above.
            if (!type.equals("plm_rca")) {
                Drawable newIconDrawable = ZentaliaApplication.me.getResources()
                        .getDrawable(item.iconID);
                if (newIconDrawable != null) {
                    Drawable focusDrawable = SkinResourcesUtils.getTintDrawable(newIconDrawable,
                            LPMSConfig.sResources.getColor(R.color.browse_main_title));
                    if (focusDrawable != null) {
                        hv.vimg.setImageDrawable(focusDrawable);
                    }
                }

            }

            // This second setTextColor replaces the menu_choosed_none colour set a few lines
            // above, so the title ends up in menu_choosed.
            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed));
            // Builds the row background from the named skin drawables icon_menu_choosed_none and
            // icon_menu_choosed, paired with the transparent and color_lpms_checked colours.
            view.setBackground(SkinResourcesUtils
                    .getTintDrawable(ZentaliaApplication.me,
                            "icon_menu_choosed_none", normal,
                            "icon_menu_choosed", selected));
            hv.vswitchmode.setVisibility(View.INVISIBLE);

            if (type.equals("PLM_CLOUD_PLAY")) {
                hv.vimg.setImageResource(com.galsaza.R.drawable.sourcemanage_sourcehome_044_selected);
                hv.vtitle.setTextColor(context.getResources().getColor(
                        R.color.menu_choosed));
                hv.vswitchmode.setVisibility(View.VISIBLE);
            }
        } else if (plm == typePlm) {
            int normal = ZentaliaApplication.me.getResources().getColor(
                    R.color.transparent);
            int selected = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            hv.vimg.setImageResource(selide_ave);
            hv.vtitle
                    .setTextColor(context.getResources().getColor(
                            R.color.menu_choosed));
            hv.vimg.setImageResource(selide_ave);
            hv.vtitle
                    .setTextColor(context.getResources().getColor(
                            R.color.menu_choosed));

            if (!type.equals("plm_rca")) {
                Drawable newIconDrawable = ZentaliaApplication.me.getResources()
                        .getDrawable(item.iconID);
                if (newIconDrawable != null) {
                    Drawable focusDrawable = SkinResourcesUtils.getTintDrawable(newIconDrawable,
                            LPMSConfig.sResources.getColor(R.color.browse_main_title));
                    if (focusDrawable != null) {
                        hv.vimg.setImageDrawable(focusDrawable);
                    }
                }

            }

            view.setBackground(SkinResourcesUtils
                    .getTintDrawable(ZentaliaApplication.me,
                            "icon_menu_choosed_none", normal,
                            "icon_menu_choosed", selected));
            // Only this branch and the PLM_CLOUD_PLAY case above show the switch-mode marker.
            // Every other path sets it to INVISIBLE, which keeps the space it takes in the layout.
            hv.vswitchmode.setVisibility(View.VISIBLE);
        } else {
            int normal = ZentaliaApplication.me.getResources().getColor(
                    R.color.transparent);
            int selected = LPMSConfig.sResources.getColor(R.color.color_lpms_checked);
            hv.vimg.setImageResource(item.iconID);
            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed_none));

            if (!type.equals("plm_rca")) {
                Drawable newIconDrawable = ZentaliaApplication.me.getResources()
                        .getDrawable(item.iconID);
                if (newIconDrawable != null) {
                    Drawable focusDrawable = SkinResourcesUtils.getTintDrawable(newIconDrawable,
                            LPMSConfig.sResources.getColor(R.color.browse_main_title));
                    if (focusDrawable != null) {
                        hv.vimg.setImageDrawable(focusDrawable);
                    }
                }

            }


            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed));
            view.setBackground(SkinResourcesUtils
                    .getTintDrawable(ZentaliaApplication.me,
                            "icon_menu_choosed_none", normal,
                            "icon_menu_choosed", selected));
            hv.vswitchmode.setVisibility(View.INVISIBLE);
        }
        return view;
    }

    /**
     * Alternative input-source row. The background comes from fixed drawables rather than the
     * tinted skin pair. Its holder never sets vlayout, so onItemClickedEvent attaches no click
     * handler to these rows.
     */
    private View getSwitchModeGroupView_wisound(MenuSlideItem item, int pos,
                                                View view, ViewGroup group) {

        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_switchmode, null);
            hv.vimg = (ImageView) view.findViewById(R.id.vicon);
            hv.vtitle = (TextView) view.findViewById(R.id.vtitle);
            hv.vswitchmode = (ImageView) view.findViewById(R.id.vswitchmode);

            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }

        onItemClickedEvent(pos, item, hv);
        updateGroupView(hv, item);

        // Applies the curpos-based background and skin icon before the mode branches below. The
        // branches then replace that background with setBackgroundResource.
        wisoundInputModeUpdate(item, pos, view, hv);

        MenuBarConfigure configure = MenuSlideInstaller.me()
                .getMenuBarConfigure();
        int plm = configure.getPLM();

        int unknownPlm = configure.getUnknownPLM();
        int typePlm = unknownPlm;
        String type = item.type;
        // This chain has its own mode numbers. For example, plm_udisk maps to 3 here but to 9999
        // in getSwitchModeGroupView, so a change to one mapping does not affect the other.
        if (type.equals("plm_line-in")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_interf_bp;
            typePlm = 1;
        } else if (type.equals("plm_bluetooth")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_bt_p;
            typePlm = 2;
        } else if (type.equals("plm_udisk")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_usb_p;
            typePlm = 3;
        } else if (type.equals("plm_tfcard")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_tf_pressed;
            typePlm = 9998;
        } else if (type.equals("plm_optical")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_interf_ap;
            typePlm = 4;
        } else if (type.equals("plm_optical2")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.icon_menu_interf_ap;
            typePlm = 18;
        } else if (type.equals("plm_coaxial2")) {
            @SuppressWarnings("unused")
            int selide_ave = com.galsaza.R.drawable.sourcemanage_sourcehome_037_selected;
            typePlm = 19;
        }

        // In the unknown mode, and for rows that are not active, the row uses the
        // select_icon_menu_choosed_plm background, the not-chosen title colour and a hidden
        // marker.
        if (plm == unknownPlm) {

            view.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed_none));
            hv.vswitchmode.setVisibility(View.INVISIBLE);
        } else if (plm == typePlm) {
            view.setBackgroundResource(com.galsaza.R.drawable.icon_menu_choosed_none);
            hv.vtitle
                    .setTextColor(context.getResources().getColor(
                            R.color.menu_choosed));

            hv.vswitchmode.setVisibility(View.VISIBLE);

        } else {
            view.setBackgroundResource(R.drawable.select_icon_menu_choosed_plm);
            hv.vtitle.setTextColor(context.getResources().getColor(
                    R.color.menu_choosed_none));
            hv.vswitchmode.setVisibility(View.INVISIBLE);
        }

        return view;
    }

    /**
     * Separator row, also used for TYPE_PLM_COMING_SOON items. Its holder fields stay null, so
     * updateGroupView changes nothing here.
     */
    private View getSeperatorGroupView(MenuSlideItem item, int pos, View view,
                                       ViewGroup group) {
        MenuHolderView hv = null;
        if (view == null) {
            hv = new MenuHolderView();
            view = LayoutInflater.from(context).inflate(
                    R.layout.item_menu_slide_sperator, null);
            view.setTag(hv);
        } else {
            hv = (MenuHolderView) view.getTag();
        }
        updateGroupView(hv, item);

        // The item's icon is applied as the background of the vicon view. This view is looked up
        // again on every bind because the holder does not keep it.
        View split_view = view.findViewById(R.id.vicon);
        split_view.setBackgroundResource(item.iconID);

        return view;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // menuItems is read without a null check. This relies on getCount returning 0 for a null
        // list, so the framework does not call getView in that case.
        final MenuSlideItem item = menuItems.get(position);
        // A null item yields a null row view. getItemViewType treats the same item as a separator.
        if (item == null)
            return null;

        View v = null;
        // Chooses one builder per slideGroup. The chosen builder must match getItemViewType,
        // because every builder casts the recycled view's tag to its own holder class.
        if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_TOP_TITLE) {
            v = getTopTitleView(convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEARCH_ITEM) {
            v = getSearchView(item, position, convertView, parent);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_CONTENT_GROUP) {
            v = getContentGroupView(item, position, convertView, parent);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_SWITCHMODE_GROUP) {
            v = getSwitchModeGroupView(item, position, convertView, parent);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_SEPERATOR_GROUP) {
            v = getSeperatorGroupView(item, position, convertView, parent);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_COMING_SOON) {
            v = getSeperatorGroupView(item, position, convertView, parent);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP) {
            v = getBoxTopView(convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_BOTTOM) {
            v = getBoxBottomView(convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_TOP_TITLE) {
            v = getBoxTitleView(item, convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_PLM_CONTAINER) {
            v = getPLMContainerView(item, convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOTTOM_SPILT) {
            v = getBottomView(convertView);
        } else if (item.slideGroup == MenuSlideItem.EnumSlideGroup.TYPE_BOX_MANAGE_TOP_TITLE) {
            v = getBoxTitleNewView(item, convertView);
        }

        // A slideGroup that none of the branches above handle, or a null slideGroup, leaves v null
        // and the method returns null.
        return v;
    }

    /**
     * Maps an item type to a selected-state drawable by exact, case-sensitive string comparison.
     * Any other type falls back to item.iconID, so the result is always either a mapped resource
     * or the item's own icon.
     */
    private int getItemDrawable(MenuSlideItem item) {
        int imgResId = 0;

        String type = item.type;
        // item.type must not be null, because equals is called on it first.
        if (type.equals("favorite")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_002_selected;
        } else if (type.equals("music")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_003_selected;
        } else if (type.equals("search")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_001_selected;
        } else if (type.equals("douban")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_007_selected;
        } else if (type.equals("pandora")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_005_selected;
        } else if (type.equals("TuneIn")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_006_selected;
        } else if (type.equals("Ximalaya")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_009_selected;
        } else if (type.equals("spotify")) {
            imgResId = com.galsaza.R.drawable.icon_browse_muzo2_spotify;
        } else if (type.equals("light_ctrl")) {
            imgResId = com.galsaza.R.drawable.icon_menu_lightctrl_pressed;
        } else if (type.equals("IHeartRadio")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_008_selected;
        } else if (type.equals("Qingtingfm")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_011_selected;
        } else if (type.equals("tfcard")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_home_004_selected;
        } else if (type.equals("downloaded")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_home_005_selected;
        } else if (type.equals("QQPlayer")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_012_selected;
        } else if (type.equals("TiDal")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_013_selected;
        } else if (type.equals("Rhapsody")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_016_selected;
        } else if (type.equals("Aldi Life Muisk")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_aldi_selected;
        } else if (type.equals("Amazon")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_023_selected;
        } else if (type.equals("Qobuz")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_022_selected;
        } else if (type.equals("add_musice_service")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_017_selected;
        } else if (type.equals("deezer")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_024_selected;
        } else if (type.equals("radiode")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_025_selected;
        } else if (type.equals("baiduvoice")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_029_selected;
        } else if (type.equals("duerosskillsstore")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_034_selected;
        }else if (type.equals("tencent tvs")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_030_selected;
        } else if (type.equals("BaiduWithXiaodu")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_046_selected;
        } else if (type.equals("QQFM")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_015_selected;
        } else if (type.equals("Internet Radio")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_048_selected;
        } else if (type.equals("Zentalia Spotify")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_spotify_012_unselected;
        } else if (type.equals("SoundMachine")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_049;
        } else if (type.equals("Calm Radio")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_050;
        } else if (type.equals("RoonReady")) {
            imgResId = com.galsaza.R.drawable.sourcemanage_sourcehome_053;
        } else {
            // Example: an item with type "Spotify" matches none of the cases above, because
            // "spotify" differs in case, and so gets its own iconID.
            imgResId = item.iconID;
        }
        return imgResId;
    }

    /**
     * Returns the same list reference as getCurrList.
     */
    public List<MenuSlideItem> getMenuItems() {
        return menuItems;
    }

    /**
     * Callback for row clicks. The position is the adapter position captured when the row was last
     * bound.
     */
    public interface onItemClickCallbackListener {
        void onItemClickedEvent(int position, MenuSlideItem item);
    }

    /**
     * Callback for clicks inside the device-source grid. It receives the name reported by
     * BrowseDevceSourceAdapter.
     */
    public interface OnDeviceSourceItemClickListener {
        void OnDeviceSourceItemClick(String inputName);
    }

    /**
     * Read when a grid click happens, so it may be set or replaced after the rows are bound.
     */
    public void setOnDeviceSourceItemClickListener(OnDeviceSourceItemClickListener l) {
        this.deviceSourceItemClickListener = l;
    }

    /**
     * Unlike the other listeners, this one must be set before box title rows are bound. Those rows
     * attach a handler only when the listener is non-null at bind time.
     */
    public void setOnManageClickListener(OnManagerClickListener l) {
        this.onManageClickListener = l;
    }

    /**
     * Callback for the "Manage" text. The tag passed in is the item's type string.
     */
    public interface OnManagerClickListener {
        void onManageClick(String tag);
    }

}

/*
 * Supplies list rows for playlist items in one of two modes that setCurrStatus picks for the whole
 * list. Normal rows show up to four cover images. Edit rows show one delete icon, a remove text
 * and click callbacks. The item list comes from setCurrList and the mode from setCurrStatus. Both
 * are read only inside getView, so a change shows once the list view asks for its rows again. Each
 * row keeps its looked-up child views in a HolderView stored as the view's tag. Every bind
 * rewrites the texts, colors, covers and visibilities, so few values carry over from the row a
 * recycled view showed before.
 */
package com.galsaza.adapter.qobuz;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.model.qobuz.QobuzBaseItem;
import com.galsaza.model.qobuz.QobuzPlaylistItem;
import com.galsaza.utils.StringUtils;
import com.galsaza.utils.Time2StringFormat;

import java.util.ArrayList;
import java.util.List;

public class QobuzOptionPlaylistsAdapter extends QobuzBaseAdapter {
    private Context mContext = null;
    /**
     * Holds the reference passed to setCurrList, not a copy; getCount reports 0 when it is null.
     */
    private List<QobuzBaseItem> mCurrList = new ArrayList<>();
    /**
     * Mode flag shared by every row; getItemViewType maps it to Type_Edit or Type_Normal.
     */
    private boolean bEdit = false;
    public static final int Type_Normal = 0;
    public static final int Type_Edit = 1;
    /**
     * Must stay equal to the number of distinct values getItemViewType can return, 0 and 1 here,
     * because the list view keeps a separate recycle pool per type and expects types in the range
     * 0 to count minus 1.
     */
    public static final int Tpye_Count = 2;

    /**
     * A callback left null is skipped when its view is clicked.
     */
    IOnItemClickedListener onItemClickedListener;
    IOnDelItemClickedListener onDelItemClickedListener;
    IOnRemoveItemClickedListener onRemoveItemClickedListener;

    /**
     * Passed to displayImage with every cover load.
     */
    private Fragment fragment = null;

    public QobuzOptionPlaylistsAdapter(Context context, Fragment frag) {
        mContext = context;
        fragment = frag;
    }

    @Override
    public int getCount() {
        return mCurrList == null ? 0 : mCurrList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, boxed, rather than the list element; callers read the item
        // with getCurrList().get(position).
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return Tpye_Count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every row gets the same type, so flipping bEdit stops the list view from handing back
        // views inflated for the other mode; an edit holder never reaches the four-icon code and a
        // normal holder never gets the edit listeners.
        if (bEdit) {
            return Type_Edit;
        }
        return Type_Normal;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HolderView holder = null;

        int type = getItemViewType(position);
        // A new view is inflated only when there is nothing to recycle; the child lookups are done
        // once and cached in the holder.
        if (convertView == null) {
            switch (type) {
                case Type_Normal:
                    holder = new HolderView();
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_playlist, null);
                    holder.vcontentView = convertView;
                    holder.vIcon1 = convertView.findViewById(R.id.vicon1);
                    holder.vIcon2 = convertView.findViewById(R.id.vicon2);
                    holder.vIcon3 = convertView.findViewById(R.id.vicon3);
                    holder.vIcon4 = convertView.findViewById(R.id.vicon4);
                    holder.vTitle = convertView.findViewById(R.id.vtitle);
                    holder.vDescription = convertView.findViewById(R.id.vdesc);
                    holder.vInfo1 = convertView.findViewById(R.id.vtxt1);
                    holder.vInfo2 = convertView.findViewById(R.id.vtxt2);
                    break;
                case Type_Edit:
                    holder = new HolderView();
                    // The edit layout fills only vIcon1 among the icons and adds vInfo3, so vIcon2
                    // to vIcon4 stay null in edit holders.
                    convertView = LayoutInflater.from(mContext).inflate(R.layout.item_qobuz_playlist_edit, null);
                    holder.vcontentView = convertView;
                    holder.vIcon1 = convertView.findViewById(R.id.vicon1);
                    holder.vTitle = convertView.findViewById(R.id.vtitle);
                    holder.vDescription = convertView.findViewById(R.id.vdesc);
                    holder.vInfo1 = convertView.findViewById(R.id.vtxt1);
                    holder.vInfo2 = convertView.findViewById(R.id.vtxt2);
                    holder.vInfo3 = convertView.findViewById(R.id.vtxt3);
                    break;
                // Not reached, since getItemViewType only returns 0 or 1.
                default:
                    break;
            }


            // The holder is stored as the tag so the else branch can recover it when this view is
            // recycled.
            convertView.setTag(holder);
        } else {
            holder = (HolderView) convertView.getTag();
        }

        if (mCurrList != null) {
            // Every element must be a QobuzPlaylistItem, otherwise this cast throws
            // ClassCastException.
            QobuzPlaylistItem search = (QobuzPlaylistItem) mCurrList.get(position);
            holder.vTitle.setText(search.name);
            holder.vTitle.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            // A null owner_name is joined as the text null.
            holder.vDescription.setText("By " + search.owner_name);
            holder.vDescription.setTextColor(LPMSConfig.sResources.getColor(R.color.color_lpms_subtitle));
            holder.vInfo1.setText(search.tracks_count);
            // setCompoundDrawables draws with the drawable's own bounds, so the bounds are set to
            // its minimum size first; when the lookup returns null the text view keeps whatever
            // drawable it already had.
            Drawable drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_015_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
            if (drawable != null) {
                drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                holder.vInfo1.setCompoundDrawables(drawable, null, null, null);
            }

            // A zero duration clears both the icon and the text, so a recycled row never shows the
            // duration of the row it displayed before.
            if (search.getDuration() != 0) {
                drawable = SkinResourcesUtils.getSingleTintDrawable("sourcemanage_qobuz_016_default", LPMSConfig.sResources.getColor(R.color.color_lpms_main_title));
                if (drawable != null) {
                    drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
                    holder.vInfo2.setCompoundDrawables(drawable, null, null, null);
                }
                holder.vInfo2.setText(Time2StringFormat.ss2HhMMFormat(search.getDuration()));
            } else {
                holder.vInfo2.setCompoundDrawables(null, null, null, null);
                holder.vInfo2.setText("");
            }


            switch (type) {
                case Type_Normal:
                    // Only indexes 0 to 3 map to vIcon1 to vIcon4, and later entries are ignored.
                    // An icon with no matching entry is hidden.
                    for (int i = 0; i < 4; i++) {
                        String url = search.image_large != null && i < search.image_large.length ? search.image_large[i] : "";
                        // With image_large of length 2, i 0 and 1 read real entries while i 2 and
                        // 3 get an empty url and hide vIcon3 and vIcon4.
                        if (i == 0) {
                            if (StringUtils.isEmpty(url)) {
                                holder.vIcon1.setVisibility(View.GONE);
                            } else {
                                holder.vIcon1.setVisibility(View.VISIBLE);
                                displayImage(fragment, holder.vIcon1, url);
                            }
                        } else if (i == 1) {
                            if (StringUtils.isEmpty(url)) {
                                holder.vIcon2.setVisibility(View.GONE);
                            } else {
                                holder.vIcon2.setVisibility(View.VISIBLE);
                                displayImage(fragment, holder.vIcon2, url);
                            }
                        } else if (i == 2) {
                            if (StringUtils.isEmpty(url)) {
                                holder.vIcon3.setVisibility(View.GONE);
                            } else {
                                holder.vIcon3.setVisibility(View.VISIBLE);
                                displayImage(fragment, holder.vIcon3, url);
                            }
                        } else if (i == 3) {
                            if (StringUtils.isEmpty(url)) {
                                holder.vIcon4.setVisibility(View.GONE);
                            } else {
                                holder.vIcon4.setVisibility(View.VISIBLE);
                                displayImage(fragment, holder.vIcon4, url);
                            }
                        }
                    }
                    break;
                case Type_Edit:
                    // bClickedDel is read from the item and never changed here; when set, the
                    // delete icon gives way to the remove text.
                    if (search.bClickedDel) {
                        holder.vIcon1.setVisibility(View.GONE);
                        holder.vInfo3.setVisibility(View.VISIBLE);
                    } else {
                        holder.vIcon1.setVisibility(View.VISIBLE);
                        holder.vInfo3.setVisibility(View.GONE);
                    }

                    // Listeners are replaced on every bind so a recycled view reports the position
                    // it now shows, captured from the final parameter.
                    holder.vIcon1.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (onDelItemClickedListener != null) {
                                onDelItemClickedListener.onDelClicked(position);
                            }
                        }
                    });

                    holder.vInfo3.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {

                            if (onRemoveItemClickedListener != null) {
                                onRemoveItemClickedListener.onRemoveClicked(position);
                            }
                        }
                    });

                    // Row clicks are wired only in edit mode; normal rows never carry this
                    // listener because they are recycled only among normal rows.
                    holder.vcontentView.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            if (onItemClickedListener != null) {
                                onItemClickedListener.onItemClicked(position);
                            }
                        }
                    });
                    break;
                default:
                    break;
            }
        }

        return convertView;
    }

    public List<QobuzBaseItem> getCurrList() {
        return mCurrList;
    }

    /**
     * Stores the caller's list as is; a null list makes the adapter empty.
     */
    public void setCurrList(List<QobuzBaseItem> sourcelist) {
        this.mCurrList = sourcelist;
    }

    /**
     * Caches a row's child views; fields its layout lacks, and vSourceType, are left null.
     */
    public class HolderView {
        View vcontentView = null;

        public ImageView vIcon1 = null;

        public ImageView vIcon2 = null;

        public ImageView vIcon3 = null;

        public ImageView vIcon4 = null;

        public TextView vTitle = null;

        public TextView vDescription = null;

        public ImageView vSourceType = null;

        public TextView vInfo1 = null;
        public TextView vInfo2 = null;
        public TextView vInfo3 = null;

    }

    /**
     * Affects every row at its next bind; rows already on screen keep their look until then.
     */
    public void setCurrStatus(boolean bEdit) {
        this.bEdit = bEdit;
    }

    public void setIOnItemClickedListener(IOnItemClickedListener listener) {
        this.onItemClickedListener = listener;
    }

    public void setIOnDelItemClickedListener(IOnDelItemClickedListener listener) {
        this.onDelItemClickedListener = listener;
    }

    public void setIOnRemoveItemClickedListener(IOnRemoveItemClickedListener listener) {
        this.onRemoveItemClickedListener = listener;
    }

    /**
     * Receives the adapter position of the clicked row, which indexes getCurrList().
     */
    public interface IOnItemClickedListener {
        void onItemClicked(int position);
    }

    public interface IOnDelItemClickedListener {
        void onDelClicked(int position);
    }

    public interface IOnRemoveItemClickedListener {
        void onRemoveClicked(int position);
    }
}

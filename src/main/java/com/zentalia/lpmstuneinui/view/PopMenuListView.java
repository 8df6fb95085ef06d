/*
 * Shows a drop-down navigation menu with radio buttons for home, browse, favorites, settings and
 * an optional custom page. The constructor inflates the layout, sets the labels, checks the button
 * for the given PageType and gives each button a click handler that calls the matching
 * OnItemClickListener method and closes the popup. The listener is read at click time, so it can
 * be set after construction; while it is null, clicks do nothing and the popup stays open.
 */
package com.zentalia.lpmstuneinui.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.RadioButton;

import com.zentalia.app.LPMSConfig;
import com.zentalia.lpmstuneinui.PageType;
import com.zentalia.lpmstuneinui.R;
import com.zentalia.lpmstuneinui.utils.LPTuneInToolsUtil;

public class PopMenuListView extends PopupWindow {

    private RadioButton home_rb;
    private RadioButton browse_rb;
    private RadioButton favorite_rb;
    private RadioButton setting_rb;
    private RadioButton custom_rb;
    private OnItemClickListener onItemClickListener;

    public PopMenuListView(Context context, PageType pageType) {
        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated without a parent, so the WRAP_CONTENT size set below governs the window.
        View rootView = inflater.inflate(R.layout.pop_lp_tunein_navigation_list, null);
        setContentView(rootView);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        home_rb = (RadioButton) rootView.findViewById(R.id.navigation_index_rb);
        browse_rb = (RadioButton) rootView.findViewById(R.id.navigation_browse_rb);
        favorite_rb = (RadioButton) rootView.findViewById(R.id.navigation_favorite_rb);
        setting_rb = (RadioButton) rootView.findViewById(R.id.navigation_setting_rb);
        custom_rb = (RadioButton) rootView.findViewById(R.id.navigation_custom_rb);
        home_rb.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Home));
        browse_rb.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Browse));
        favorite_rb.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Favorites));
        setting_rb.setText(LPMSConfig.getSafeString(R.string.newtuneIn_Setting));
        // The custom button is only made visible here; with the flag off it keeps the layout's
        // visibility, and no label is set for it.
        if (LPTuneInToolsUtil.sShowCustom) {
            custom_rb.setVisibility(View.VISIBLE);
        }
        // A null page type leaves every button unchecked by this code.
        if (pageType != null) {
            switch (pageType) {
                case HOME:
                    home_rb.setChecked(true);
                    break;
                case BROWSE:
                    browse_rb.setChecked(true);
                    break;
                case FAVORITE:
                    favorite_rb.setChecked(true);
                    break;
                case SETTING:
                    setting_rb.setChecked(true);
                    break;
                case CUSTOM:
                    custom_rb.setChecked(true);
                    break;
                default:
                    break;
            }
        }

        // Each handler dismisses only after a listener has been called, so with no listener set a
        // tap leaves the menu open.
        home_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onHomeClick();
                    dismiss();
                }
            }
        });

        browse_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onBorwseClick();
                    dismiss();
                }
            }
        });

        favorite_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onFavoriteClick();
                    dismiss();
                }
            }
        });

        setting_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onSettingClick();
                    dismiss();
                }
            }
        });

        custom_rb.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onCustomClick();
                    dismiss();
                }
            }
        });
    }

    /**
     * One callback for each menu button, called before the popup closes.
     */
    public interface OnItemClickListener {
        void onHomeClick();

        void onBorwseClick();

        void onFavoriteClick();

        void onSettingClick();

        void onCustomClick();
    }

    /**
     * Passing null turns every button into a no-op that also keeps the menu open.
     */
    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }


}

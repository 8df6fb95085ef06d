/*
 * A base fragment that places a subclass's layout, given by getLayoutId, inside a loading layout.
 * That layout has a progress container and a content container. showContentView switches which
 * container is visible, always on the main thread. The root view is built once and reused on later
 * onCreateView calls. The initView, bindSlots and initUtils hooks run on every call, and initUtils
 * applies status-bar padding and theme colours.
 */
package com.galsaza.view.pagesmsccontent;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.IInitView;
import com.galsaza.utils.statusbar.StatusBarUtils;

import config.GlobalUIConfig;

import java.util.Observable;

public class LoadingFragment extends FragTabMoreDlgShower implements IInitView {
    /**
     * Bound to the main looper so that showContentView can be called from any thread and still
     * change views safely.
     */
    protected Handler uihd = new Handler(Looper.getMainLooper());
    /**
     * Holds the subclass's own content view, which sits inside contentContainer.
     */
    protected View cview;

    private View contentView,progressContainer;
    private ViewGroup contentContainer;
    private TextView loadingView;

    protected int getLoadingLayoutId() {
        return R.layout.fragment_custom_progress;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The views are built only the first time. Later calls reuse the cached root and detach it
        // from its old parent first, because addView throws when a view already has a parent.
        if(contentView == null){
            contentView = inflater.inflate(getLoadingLayoutId(),null);
            // Subclasses supply the content layout by overriding getLayoutId.
            cview = inflater.inflate(getLayoutId(), null);
            progressContainer = contentView.findViewById(R.id.progress_container);
            loadingView = contentView.findViewById(R.id.progress_text);
            contentContainer = contentView.findViewById(R.id.content_container);
            loadingView.setText(SkinResourcesUtils.getString("playview_Loading____"));
            contentContainer.removeAllViews();
            contentContainer.addView(cview,new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));

        }else{
            if(contentView.getParent() !=null)
                ((ViewGroup)contentView.getParent()).removeView(contentView);
        }
        // These hooks also run when the view is reused, so overrides must cope with being called
        // more than once.
        initView();
        bindSlots();
        initUtils();
        return contentView;
    }

    @Override
    public void initView() {

    }

    @Override
    public void bindSlots() {

    }

    @Override
    public void initUtils() {
        // Subclasses that override initUtils without calling super lose this padding and the theme
        // colours.
        StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
        updateTheme();
    }

    /**
     * The null checks cover calls made before onCreateView has created the views.
     */
    private void updateTheme(){
        if(this.loadingView != null ){
            loadingView.setTextColor(GlobalUIConfig.color_normal);
        }
        if(this.contentView != null ){
            contentView.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
        if(this.progressContainer != null ){
            progressContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
        }
    }
    /**
     * visible=true hides the progress container (GONE) and shows the content. visible=false shows
     * the progress container and hides the content. Both branches first set the launch image as
     * the background of the root and the content views. That image replaces the plain colour that
     * updateTheme set on contentView.
     */
    protected void showContentView(final boolean visible){
        uihd.post(new Runnable() {
            @Override
            public void run() {
                if(cview !=null){
                    StatusBarUtils.setPageStatusBarPaddingTop(cview, true);
                }
                if(visible){
                    if (contentContainer!= null) {
                        contentContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
                        contentContainer.setVisibility(View.VISIBLE);
                    }
                    if (progressContainer!= null) {
                        progressContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
                        progressContainer.setVisibility(View.GONE);
                    }
                    Drawable drawable = LPMSConfig.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                    if (drawable != null) {
                        if (contentView != null) {
                            contentView.setBackground(drawable);
                        }
                        if (cview != null) {
                            cview.setBackground(drawable);
                        }
                    }
                } else{
                    if (progressContainer!= null) {
                        progressContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);
                    }
                    if (contentContainer!= null) {
                        contentContainer.setBackgroundColor(GlobalUIConfig.color_content_bg);

                        contentContainer.setVisibility(View.VISIBLE);
                    }
                    Drawable drawable = LPMSConfig.sResources.getDrawable(R.drawable.launchflow_launchimage_001_an);
                    if (drawable != null) {
                        if (contentView != null) {
                            contentView.setBackground(drawable);
                        }
                        if (cview != null) {
                            cview.setBackground(drawable);
                        }
                    }

                    // Only the loading branch sets the text colour again, because only that branch
                    // shows the text.
                    if(loadingView != null){
                        loadingView.setTextColor(GlobalUIConfig.color_normal);
                    }

                    if (progressContainer!= null) {

                        progressContainer.setVisibility(View.VISIBLE);
                    }
                    if (contentContainer!= null) {
                        contentContainer.setVisibility(View.GONE);
                    }
                }
            }
        });

    }

    @Override
    public void update(Observable observable, Object data) {
        super.update(observable,data);
    }

    protected int getLayoutId(){
        return 0;
    }

    /**
     * Every subclass reports true unless it overrides this method.
     */
    @Override
    public boolean hasMoreDialog() {
        return true;
    }

}

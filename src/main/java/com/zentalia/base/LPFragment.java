/*
 * Base fragment for pages with a shared header. It offers helpers that set the header title's
 * text, colour and visibility, give the page and header their backgrounds, and move between
 * fragments on the host activity's fragment manager. The Wi-Fi status callbacks and several header
 * and prev/next hooks are empty, so subclasses override only those they need.
 */
package com.zentalia.base;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.quavorio.bar.app.R;
import com.zalsabex.SkinResourcesUtils;
import com.zalsabex.font.LPFontUtils;
import com.galsaza.action.log.print_log.LogsUtil;
import com.galsaza.app.WAApplication;
import com.galsaza.view.pagesmsccontent.easylink.WiFiActionStatusImpl;

import config.GlobalUIConfig;

public class LPFragment extends Fragment  implements WiFiActionStatusImpl {

    /**
     * Empty on purpose, so subclasses react to Wi-Fi changes only by overriding.
     */
    @Override
    public void wifiChanged() {

    }
    @Override
    public void wifiDiscontented() {

    }

    @Override
    public void wifiContented() {

    }

    /**
     * Looks for the title view under tv_title first, then vtitle. The text goes through
     * SkinResourcesUtils.getStringHump and is coloured fg_primary.
     */
    protected void setHeaderTitle(View view,String title){
        if(view==null) return;
        TextView textView =null;
        textView=(TextView)view.findViewById(R.id.tv_title);
        if(textView==null){
            textView=(TextView)view.findViewById(R.id.vtitle);
        }
        if(textView!=null){
            textView.setText(SkinResourcesUtils.getStringHump(title));
            textView.setTextColor(WAApplication.mResources.getColor(R.color.fg_primary));

        }
        LPFontUtils.getInstance().setStyle(textView, LPFontUtils.LP_Enum_Text_Type.Text_Title);
    }

    /**
     * Uses the same two-id lookup order as setHeaderTitle; if neither view exists, nothing
     * changes.
     */
    protected void setHeaderTitleVisible(View view,boolean isVisible){
        if(view==null) return;
        TextView textView =null;
        textView=(TextView)view.findViewById(R.id.tv_title);
        if(textView==null){
            textView=(TextView)view.findViewById(R.id.vtitle);
        }
        if(textView!=null){
            textView.setVisibility(isVisible?View.VISIBLE:View.GONE);
        }
    }

    /**
     * Always applies the same drawable, whatever page calls it.
     */
    public void updateFragmentBG(View view) {
        if(view==null) return;
        Drawable bg =null;
        bg= WAApplication.me.getResources().getDrawable(R.drawable.launchflow_launchimage_001_an);
        if(bg!=null) {
            view.setBackground(bg);
        }
    }

    /**
     * Colours only the view with id vheader, using the navigation-bar colour from GlobalUIConfig.
     */
    protected void updateHeaderBG(View view) {
        if(view==null) return;
        View vheader=view.findViewById(R.id.vheader);
        if(vheader!=null) {
            vheader.setBackgroundColor(GlobalUIConfig.color_ez_navigationbar_bg);
        }
    }

    /**
     * Unlike LPActivity.navigate, this returns early when the fragment is null or the fragment is
     * not attached. It always applies the slide animations. It uses the activity's manager, so the
     * container must belong to the activity's layout.
     */
    protected void navigate(Fragment fragment,int containerViewId,boolean isBackStack,String tag) {
        if(fragment==null||getActivity()==null) return;
        FragmentManager fm = getActivity().getSupportFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null) return;
        ft.setCustomAnimations(com.galsaza.R.anim.frag_anim_left_in, com.galsaza.R.anim.frag_anim_left_out, com.galsaza.R.anim.frag_anim_right_in, com.galsaza.R.anim.frag_anim_right_out);
        ft.replace(containerViewId, fragment);
        if(isBackStack){
            ft.addToBackStack(tag);
        }
        ft.commitAllowingStateLoss();
    }

    /**
     * Needs the fragment to be attached, since it calls getActivity directly.
     */
    protected void pop() {
        getActivity().getSupportFragmentManager().popBackStack();
    }

    protected void pop(String tag) {
        // Flag 0 pops every entry above the one added with this tag and leaves the tagged entry in
        // place.
        getActivity().getSupportFragmentManager().popBackStack(tag, 0);
    }



    /**
     * Empty header hooks follow, left for subclasses to fill in.
     */
    protected void setHeaderLeftBtnStatus(View view,boolean state){

    }

    protected void setHeaderRightBtnStatus(View view,boolean state){

    }

    protected void bindHeaderImageViewBtns(View view) {

    }

    protected void setHeaderLeftIVBtnTheme(View view,Drawable drawable) {

    }

    /**
     * Empty prev and next actions; subclasses supply the behaviour.
     */
    public void onClickPrev(){

    }
    public void onClickNext(){

    }

    /**
     * Logs the page as created here, in onCreateView, then returns the default view unchanged.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":" + "onCreate");
        return super.onCreateView(inflater, container, savedInstanceState);
    }

}

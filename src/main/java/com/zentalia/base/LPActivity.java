/*
 * Base activity that logs each page's onCreate and provides fragment navigation. navigate swaps
 * the fragment in a given container, with an optional back-stack entry under a tag.
 */
package com.zentalia.base;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.galsaza.R;
import com.galsaza.action.log.print_log.LogsUtil;

import java.util.List;

public class LPActivity extends AppCompatActivity {

    protected void navigate(Fragment fragment,int containerViewId){
        // Defaults to no back-stack entry and no tag.
        navigate(fragment,containerViewId,false,null);
    }

    protected void navigate(Fragment fragment,int containerViewId,boolean isBackStack,String backTag) {
        FragmentManager fm = getSupportFragmentManager();
        if (fm == null) return;
        FragmentTransaction ft = fm.beginTransaction();
        if (ft == null) return;
        List<Fragment> fList = fm.getFragments();
        // Animations are set only when the fragment is non-null and the manager already holds
        // fragments, so the first fragment shown appears without a slide.
        if (fragment != null && fList.size() > 0) {
            ft.setCustomAnimations(R.anim.frag_anim_left_in, R.anim.frag_anim_left_out, R.anim.frag_anim_right_in, R.anim.frag_anim_right_out);
        }
        ft.replace(containerViewId, fragment);
        if(isBackStack){
            ft.addToBackStack(backTag);
        }
        // Commits even after state has been saved, so it does not throw then, but the change can
        // be lost if the activity is recreated.
        ft.commitAllowingStateLoss();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsUtil.i("UI", "page=" + getClass().getSimpleName() + ":" + "onCreate");
    }
}

/*
 * Container fragment that hosts one child in R.id.fragment_root through its child manager;
 * FragmentTabUtils stops its parent walk here and adds further pages into that same container.
 * setFragment and setNeedBack must be called before onActivityCreated for the child to be added
 * with them.
 */
package com.zentalia.baseui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.zentalia.lpmsrecyclerview.R;

public class RootFragment extends Fragment {

	private static final String TAG = "RootFragment";
	private Fragment mFragment;
	private boolean needBack;
	/**
	 * Cached so a recreated view returns the same tree; a copy still attached to an old parent is
	 * detached first.
	 */
	private View mRootView = null;

	@Nullable
	@Override
	public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
		if (mRootView == null) {
			// Inflated with no parent, so layout_ attributes on the layout's root element are not
			// applied.
			mRootView = inflater.inflate(R.layout.frag_root, null, false);
		} else {
			if (mRootView.getParent() instanceof ViewGroup) {
				((ViewGroup) mRootView.getParent()).removeView(mRootView);
			}
		}
		return mRootView;
	}

	@Override public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override public void onActivityCreated(Bundle savedInstanceState) {
		super.onActivityCreated(savedInstanceState);
		// The isAdded check on the child keeps a later onActivityCreated, after view recreation,
		// from adding it a second time.
		if (isAdded() && mFragment != null && !mFragment.isAdded()) {
			FragmentManager fragmentManager = getChildFragmentManager();
			FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
			fragmentTransaction.add(R.id.fragment_root, mFragment);
			if (needBack) {
				fragmentTransaction.addToBackStack(null);
			}
			fragmentTransaction.commitAllowingStateLoss();
		}
	}

	public Fragment getFragment() {
		return mFragment;
	}

	public void setFragment(Fragment fragment) {
		mFragment = fragment;
	}

	public void setNeedBack(boolean needBack) {
		this.needBack = needBack;
	}
}

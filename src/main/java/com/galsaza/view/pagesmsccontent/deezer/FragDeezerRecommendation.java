/*
 * Shows a Deezer recommendation page: a header plus a three-tab radio group (tracks, albums,
 * playlists) that swaps a child fragment into one container. The caller passes the recommendation
 * entry in through setRecommendationEntry, and each onResume routes that entry's children to the
 * matching child fragment by their id. The root view is inflated once and kept in cview, so
 * initView, bindSlots and initUtils run in that order only on first creation. A tab change moves
 * the tab highlight, shows the matching fragment, retitles the header and locks the tabs for a
 * short time.
 */
package com.galsaza.view.pagesmsccontent.deezer;

import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.zentalia.app.LPMSConfig;
import com.zalsabex.SkinResourcesUtils;
import com.galsaza.R;
import com.galsaza.app.ZentaliaApplication;
import com.galsaza.model.deezer.DeezerEntry;

public class FragDeezerRecommendation extends FragDeezerBase {
	// 当前页面对应的DeezerEntry
	private DeezerEntry recommendationEntry = null;
	// 所有子节点中每类内容所对应的DeezerEntry
	private DeezerEntry tracksEntry = null, albumsEntry = null, playlistsEntry = null;
	// 此页面的三个fragment
	private FragDeezerRecommandationTracks tracksFrag = null;
	private FragDeezerAlbums albumsFrag = null;
	private FragDeezerPlaylists playlistsFrag = null;

	private View headerView;
	private TextView vtitle;
	private Button vback, vmore;
	private RadioGroup tab3;
	/**
	 * Tinted tab background, built lazily on the first updateRadioGroup call and then reused; the
	 * same Drawable instance is set on whichever tab is selected.
	 */
	Drawable wrapDraw = null;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		// Inflating only when cview is null keeps the existing hierarchy, so initRadioGroup never
		// adds a second set of three buttons to tab3.
		if (null == cview) {
			cview = inflater.inflate(R.layout.frag_deezer_recommendation, null);
			initView();
			bindSlots();
			initUtils();
		}
		return cview;
	}

	@Override
	public void initView() {
		headerView = cview.findViewById(R.id.vheader);
		vtitle = (TextView) cview.findViewById(R.id.vtitle);
		// The title starts as Tracks to match the first tab, which initRadioGroup checks by
		// default.
		vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks"));
		vback = (Button) cview.findViewById(R.id.vback);
		vmore = (Button) cview.findViewById(R.id.vmore);
		vmore.setVisibility(View.VISIBLE);
		initPageView(cview);

		tab3 = (RadioGroup) cview.findViewById(R.id.rg_tab);
		// tab3 must be looked up first, since initRadioGroup returns early when it is null.
		initRadioGroup();
	}

	/**
	 * Clears the backgrounds of the first three children and gives only the child at index the
	 * tinted drawable; an index outside 0 to 2 leaves all three cleared. Relies on tab3 holding at
	 * least three children.
	 */
	private void updateRadioGroup(int index) {
		if (wrapDraw == null) {
			Drawable dr = ZentaliaApplication.me.getResources().getDrawable(R.drawable.select_tabs_radiobtn_color);
			Drawable wrapDrawable = SkinResourcesUtils.getWrapDrawable(dr);
			// 通过 getResources().getColor()方法可以获取指定的资源颜色,用SkinResourcesUtils.getTintDrawable对图片作处理，效果是第一个参数图片的颜色为第二个参数的颜色
			wrapDraw = SkinResourcesUtils.getTintDrawable(wrapDrawable,
					LPMSConfig.sResources.getColor(R.color.color_lpms_checked));
		}
		// Clearing every tab first ensures that only one tab shows the highlight at a time.
		tab3.getChildAt(0).setBackground(null);
		tab3.getChildAt(1).setBackground(null);
		tab3.getChildAt(2).setBackground(null);
		if (wrapDraw != null) {
			if (index == 0) {
				tab3.getChildAt(0).setBackground(wrapDraw);
			} else if (1 == index) {
				tab3.getChildAt(1).setBackground(wrapDraw);
			} else if (2 == index) {
				tab3.getChildAt(2).setBackground(wrapDraw);
			}
		}
	}

	private void initRadioGroup() {
		if (tab3 == null)
			return;
		// One LayoutParams object is shared by all three buttons; weight 1 with each makes them
		// split the row into equal widths.
		RadioGroup.LayoutParams layoutParam = new RadioGroup.LayoutParams(RadioGroup.LayoutParams.MATCH_PARENT,
				RadioGroup.LayoutParams.MATCH_PARENT);
		layoutParam.weight = 1;
		RadioButton radioBtn = new RadioButton(getActivity());
		// Removing the button drawable drops the radio circle, so each button looks like a plain
		// text tab.
		radioBtn.setButtonDrawable(null);
		radioBtn.setChecked(false);
		// The text uses the main title color when unchecked and the checked color when checked.
		radioBtn.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
		radioBtn.setSingleLine(true);
		radioBtn.setEllipsize(TextUtils.TruncateAt.END);
		radioBtn.setGravity(Gravity.CENTER);
		radioBtn.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));
		radioBtn.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks"));
		radioBtn.setLayoutParams(layoutParam);
		RadioButton radioBtn1 = new RadioButton(getActivity());
		radioBtn1.setButtonDrawable(null);
		radioBtn1.setChecked(false);
		radioBtn1.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
		radioBtn1.setSingleLine(true);
		radioBtn1.setEllipsize(TextUtils.TruncateAt.END);
		radioBtn1.setGravity(Gravity.CENTER);
		radioBtn1.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));
		radioBtn1.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums"));
		radioBtn1.setLayoutParams(layoutParam);
		RadioButton radioBtn2 = new RadioButton(getActivity());
		radioBtn2.setButtonDrawable(null);
		radioBtn2.setChecked(false);
		radioBtn2.setTextColor(SkinResourcesUtils.getCheckedColorStateList(
				LPMSConfig.sResources.getColor(R.color.color_lpms_main_title), LPMSConfig.sResources.getColor(R.color.color_lpms_checked)));
		radioBtn2.setSingleLine(true);
		radioBtn2.setEllipsize(TextUtils.TruncateAt.END);
		radioBtn2.setGravity(Gravity.CENTER);
		radioBtn2.setTextSize(TypedValue.COMPLEX_UNIT_PX, mResource.getDimensionPixelSize(R.dimen.font_16));
		radioBtn2.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Playlists"));
		radioBtn2.setLayoutParams(layoutParam);
		tab3.addView(radioBtn);
		tab3.addView(radioBtn1);
		tab3.addView(radioBtn2);
		// This runs before bindSlots sets the checked-change listener, so no tab switch fires;
		// updateRadioGroup(0) applies the first highlight by hand.
		radioBtn.setChecked(true);
		updateRadioGroup(0);
	};

	@Override
	public void onResume() {
		super.onResume();

		// This runs on every resume, so an entry set after the view was created is still picked
		// up.
		getRecommendationEntry();
	}

	/**
	 * 获取每个recommendation子节点对应的DeezerEntry
	 */
	private void getRecommendationEntry() {
		if (recommendationEntry == null) {
			return;
		}

		if (recommendationEntry.content != null && recommendationEntry.content.entries != null
				&& recommendationEntry.content.entries.size() > 0) {
			setRecommendationEntries(recommendationEntry);
		}
	}

	private void setRecommendationEntries(DeezerEntry entry) {
		if (entry == null || entry.content == null || entry.content.entries == null
				|| entry.content.entries.size() == 0) {
			return;
		}

		// Each non-null child is routed by a case-insensitive substring of its id. For example,
		// "Listen.Albums.X" lowercases to contain "listen.albums" and goes to the albums fragment.
		for (int i = 0; i < entry.content.entries.size(); i++) {
			DeezerEntry itemEntry = entry.content.entries.get(i);
			if (itemEntry == null) {
				continue;
			}
			if (itemEntry.id.toLowerCase().contains("listen.tracks")) {
				initTracksFrag(itemEntry);
			} else if (itemEntry.id.toLowerCase().contains("listen.albums")) {
				albumsEntry = itemEntry;
				// The albums and playlists fragments are created once and only given the newer
				// entry here; they appear only when their tab is selected.
				if (albumsFrag == null) {
					albumsFrag = new FragDeezerAlbums();
				}
				albumsFrag.setAlbumsEntry(albumsEntry);
			} else if (itemEntry.id.toLowerCase().contains("listen.playlists")) {
				playlistsEntry = itemEntry;
				if (playlistsFrag == null) {
					playlistsFrag = new FragDeezerPlaylists();
				}
				playlistsFrag.setPlaylistsEntry(playlistsEntry);
				playlistsFrag.setTracksNum(true);
			}
		}
	}

	private void initTracksFrag(DeezerEntry entry) {
		if (entry == null) {
			return;
		}

		// An entry whose url matches the current tracks entry returns early, so each later resume
		// does not replace the fragment again. A new url creates a fresh fragment and shows it at
		// once, without changing which tab is checked.
		if (tracksEntry != null && tracksEntry.url.equals(entry.url)) {
			return;
		}
		tracksEntry = entry;
		tracksFrag = new FragDeezerRecommandationTracks();
		tracksFrag.setTracksEntry(tracksEntry);
		replaceFrag(this.getActivity(), R.id.deezer_recommendation_container, tracksFrag, false, true);

	}

	/**
	 * Sets every child of the group to the given enabled state, not just the checked one.
	 */
	public void enableRadioGroup(RadioGroup testRadioGroup, boolean enabled) { // RadioGroup设置是否可用时，RadioButton也将做对应改变
		int count = testRadioGroup.getChildCount();
		for (int i = 0; i < count; i++) {
			View view = testRadioGroup.getChildAt(i);
			view.setEnabled(enabled);
		}
	}

	@Override
	public void bindSlots() {
		vback.setOnClickListener(btnListener);
		vmore.setOnClickListener(btnListener);

		tab3.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(RadioGroup group, int checkedId) {
				// Any check change disables all tabs, and uihd re-enables them 500 ms later, so
				// rapid taps cannot queue up overlapping fragment replacements.
				enableRadioGroup(tab3, false);
				// 防连点
				uihd.postDelayed(new Runnable() {

					@Override
					public void run() {
						enableRadioGroup(tab3, true);
					}
				}, 500);
				// The buttons are created without explicit ids, so they are matched by comparing
				// checkedId with the ids RadioGroup assigns to its children.
				View tracksBtn = tab3.getChildAt(0);
				View albumBtn = tab3.getChildAt(1);
				View playListBtn = tab3.getChildAt(2);
				if (checkedId == tracksBtn.getId()) {
					updateRadioGroup(0);
					if (tracksFrag == null) {
						tracksFrag = new FragDeezerRecommandationTracks();
					}
					// tracksEntry is still null if no child id contained "listen.tracks", and it
					// is passed on as is.
					tracksFrag.setTracksEntry(tracksEntry);
					replaceFrag(getActivity(), R.id.deezer_recommendation_container, tracksFrag, false, true);
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Tracks"));
				} else if (checkedId == albumBtn.getId()) {
					updateRadioGroup(1);
					if (albumsFrag == null) {
						albumsFrag = new FragDeezerAlbums();
					}
					albumsFrag.setAlbumsEntry(albumsEntry);
					replaceFrag(getActivity(), R.id.deezer_recommendation_container, albumsFrag, false, true);
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Albums"));
				} else if (checkedId == playListBtn.getId()) {
					updateRadioGroup(2);
					if (playlistsFrag == null) {
						playlistsFrag = new FragDeezerPlaylists();
					}
					playlistsFrag.setPlaylistsEntry(playlistsEntry);
					playlistsFrag.setTracksNum(true);
					replaceFrag(getActivity(), R.id.deezer_recommendation_container, playlistsFrag, false, true);
					vtitle.setText(SkinResourcesUtils.getString(ZentaliaApplication.me, 0, "deezer_Playlists"));
				}
			}
		});
	}

	@Override
	public void initUtils() {

	}

	private View.OnClickListener btnListener = new View.OnClickListener() {

		@Override
		public void onClick(View v) {

		}
	};

	/*
	 * 在跳转页面的时候传入引用让源页面解析所需要数据
	 */
	public void setRecommendationEntry(DeezerEntry entry) {
		// This must be called before the fragment resumes for the child fragments to be filled;
		// while it is null, getRecommendationEntry returns without doing anything.
		this.recommendationEntry = entry;
	}

}

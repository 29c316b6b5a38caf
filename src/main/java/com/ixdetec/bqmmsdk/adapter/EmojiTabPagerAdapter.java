/*
 * Provides one keyboard page per EmojiPackage for the emoji keyboard's ViewPager and binds the
 * matching icon into each tab of PagerSlidingTabStrip. In mode 1 the package's tab_type and flags
 * pick the page class: "0" gives a RecommendFragment, "1" an EmojiFolderFragment, a package whose
 * default flag is "0" a FaceFolderFragment, an emoji package voiceShowInfo, and any other package
 * voiceShowTimer. Pages of some types are kept in fragmentCache when destroyed and reused through
 * findCachedFragment, using a key of class name plus package guid. getItemPosition marks all five
 * page classes stale, so each notifyDataSetChanged rebuilds the pages from the current packages
 * and emoji maps.
 */
package com.ixdetec.bqmmsdk.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixdetec.baseframe.ui.BaseFragment;
import com.ixdetec.bqmmsdk.bean.Emoji;
import com.ixdetec.bqmmsdk.bean.EmojiPackage;
import com.ixdetec.bqmmsdk.layout.DrawableHelper;
import com.ixdetec.bqmmsdk.ui.keyboard.CheckedListener;
import com.ixdetec.bqmmsdk.ui.keyboard.ClickListener;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFolderFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.EmojiFolderListener;
import com.ixdetec.bqmmsdk.ui.keyboard.FaceFolderFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.PagerSlidingTabStrip;
import com.ixdetec.bqmmsdk.ui.keyboard.RecommendFragment;
import com.ixdetec.bqmmsdk.ui.keyboard.RecommendListener;
import com.ixdetec.bqmmsdk.ui.keyboard.StateListener;
import com.ixdetec.bqmmsdk.ui.keyboard.voiceShowInfo;
import com.ixdetec.bqmmsdk.ui.keyboard.voiceShowTimer;
import com.ixdetec.bqmmsdk.utils.ImageLoader;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class EmojiTabPagerAdapter extends FragmentStatePagerAdapter implements PagerSlidingTabStrip.TabIconBinder {

	
	private RecommendListener recommendListener;
	private EmojiFolderListener emojiFolderListener;
	private List<EmojiPackage> packages;
	private List<EmojiPackage> recommendPackages; //推荐表情包
	private final int mode;
	/**
	 * Holds pages handed back by destroyItem for later reuse. Access is synchronized on the list
	 * itself, and the list is trimmed to at most eight entries on a cache miss.
	 */
	private ArrayList<Fragment> fragmentCache;
	private StateListener stateListener;
	private CheckedListener keyboardListener;
	private Context context;
	/**
	 * Emoji lists keyed by package guid. textEmojis feeds voiceShowTimer pages and folderEmojis
	 * feeds EmojiFolderFragment pages as they are created.
	 */
	private Map<String,List<Emoji>> textEmojis =new HashMap<>();
	private Map<String,List<Emoji>> folderEmojis =new HashMap<>();
	
	private ClickListener clickListener;

	
	
	public EmojiTabPagerAdapter(FragmentManager fm, int mode,Context mcContext) {
		super(fm);
		this.mode = mode;
		this.context = mcContext;

		fragmentCache = new ArrayList<Fragment>();
	}

	
	
	@SuppressLint("NewApi")
	@Override
	public void bindTabIcon(int position, View convertView) {
		// As with keyboard items, the tab view's tag maps names to view ids, and
		// "tabItemImageView" locates the icon.
		Map<String, Integer> tag = (Map<String, Integer>) convertView.getTag();

		ImageView imageView = (ImageView) convertView.findViewById(tag
				.get("tabItemImageView"));
		String tab_type = packages.get(position).getTab_type();
		
		// Icon choice: tab_type "0" uses the bundled recommend image and "1" loads the package's
		// preload image. A package with no chat icon path and a default flag of "0" gets the
		// bundled default icon. All other packages load their chat icon over a not-downloaded
		// placeholder.
		if (!TextUtils.isEmpty(tab_type)
				&& tab_type.equals("0")) {
			
			imageView
			.setImageDrawable(DrawableHelper
					.getDrawable("bqmm_recommand3x.png",
							context));
		} else if ("1"
				.equals(tab_type)) {			
			ImageLoader.load(imageView).load(packages.get(position).getPreload());
		}else if (packages.get(position).getPathofchatIcon() == null
				&& packages.get(position).getIsDefaultPackage().equals("0")) {
			imageView.setImageDrawable(DrawableHelper.getDrawable("bqmm_default_chaticon.png",
					convertView.getContext()));
		} else {

			ImageLoader.load(imageView)
					.placeholder(DrawableHelper.getDrawable("bqmm_default_not_download_chaticon.png",
							convertView.getContext()))
					.load(packages.get(position).getChatIcon());

		}
	}

	public void setRecommendPackages(List<EmojiPackage> recommendPackages) {
		this.recommendPackages = recommendPackages;
	}



	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		synchronized (this.fragmentCache) {
			
			// Only voiceShowTimer, FaceFolderFragment and voiceShowInfo pages are kept; any other
			// page is just released by super.destroyItem.
			if (object instanceof voiceShowTimer 
						|| object instanceof FaceFolderFragment 
						|| object instanceof voiceShowInfo) {
				fragmentCache.add((Fragment) object);
			}
			
			super.destroyItem(container, position, object);
		}
	}

	@Override
	public int getCount() {
		// In mode 1 there is one page per package, and none before setPackages; any other mode
		// reports a single page.
		if (this.mode == 1) {
			return packages == null ? 0 : packages.size();
		} else {
			return 1;
		}
	}

	@Override
	public Fragment getItem(int position) {
		
		Fragment fragment = null;
		// Read before the mode check, so packages must be set in every mode before a page is
		// requested.
		EmojiPackage ep = this.packages.get(position);
		if (this.mode == 1) {
			if ("0".equals(ep.getTab_type())) {
				fragment = new RecommendFragment(position);

				if (recommendListener != null) {

					((RecommendFragment) fragment).setRecommendListener(recommendListener);
				}

				if (recommendPackages != null && recommendPackages.size() > 0) {
					((RecommendFragment) fragment).setPackages(recommendPackages);
				}
				// The package is passed to the page as a Serializable argument under
				// "face_folder_path".
				Bundle bundle = new Bundle();
				bundle.putSerializable("face_folder_path", packages.get(position));
				fragment.setArguments(bundle);
								
			} else if ("1"
					.equals(ep.getTab_type())) {
				
				// A cached page with the same class and guid is reused before a new one is built,
				// and setPosition then updates it to its current tab index.
				fragment = (Fragment) findCachedFragment(EmojiFolderFragment.class.getName() + ep.getGuid());
				if(fragment ==null){
					fragment = new EmojiFolderFragment(position);
				}


				((EmojiFolderFragment) fragment).setPosition(position);
				if(emojiFolderListener!=null){
					((EmojiFolderFragment) fragment).setEmojiFolderListener(emojiFolderListener);
				}
				
				if (this.folderEmojis !=null && this.folderEmojis.get(ep.getGuid())!=null) {
					
					((EmojiFolderFragment) fragment).setEmojis(this.folderEmojis.get(ep.getGuid()));

				}
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("face_folder_path", packages.get(position));
				// A reused fragment already has arguments, so the package entry is merged into the
				// existing bundle instead of replacing it.
				if(fragment.getArguments()!=null){
					fragment.getArguments().putAll(bundle);
				}else{
					fragment.setArguments(bundle);
				}							
				
			} else if (ep.getIsDefaultPackage().equals("0")) {

				fragment = (Fragment) findCachedFragment(FaceFolderFragment.class.getName() + ep.getGuid());
				if(fragment ==null){
					fragment = new FaceFolderFragment(position,FaceFolderFragment.InitState.inited);
				}
				
				((FaceFolderFragment) fragment).setPosition(position);		
				
				Bundle bundle = new Bundle();
				bundle.putSerializable("face_folder_path", packages.get(position));
				if(fragment.getArguments()!=null){
					fragment.getArguments().putAll(bundle);
				}else{
					fragment.setArguments(bundle);
				}							
			}else if(ep.is_emoji()){

				Bundle bundle = new Bundle();
				bundle.putSerializable("face_folder_path", packages.get(position));

				// Unlike the folder branches, a reused voiceShowInfo keeps the arguments it was
				// created with; the new bundle is used only when a fresh page is instantiated.
				fragment = (Fragment) findCachedFragment(voiceShowInfo.class.getName() + ep.getGuid());
				if(fragment ==null){
					fragment = Fragment.instantiate(this.context, voiceShowInfo.class.getName(), bundle);
				}

				((voiceShowInfo) fragment).setPosition(position);		

			}else {

				Bundle bundle = new Bundle();
				bundle.putSerializable("face_folder_path", packages.get(position));
				fragment = (Fragment) findCachedFragment(voiceShowTimer.class.getName() + ep.getGuid());
				if(fragment ==null){
					fragment = Fragment.instantiate(this.context, voiceShowTimer.class.getName(), bundle);
				}

				((voiceShowTimer) fragment).setPosition(position);	


				// Lists are looked up by guid; a package with no entry leaves the page's emojis
				// unchanged.
				if (this.textEmojis!=null && this.textEmojis.get(ep.getGuid())!=null) {
					
					((voiceShowTimer) fragment).setEmojis(this.textEmojis.get(ep.getGuid()));

				}

			}
		}
		
		return fragment;
	}

	@Override
	public int getItemPosition(Object object) {
		/*刷新问题*/
		if (object.getClass().getName().equals(RecommendFragment.class.getName())
				|| object.getClass().getName().equals(voiceShowInfo.class.getName())
				|| object.getClass().getName().equals(voiceShowTimer.class.getName())
				|| object.getClass().getName().equals(EmojiFolderFragment.class.getName())
				|| object.getClass().getName().equals(FaceFolderFragment.class.getName())){
			
			
			// POSITION_NONE makes ViewPager destroy these pages on notifyDataSetChanged, which
			// feeds fragmentCache for the cacheable types, and then call getItem again.
			return POSITION_NONE;			

		}
		return super.getItemPosition(object);
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		return super.instantiateItem(container, position);
	}


	public void setFolderEmojis(Map<String,List<Emoji>> emojis){
		this.folderEmojis = emojis;
	}

	/**
	 * Returns and removes the first cached BaseFragment whose cache key equals tag. It returns
	 * null for a null or empty tag, or when nothing matches.
	 */
	public Fragment findCachedFragment(String tag) {
		if (tag == null || tag.equals("")) {
			return null;
		}
		synchronized (this.fragmentCache) {
			Fragment temp;
			Iterator<Fragment> it = fragmentCache.iterator();
			while(it.hasNext()){
				temp = it.next();
				// Entries that are not BaseFragments have no cache key, so they are dropped during
				// the scan.
				if(!BaseFragment.class.isInstance(temp)){
					it.remove();
					continue;
				}
				String t = ((BaseFragment)temp).getCacheKey();
				if (t != null && t.equals(tag)) {
					// EmojiFolderFragment pages have recycle() called on them before they are
					// handed back.
					if (t.startsWith(EmojiFolderFragment.class.getName())) {
						((EmojiFolderFragment) temp).recycle();
					}
					it.remove();

					return temp;
				}
			}

			// Only on a miss, the oldest entries are dropped until at most eight remain; for
			// example, eleven cached pages lose their first three.
			while (fragmentCache.size() > 8) {
				fragmentCache.remove(0);
			}
		}

		return null;
	}

	
	public void setKeyboardListener(CheckedListener keyboardListener) {
		this.keyboardListener = keyboardListener;
	}


	public void setPackages(List<EmojiPackage> packages) {
		// Copied, so later changes to the caller's list do not alter the page count until
		// setPackages is called again.
		this.packages = new ArrayList<EmojiPackage>(packages);
	}

	
	public List<EmojiPackage> getPackages() {
		return packages;
	}

	public void setRecommendListener(RecommendListener recommendListener) {
		this.recommendListener = recommendListener;
	}
	
	public void setStateListener(StateListener stateListener) {
		this.stateListener = stateListener;
	}



	public void setTextEmojis(Map<String,List<Emoji>> textEmojis) {
		this.textEmojis = textEmojis;
	}


	public void setEmojiFolderListener(EmojiFolderListener emojiFolderListener) {
		this.emojiFolderListener = emojiFolderListener;
	}
	
	public void setClickListener(ClickListener clickListener) {
		this.clickListener = clickListener;
	}


	

}

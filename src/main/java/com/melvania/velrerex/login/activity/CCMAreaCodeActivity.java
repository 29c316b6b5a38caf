/*
 * Lets the user pick a country or region dialling code and returns it to the screen that opened
 * it. onCreate reads name/code pairs from a string array resource and sorts them. It tags each
 * item with its first letter, marks the first item of each letter run as a section head, then pins
 * four entries at the top. A side letter index scrolls the main list to a letter's section, and a
 * search box filters the same items into a second list shown over it. Tapping an item in either
 * list returns its code under the "area_code" extra with RESULT_OK and closes the screen.
 */
package com.melvania.velrerex.login.activity;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;
import com.melvania.velrerex.base.ui.view.areacode.AreaIndexView;
import com.melvania.velrerex.base.ui.view.areacode.LinearLayoutManagerWithSmoothScroller;
import com.netease.nim.uikit.common.util.sys.ScreenUtil;

import app.coroutine.context.CommonParams;
import app.ui.areacode.AreaCodeAdapter;
import app.ui.areacode.AreaCodeItem;
import app.ui.areacode.AreaDividerDecoration;
import app.ui.areacode.SectionHeaderDecoration;
import app.ui.profile.AreaCodeComparator;
import com.github.promeg.pinyinhelper.Pinyin;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CCMAreaCodeActivity extends BaseActivity {
    public RecyclerView areaCodeRecyclerView;
    public static final int FIRST_INDEX = 0;
    /**
     * Full list shown in the main view, with the four pinned entries at positions 0 to 3; the
     * search scans this list.
     */
    public List<AreaCodeItem> areaCodes;
    /**
     * One letter per section, in list order; this is what the side index view displays.
     */
    public List<String> indexLetters;
    /**
     * Adapter for the search list, created on the first text change and kept afterwards.
     */
    public AreaCodeAdapter adapter;
    public EditText searchInput;
    /**
     * Reused for every search: cleared and refilled in place, so the search adapter keeps pointing
     * at the same list object.
     */
    public ArrayList<AreaCodeItem> searchResults=new ArrayList<>();
    public RecyclerView searchRecyclerView;
    public LinearLayoutManager layoutManager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_area_code_layout);
        TextView title= (TextView) findViewById(R.id.top_title);
        title.setText("选择国家或地区");
        findViewById(R.id.top_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        areaCodeRecyclerView = (RecyclerView) findViewById(R.id.activity_areacode_recycler_view);
        AreaIndexView areaIndexView = (AreaIndexView) findViewById(R.id.activity_areacode_index_view);


        // Kept in a field because the index listener scrolls the main list through this manager.
        layoutManager =new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        areaCodeRecyclerView.setLayoutManager(layoutManager);

        SectionHeaderDecoration sectionItemDecoration = new SectionHeaderDecoration(ScreenUtil.dip2px(30.0F),
                ContextCompat.getColor(this, R.color.color_f5f5f5),
                ScreenUtil.dip2px(15.0F),
                ContextCompat.getColor(this, R.color.black_light_333333));
        areaCodeRecyclerView.addItemDecoration(sectionItemDecoration);
        areaCodeRecyclerView.addItemDecoration(new AreaDividerDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0));
        List<AreaCodeItem> areaCodeItems = new ArrayList<>();
        String[] strings = getResources().getStringArray(R.array.area_code);
        for (int i = 0; i < strings.length; i++) {
            // Each entry must hold a name and a code separated by a space; an entry with no space
            // makes cutString[1] throw.
            String[] cutString = strings[i].split(" ");
            if (i == FIRST_INDEX)
                areaCodeItems.add(new AreaCodeItem(cutString[0], cutString[1]));
            else
                areaCodeItems.add(new AreaCodeItem(cutString[0], cutString[1]));
        }
        Collections.sort(areaCodeItems, new AreaCodeComparator(this));
        /**
         * 首次初始化所有数据
         */
        indexLetters=new ArrayList<>();


        String preIndex = null;

        // Relies on the sort leaving items with the same first letter next to each other; each run
        // then yields one index letter and one section head. For example, letters A, A, B give
        // indexLetters [A, B] with heads at positions 0 and 2.
        for (int i = 0; i < areaCodeItems.size(); i++) {
            AreaCodeItem item = areaCodeItems.get(i);
            // A Chinese first character is replaced by the first letter of its pinyin, so a name
            // starting with 中 gives Z; any other name uses its own first character. An empty name
            // would throw here.
            String firstChar=Pinyin.isChinese(item.name.charAt(0))?
                            String.valueOf(Pinyin.toPinyin(item.name.charAt(0)).charAt(0))
                    :  item.name.substring(0, 1);
            item.letter = firstChar;
            if (!TextUtils.equals(firstChar, preIndex)) {//保存首字母不重复的值
                preIndex = firstChar;
                indexLetters.add(firstChar);
                item.isSectionHead = true;
            }
        }

        // Added after indexing, so the pinned entries shift every section down by four positions
        // but add no letter to the index. Their "常用" argument is the value the search compares
        // against item.letter to skip them.
        areaCodeItems.add(FIRST_INDEX, new AreaCodeItem("中国", "+86", "常用",true));
        areaCodeItems.add(1, new AreaCodeItem("中国香港", "+852", "常用"));
        areaCodeItems.add(2, new AreaCodeItem("中国澳门", "+853", "常用"));
        areaCodeItems.add(3, new AreaCodeItem("中国台湾", "+886", "常用"));

        areaCodes =areaCodeItems;
        areaIndexView.setIndexList(indexLetters);
        AreaCodeAdapter areaCodeAdapter = new AreaCodeAdapter(areaCodes, itemClickListener);
        areaCodeRecyclerView.setAdapter(areaCodeAdapter);
        areaIndexView.setOnSelectedListener(new AreaIndexView.OnSelectedListener() {
            @Override
            public void onSelected(int position, String letter, boolean isTouched) {
                // The adapter maps the letter to a list position; -1 means there is no such
                // section, and then nothing scrolls.
                int scrollSection = areaCodeAdapter.getScrollPosition(letter);
                if (-1 != scrollSection){
                    layoutManager.smoothScrollToPosition(areaCodeRecyclerView, null, scrollSection);
                }
            }
        });

        searchRecyclerView = (RecyclerView) findViewById(R.id.activity_areacode_search_recycler_view);
        // A separate manager for the search list; this local hides the field, which stays bound to
        // the main list.
        LinearLayoutManager layoutManager = new LinearLayoutManagerWithSmoothScroller(this);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchRecyclerView.setLayoutManager(layoutManager);
        searchRecyclerView.addItemDecoration(new AreaDividerDecoration(new ColorDrawable(ContextCompat.getColor(this, R.color.color_f5f5f5)), 0, 0));
        searchInput= (EditText) findViewById(R.id.activity_areacode_input);
        searchInput.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonParams.toggleSoftInput(true, CCMAreaCodeActivity.this, searchInput);
            }
        });

        searchInput.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String keyWord=s.toString();
                searchResults.clear();
                if(adapter==null)
                {
                    // Created lazily and bound to searchResults, so later changes only need
                    // notifyDataSetChanged.
                    adapter = new AreaCodeAdapter(searchResults, itemClickListener);
                    searchRecyclerView.setAdapter(adapter);
                }
                // An empty keyword adds nothing, which hides the search list and exposes the full
                // list again.
                if(!TextUtils.isEmpty(keyWord))
                {
                    for (AreaCodeItem item:areaCodes)
                    {
                        // Pinned entries are left out; the rest match by case-sensitive substring
                        // on the name.
                        if(!item.letter.equals("常用")){
                            if(item.name.contains(keyWord))
                                searchResults.add(item);
                        }

                    }
                }
                // The search list is shown only when something matched; with no match it is GONE
                // rather than an empty overlay.
                if(searchResults.size()>0)
                {
                    if(searchRecyclerView.getVisibility()!=View.VISIBLE)
                        searchRecyclerView.setVisibility(View.VISIBLE);
                }else{
                    searchRecyclerView.setVisibility(View.GONE);
                }

                adapter.notifyDataSetChanged();
            }
        });
    }
    /**
     * Initialized as a field, so it already exists when onCreate passes it to both adapters.
     * "area_code" is the key the calling screens read in onActivityResult.
     */
    public AreaCodeAdapter.AreaCodeSelectListener itemClickListener =new AreaCodeAdapter.AreaCodeSelectListener() {
        @Override
        public void onSelect(AreaCodeItem areaCodeItem) {
            Intent intent = new Intent();
            intent.putExtra("area_code", areaCodeItem.code);
            setResult(RESULT_OK,intent);
            finish();
        }
    };

}

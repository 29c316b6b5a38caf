/*
 * Shows a small picker screen with two options and returns the one the user confirms. The "type"
 * extra picks the title and the two options: 1 for who can see the post, 2 for official
 * recommendation. The "value" extra marks the current row. The adapter draws the marked row in
 * black with a check image. OK returns the type, the chosen item's value and its label, and cancel
 * closes with no result. Row clicks go to an OptionItemClickListener bound to this activity.
 */
package com.melvania.velrerex.biz.fensaria;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.melvania.velrerex.R;
import com.melvania.velrerex.base.ui.activity.BaseActivity;

import app.fensaria.OptionItemClickListener;
import app.util.text.StringBuildHelper;

import java.util.ArrayList;
import java.util.List;

public class CCMFensaRiaOptionsActivity extends BaseActivity implements View.OnClickListener{
    public View cancelButton, okButton;

    public TextView titleView;

    public ListView listView;

    //1 谁可以看  2 官方推荐
    public int type;

    /**
     * Filled once in onCreate. It stays empty when type is neither 1 nor 2, so the list then shows
     * no rows.
     */
    public List<OptionItem> options = new ArrayList<>();

    /**
     * Starts as the caller's "value" extra (0 when absent). It is used as a position in options,
     * both to mark a row in getView and to pick the item returned in onClick.
     */
    public int value;

    /**
     * Pairs the number sent back as "value" with the label shown in the row and sent back as
     * "value_name".
     */
    public class OptionItem{

        public int value;
        public String valueName;

        public OptionItem(int v, String n){
            value = v;
            valueName = n;
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sweet_circle_options);

        cancelButton = findViewById(R.id.sweet_circle_options_cancel);
        cancelButton.setOnClickListener(this);

        okButton = findViewById(R.id.sweet_circle_options_ok);
        okButton.setOnClickListener(this);

        titleView = (TextView) findViewById(R.id.sweet_circle_options_title);

        listView = (ListView) findViewById(R.id.sweet_circle_options_listview);

        Intent intent = getIntent();
        //1 sweeteheart  2 official
        type = intent.getIntExtra("type", 0);

        value = intent.getIntExtra("value", 0);
        // In both branches each item's value equals its position (0 and 1), so reading value as a
        // position also gives the same value back.
        if(type == 1){
            titleView.setText("谁可以看");
            options.add(new OptionItem(0,"密友可见"));
            options.add(new OptionItem(1,"仅自己可见"));
        }else if(type == 2){
            titleView.setText("官方推荐");
            options.add(new OptionItem(0,"允许推荐"));
            options.add(new OptionItem(1, "拒绝推荐"));
        }

        listView.setOnItemClickListener(new OptionItemClickListener(this));
        listView.setAdapter(new OptionsAdapter(this));
    }

    /**
     * Backed by the outer activity's options list, so it reflects whatever onCreate put there.
     * Item ids are just positions.
     */
    public class OptionsAdapter extends BaseAdapter{
        public Context context;
        public OptionsAdapter(Context context){
            this.context = context;
        }

        @Override
        public int getCount() {
            return options.size();
        }

        @Override
        public Object getItem(int position) {
            return options.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            OptionHolder holder;
            // Recycles rows: a new row inflates the layout once and caches its two views in a
            // holder stored as the tag. A reused row reads the holder back instead of searching
            // again.
            if(convertView == null){
                holder = new OptionHolder();
                convertView = LayoutInflater.from(context).inflate(R.layout.tags_item_layout,null); //生成view
                holder.textView = (TextView) convertView.findViewById(R.id.tagsText);
                holder.imageView = (ImageView) convertView.findViewById(R.id.selectedimg);
                convertView.setTag(holder);
            }else{
                holder = (OptionHolder) convertView.getTag();
            }
            OptionItem item = options.get(position);
            if(item != null) {
                holder.textView.setText(item.valueName);
            }
            // The mark depends on the current value field, so the list has to be redrawn for a
            // change of value to show.
            if(position == value) {
                holder.textView.setTextColor(Color.BLACK);
                holder.imageView.setImageResource(R.drawable.choice_yes);
            }else{
                StringBuildHelper.setTextColorFromResource(context, R.color.gray_99,holder.textView);
                holder.imageView.setImageResource(R.drawable.choice_no);
            }
            return convertView;
        }
    }

    public class OptionHolder{
        public TextView textView;
        public ImageView imageView;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.sweet_circle_options_cancel:
                finish();
                break;
            case R.id.sweet_circle_options_ok:
                Intent intent = new Intent();
                intent.putExtra("type", type);
                // value must be a valid position in options, which is 0 or 1 for either type. The
                // caller gets both the item's number and its label.
                intent.putExtra("value", options.get(value).value);
                intent.putExtra("value_name", options.get(value).valueName);
                setResult(Activity.RESULT_OK, intent);
                finish();
                break;
            default:
                break;
        }
    }
}

/*
 * Lays out hot search words as buttons, one for each word in the first HotWord entry's getHotWord
 * list, and highlights at most one of them. setSelectIndex records the chosen position, and
 * getView styles each row against it, so the caller must refresh the list after changing the
 * selection. A missing first entry or word list gives a count of zero instead of an exception.
 */
package com.android.ruitong.Adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;

import com.android.ruitong.R;
import com.android.ruitong.javaBean.HotWord;

import java.util.ArrayList;
import java.util.List;

public class SearchAdapter extends BaseAdapter {
    Bitmap iconBitmap;
    /**
     * -1 means no row is highlighted, since positions start at 0.
     */
    private int selectIndex = -1;
    private List<HotWord> childrenSongList = new ArrayList<HotWord>();
    private String[] mTitles ;
    private int[] mIconIDs ;
    private Context mContext;
    private LayoutInflater mInflater;
    /**
     * The given list is kept by reference and can be swapped later through setDataList.
     */
    public SearchAdapter(Context context,
    		List<HotWord> dateList) {
        mContext = context;
        this.childrenSongList=dateList;
        this.mInflater = (LayoutInflater) mContext
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    //更新数据
    public void setDataList(List<HotWord> dateList) {
        this.childrenSongList=dateList;
    }

    @Override
    public int getCount() {
        int count = 0;
        try {
            // Only the first HotWord entry is read; any further entries never appear.
            count = childrenSongList.get(0).getHotWord().size();
        } catch (Exception e) {
            // no hot words yet: the list stays empty
        }
        return count;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = mInflater.inflate( R.layout.tv_item, null);
            holder.mTvButton = (Button)convertView.findViewById( R.id.but_list);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        //当前item被选中的时候改变背景色和文字颜色
        if(position == selectIndex){
            // Both branches set selection, text color and background, so a recycled row never
            // keeps the highlight of the word it showed before.
            convertView.setSelected(true);
            holder.mTvButton.setTextColor(Color.parseColor("#ffffff"));
            holder.mTvButton.setBackgroundResource(R.drawable.anxiabut_selector);
        }else{
            convertView.setSelected(false);
            holder.mTvButton.setTextColor(Color.parseColor("#000000"));
            holder.mTvButton.setBackgroundResource(R.drawable.tvbut_selector);
        }
        try {
            // A missing or null word throws here and the text stays as before.
            holder.mTvButton.setText(childrenSongList.get(0).getHotWord().get(position).toString());
        } catch (Exception e) {
            // missing word: leave the button text unchanged
        }

        return convertView;
    }

    //设置选中的item
    public void setSelectIndex(int i) {
        // Any int is accepted; a value outside 0 to count minus 1, such as -1, leaves every button
        // unhighlighted.
        selectIndex = i;
    }

    /**
     * Static, so holders keep no reference to the adapter; each is stored as its row's tag.
     */
    private static class ViewHolder {
        private Button mTvButton;

    }

}

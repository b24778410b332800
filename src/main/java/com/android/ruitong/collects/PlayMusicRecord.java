/*
 * Shows the watch-history records kept by DBActivityUtils in a grid and starts PlayActivity for a
 * tapped item. onCreate loads every stored row into data, which the grid adapter reads directly.
 * It also converts the same rows into the hotdata2s list handed to the player, so both lists share
 * indexes. The delete button opens a confirmation dialog that wipes the table and runs onCreate
 * again to reload the screen.
 */
package com.android.ruitong.collects;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.R;
import com.android.ruitong.collect.db.DBActivityUtils;
import com.android.ruitong.collect.db.HomeMusic;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.vidio.PlayActivity;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 观看记录界面  PlayMusic
 */
public class PlayMusicRecord extends Activity {
    private GridView gv_play;
    private MyGridAdapter adapter;
    private ImageView iv_blak_play;
    /**
     * Read by getView to show or hide the delete and select icons on each cell.
     */
    private boolean isDelete = false;
    private TextView tv_play_delete;
    /**
     * Rows from the record table in query order; backs the adapter's count, items and cell
     * contents.
     */
    List<HomeMusic.Data> data;
    private boolean isPitch = false;
    /**
     * Built only when onCreate finds at least one row, in the same order as data, so one grid
     * position indexes both lists.
     */
    List<Hotdata2> hotdata2s = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.playmusicrecord_activity);
        gv_play = (GridView) findViewById(R.id.gv_play);
        tv_play_delete = (TextView) findViewById(R.id.tv_play_delete);
        iv_blak_play = (ImageView) findViewById(R.id.iv_blak_play);
        //查询表中的数据
        DBActivityUtils dbActivityUtils = new DBActivityUtils(getApplicationContext());
        data = dbActivityUtils.testQuery(null);
        tv_play_delete.setOnClickListener(new MyListener());
        //设置返回键监听
        iv_blak_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PlayMusicRecord.this.finish();
            }
        });
        // This listener is replaced two lines later, so MyOnItemClickListener is the one that
        // handles taps.
        gv_play.setOnItemClickListener(new MyItemClickListener());
        adapter = new MyGridAdapter();
        gv_play.setOnItemClickListener(new MyOnItemClickListener());

        // With no rows, the adapter is not attached and hotdata2s is not rebuilt, so the grid
        // shows nothing.
        if (data.size() > 0) {
            gv_play.setAdapter(adapter);
            try {
                hotdata2s = new ArrayList<>();
                for (int i = 0; i < data.size(); i++) {
                     // Each Hotdata2 gets the record's uid, vid, name, img and audio in that
                     // order; an exception ends the loop and is dropped, leaving the list shorter
                     // than data.
                     hotdata2s.add(new Hotdata2(data.get(i).uid,
                            data.get(i).vid,
                            data.get(i).name,
                            data.get(i).img,
                            data.get(i).audio
                    ));
                }
            } catch (Exception e) {

            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

    }



    @Override
    protected void onPause() {
        super.onPause();

    }

    /**
     * 清空记录的提示框
     */
    public void showAlertDialog() {
        // The positive button clears the table and reloads the screen; the negative button only
        // dismisses the dialog.
        CustomDialogs.Builder builder = new CustomDialogs.Builder(this);
        builder.setMessage("是否删除所有的观看记录");
        builder.setTitle("提示");
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                DBActivityUtils dbActivityUtils = new DBActivityUtils(getApplicationContext());
                // Deletes all rows through a fresh helper; the grid does not change until the
                // reload below.
                dbActivityUtils.testDelete(null);
                //刷新数据
                onCreate(null);
                dialog.dismiss();
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.create().show();
    }




    class MyListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            showAlertDialog();
        }

    }


    class MyGridAdapter extends BaseAdapter {
        /**
         * Images are cached in memory and on disk and decoded as RGB_565, which uses two bytes per
         * pixel instead of four.
         */
        DisplayImageOptions options = new DisplayImageOptions.Builder()
                .cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();

        @Override
        public int getCount() {
            return data.size();
        }

        @Override
        public Object getItem(int position) {
            return data.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0; the click listener uses the position, not the id.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            final ViewHodler hodler;
            // A new cell is inflated and its views looked up once; recycled cells get the holder
            // back from the view's tag.
            if (convertView == null) {
                convertView = View.inflate(PlayMusicRecord.this, R.layout.mgvhomehot_item, null);
                hodler = new ViewHodler();

                hodler.iv_mgvhomehot = (ImageView) convertView
                        .findViewById(R.id.iv_mgvhomehot);
                hodler.tv_mgvhomehot = (TextView) convertView
                        .findViewById(R.id.tv_mgvhomehot);
                hodler.iv_mgvhomehotshanchu = (ImageView) convertView
                        .findViewById(R.id.iv_mgvhomehotshanchu);
                hodler.iv_xuanzhong = (ImageView) convertView.findViewById(R.id.iv_xuanzhong);
                convertView.setTag(hodler);
            } else {
                hodler = (ViewHodler) convertView.getTag();
            }

            // ImageLoader loads the url into the cell's ImageView; a recycled cell reuses the same
            // ImageView for the new position.
            ImageLoader.getInstance().displayImage(data.get(position).img,
                    hodler.iv_mgvhomehot, options);

            if (isDelete) {
                hodler.iv_mgvhomehotshanchu.setVisibility(View.VISIBLE);
                hodler.iv_xuanzhong.setVisibility(View.VISIBLE);
            } else {
                hodler.iv_mgvhomehotshanchu.setVisibility(View.GONE);
                hodler.iv_xuanzhong.setVisibility(View.GONE);
            }
            //选中监听
            hodler.iv_xuanzhong.setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    hodler.iv_xuanzhong.setImageResource(R.drawable.shanchu);
                }
            });

            hodler.tv_mgvhomehot.setText(data.get(position).name);
            return convertView;
        }
    }

    class MyItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        }

    }


    class MyOnItemClickListener implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parent, View view, int index, long id) {

            if (hotdata2s.size() > 0 && hotdata2s != null) {
                hotdata2s.get(index).getVideo().get(0).getvideo_unique();
                hotdata2s.get(index).getIcon();
                hotdata2s.get(index).getaudio();
                hotdata2s.get(index).gettitle();

            }
            // Starts the player with a fixed uuid, the tapped entry's first video unique value,
            // and the tapped index into the full list.
            startLecloudVod("c40b548f1c", hotdata2s.get(index).getVideo().get(0).getvideo_unique(), index);
        }

        /**
         * 播放视频
         */

        private void startLecloudVod(String uuid, String vuid, int index) {
            // The options go into one Bundle stored under the "data" extra, so PlayActivity must
            // read them from that bundle.
            Intent mIntent = new Intent(PlayMusicRecord.this, PlayActivity.class);
            Bundle mBundle = new Bundle();
            mBundle.putInt("playMode", 10000);
            mBundle.putString("uuid", uuid);
            mBundle.putString("vuid", vuid);
            mBundle.putString("pu", "7e3a46618f");
            mBundle.putInt("index", index);
            mBundle.putBoolean("pano", false);
            mBundle.putBoolean("hasSkin", false);
            // Passes the whole list with the index so the player can reach other records; the list
            // is an ArrayList, which implements Serializable.
            mBundle.putSerializable("mData", (Serializable) hotdata2s);
            mIntent.putExtra("data", mBundle);
            startActivity(mIntent);
        }
    }

    /**
     * Keeps one cell's four views so that getView skips repeated findViewById calls on recycled
     * cells.
     */
    static class ViewHodler {
        ImageView iv_mgvhomehot;
        TextView tv_mgvhomehot;
        ImageView iv_mgvhomehotshanchu;
        ImageView iv_xuanzhong;
    }


}

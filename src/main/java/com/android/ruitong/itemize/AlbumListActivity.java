/*
 * Shows one category's entries in two lists and, below them, the media items of the selected
 * entry. onCreate reads the "index" and "title" extras, builds the views and requests the entry
 * list. requestNetwork fetches on a background thread, stores the parsed result in the shared
 * fields and posts a message code to handler, which refreshes the adapters on the UI thread. After
 * the entries load, message 0 chains to message 3, and that requests the media list of the first
 * entry. Tapping an entry later requests the media list for that entry instead.
 */
package com.android.ruitong.itemize;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.LayoutAnimationController;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.ruitong.Adapter.MYMedialistBeanAdapter;
import com.android.ruitong.R;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.ChildrenSongList;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.utils.HorizontalListView;
import com.android.ruitong.utils.HorizontalListViewAdapter;
import com.android.ruitong.utils.HorizontalListViewAdapters;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class AlbumListActivity extends Activity {
    private Animation animation;
    private LayoutAnimationController controller;
    /**
     * Request codes passed to requestNetwork to choose which endpoint is called; only the fact
     * that the two values differ matters.
     */
    private int LISTENTRY = 8;
    private int MEDIALIST = 9;
    private List<ChildrenSongList> childrenSongList;
    /**
     * The worker thread replaces medialistBean and datatype after each successful media-list
     * request, and message 1 reads them.
     */
    private List<Hotdata2> medialistBean;
    private MYMedialistBeanAdapter medialistBeanAdapter;
    String datatype = "";
    GridView hListView;
    HorizontalListView hListViews;
    HorizontalListViewAdapter hListViewAdapter;
    HorizontalListViewAdapters hListViewAdapters;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true).cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565).build();
    String id = "";
    String title = "熊孩子儿歌";
    private ImageView imageView1;
    private TextView tv_title;
    private ImageView iv_fanhui;
    private GridView mLvDetails;
    /**
     * Message codes: 0 means the entries have loaded, 1 means a media list has loaded, and 3 asks
     * for the first entry's media list. The worker thread sends these messages, and they are
     * handled on the UI thread, so every adapter change happens there.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 0:
                    // Both entry adapters receive the same list instance, so the grid and the
                    // horizontal list show the same entries.
                    hListViewAdapter.setDataList(childrenSongList);
                    hListViewAdapter.notifyDataSetChanged();
                    hListViewAdapters.setDataList(childrenSongList);
                    hListViewAdapters.notifyDataSetChanged();
                    // Going through the queue to message 3 starts the first entry's media fetch
                    // only after both entry adapters have been refreshed.
                    handler.sendEmptyMessage(3);
                    break;
                case 1:
                    // datatype goes in with the list, so the adapter gets the type the server
                    // reported for this particular list.
                    medialistBeanAdapter.setDataList(medialistBean, datatype);
                    medialistBeanAdapter.notifyDataSetChanged();
                    break;
                case 3:
                    // load the media list of the first entry
                    requestNetwork(MEDIALIST, childrenSongList.get(0).getid());
                    break;
                default:
                    break;
            }
        }

    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_album_list);
        Intent intent = getIntent();
        Bundle bundle = intent.getExtras();
        // The "index" extra is the id sent with the entry-list request at the end of onCreate.
        id = bundle.getString("index");
        try {
            title = bundle.getString("title");
        } catch (Exception e) {
        }
        // Both lists are created before initView so the adapters start out with empty, non-null
        // lists.
        childrenSongList = new ArrayList<ChildrenSongList>();
        medialistBean = new ArrayList<Hotdata2>();
        initView();
        // The request runs on its own thread, so onCreate returns before any data arrives, and the
        // lists stay empty until message 0.
        requestNetwork(LISTENTRY, id);

    }

    private void initView() {
        hListView = (GridView) findViewById(R.id.horizon_listview);
        hListViews = (HorizontalListView) findViewById(R.id.horizon_listviews);
        // Fade from fully transparent to opaque over 350 ms; a delay of 1.0 starts each child one
        // full duration after the previous one, so the third child starts at 700 ms.
        animation = new AlphaAnimation(0.0F, 1.0F);
        animation.setDuration(350L);
        controller = new LayoutAnimationController(animation, 1.0F);
        controller.setOrder(LayoutAnimationController.ORDER_NORMAL);
        iv_fanhui = (ImageView) findViewById(R.id.iv_fanhui);
        mLvDetails = (GridView) findViewById(R.id.lv_details);
        // Both entry adapters are built on the empty list created in onCreate; message 0 later
        // gives them the list that replaces it.
        hListViewAdapter = new HorizontalListViewAdapter(getApplicationContext(),
                childrenSongList);
        hListViewAdapters = new HorizontalListViewAdapters(
                getApplicationContext(), childrenSongList);
        hListView.setAdapter(hListViewAdapter);
        hListViews.setAdapter(hListViewAdapters);
        // The media grid has no data until message 1 supplies a list.
        medialistBeanAdapter = new MYMedialistBeanAdapter(this);
        mLvDetails.setAdapter(medialistBeanAdapter);
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(title);
        // Marks the tapped entry as selected in both entry adapters so the two lists stay in step,
        // then fetches its media. For example, tapping position 2 requests the media list for
        // childrenSongList.get(2).getid().
        hListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                hListViewAdapter.setSelectIndex(position);
                hListViewAdapter.notifyDataSetChanged();
                hListViewAdapters.setSelectIndex(position);
                hListViewAdapters.notifyDataSetChanged();
                requestNetwork(MEDIALIST, childrenSongList.get(position)
                        .getid());
            }
        });

        // A tap here updates the selection of the horizontal list's own adapter only; the grid's
        // selection is left unchanged.
        hListViews.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                hListViewAdapters.setSelectIndex(position);
                hListViewAdapters.notifyDataSetChanged();
                requestNetwork(MEDIALIST, childrenSongList.get(position)
                        .getid());
            }
        });
        mLvDetails.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
                // A tap beside the tile's image does what a tap on the image does: it plays the
                // tapped item, or opens it when it is a folder.
                view.findViewById(R.id.imageView1).performClick();
            }
        });
        iv_fanhui.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The arrow toggles edit mode on the grid adapter only, switching the icon to xiangshang
        // when edit mode is on and to xiala when it is off.
        imageView1 = (ImageView) findViewById(R.id.imageView1);
        imageView1.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                if (hListViewAdapter.isEditMode() == true) {
                    imageView1.setImageResource(R.drawable.xiala);
                    hListViewAdapter.setEditMode(false);
                    hListViewAdapter.notifyDataSetChanged();
                } else {
                    hListViewAdapter.setEditMode(true);
                    imageView1.setImageResource(R.drawable.xiangshang);
                    hListViewAdapter.notifyDataSetChanged();
                }

            }

        });

    }

    /**
     * Starts a new thread on every call, so network work stays off the UI thread and results reach
     * the views only through handler messages. If the status is not SUCCESE, no message is sent.
     * Any exception is caught silently. In both cases the screen keeps its previous data.
     */
    private void requestNetwork(final int identifying, final String id) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {

                    // Codes other than LISTENTRY and MEDIALIST fall through both branches and
                    // nothing is requested.
                    if (identifying == LISTENTRY) {
                        ServerFeedBack feedBack = ServerHelper.getInstance()
                                .childrenSongEntry(id);
                        if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
                            Log.e("AlbumListActivity", "childrenSongList1111111");
                            // The field gets a new list object instead of being filled in place,
                            // so the adapters keep showing the old list until message 0 hands them
                            // this one.
                            childrenSongList = FeedBackAnalyzeHelper
                                    .getInstance().getChildrenSongList(
                                            feedBack);
                            // If the parsed list is empty, get(0) throws, and the catch below ends
                            // the run before message 0 is sent, so the entry lists stay as they
                            // were.
                            Log.e("AlbumListActivity", "childrenSongList" + childrenSongList.get(0).gettitle());
                            handler.sendEmptyMessage(0);
                        }
                    } else if (identifying == MEDIALIST) {
                        ServerFeedBack feedBack = ServerHelper.getInstance()
                                .medialistEntry(id + "");
                        if (feedBack.getStatus() == ServerHelper.StatusType.SUCCESE) {
                            // datatype is stored before the list is parsed, so message 1 always
                            // sends the type together with the list it came with.
                            datatype = feedBack.getDatatype();
                            medialistBean = FeedBackAnalyzeHelper
                                    .getInstance().getMedialistBean(feedBack);
                            // This log reads the first entry of childrenSongList. If that list is
                            // empty, the exception skips message 1 even though the media list was
                            // parsed.
                            Log.e("AlbumListActivity", "childrenSongList" + childrenSongList.get(0).gettitle());
                            handler.sendEmptyMessage(1);
                        }
                    }
                } catch (Exception e) {
                }
            }
        }).start();
    }

}

package com.android.ruitong.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.ruitong.Adapter.ClassifyListAdapters;
import com.android.ruitong.Adapter.HomeAdapter;
import com.android.ruitong.R;
import com.android.ruitong.details.MedialistActivity;
import com.android.ruitong.intent.FeedBackAnalyzeHelper;
import com.android.ruitong.intent.ServerFeedBack;
import com.android.ruitong.intent.ServerHelper;
import com.android.ruitong.javaBean.Classify;
import com.android.ruitong.javaBean.HomePageBean;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.lunbo.FancyCoverFlow;
import com.android.ruitong.lunbo.FancyCoverFlowAdapter;
import com.android.ruitong.lunbo.VoiceUser;
import com.android.ruitong.vidio.PlayActivity;
import com.android.ruitong.view.MyGridView;
import com.android.ruitong.view.MyListView;
import com.android.ruitong.login.AboutUsActivity;
import com.dalbedor.base.BaseFragment;
import com.makeramen.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述： 首页界面
 *
 */
public class HomepageFragment extends BaseFragment implements View.OnClickListener {


    /**
     * 主界面根视图
     */
    private View rootView = null;
    /**
     * 小圆点集合
     */
    private List<ImageView> pointViews = new ArrayList<ImageView>();
    /**
     * 当前小圆点的位置
     */
    private int currentPos = 0;
    List<Hotdata2> playData = new ArrayList<Hotdata2>();
    /**
     * Written by the timer task and by the Handler, and read by the Handler as the carousel
     * position to select next.
     */
    private int index = 0;
    private static final int WHAT_CHANGE_PAGE = 2;

    private TextView sure;

    private static final int ADAPTER_INT = 1;

    private MyGridView lv_grroups;
    private MyListView lv_grroup;
    /**
     * Replaced by the img list of the first HomePageBean when the data arrives.
     */
    private List<Classify> classifyList = new ArrayList<Classify>();

    /**
     * Holds the slide list of the first HomePageBean; it is reassigned on each carousel click and
     * also handed to the player under "mData".
     */
    List<Hotdata2> medialistBean = new ArrayList<Hotdata2>();
    private HomeAdapter homeAdapter;
    private ClassifyListAdapters classifyAdapter;
    /**
     * 处理数据加载完成和轮播翻页消息
     */
    private Handler handler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            switch (msg.what) {
                case ADAPTER_INT:
                    // toData must run first because it creates fancyCoverFlow, which the timer
                    // task and the fall-through case below both use.
                    toData();
                    homeAdapter.setDataList(homePage);
                    homeAdapter.notifyDataSetChanged();
                    // Relies on homePage having at least one entry; an empty list makes get(0)
                    // throw here.
                    classifyList = homePage.get(0).getimg();
                    classifyAdapter.setDataList(classifyList);
                    classifyAdapter.notifyDataSetChanged();
                    timer = new Timer();
                    // A new Timer is created and the shared task is scheduled each time
                    // ADAPTER_INT arrives. A TimerTask can be scheduled only once, so a second
                    // ADAPTER_INT message would make schedule throw IllegalStateException.
                    // onDestroy cancels the timer.
                    timer.schedule(task, 4000, 4000); // 4s后启动任务，每4s执行一次
                    // Reading the current selection here means the fall-through setSelection below
                    // leaves the carousel where toData placed it.
                    index = fancyCoverFlow.getSelectedItemPosition();
                    // 继续执行 WHAT_CHANGE_PAGE
                case WHAT_CHANGE_PAGE:
                    fancyCoverFlow.setSelection(index);
                    break;
                default:
                    break;
            }
        }

    };
    private Timer timer;
    /**
     * Runs on the Timer's own thread every four seconds and only computes the next position,
     * leaving the view change to the Handler; a selected position of 12 gives index 13, which
     * WHAT_CHANGE_PAGE then selects.
     */
    private TimerTask task = new TimerTask() {
        @Override
        public void run() {
            Message message = new Message();
            message.what = WHAT_CHANGE_PAGE;
            // 从当前选中位置移到下一个
            index = fancyCoverFlow.getSelectedItemPosition();
            index++;
            // 发送翻页消息
            handler.sendMessage(message);
        }
    };


    private ArrayList<VoiceUser> arrayListVoice;
    private VoiceAdapter mViewGroupAdapter;
    private FancyCoverFlow fancyCoverFlow;
    private int currentIndex = 0;

    public FancyCoverFlow getFancyCoverFlow() {
        return fancyCoverFlow;
    }

    /**
     * Replaced by the parsed response on the network thread before ADAPTER_INT is posted; every
     * reader uses only element 0.
     */
    List<HomePageBean> homePage;
    private LinearLayout mPoints;
    private ViewPager mVpMainTop;
    DisplayImageOptions options = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .bitmapConfig(Bitmap.Config.RGB_565)
            .build();

    /**
     * 创建视图
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflation and InitView happen only on the first call, so the network request is made
        // once while the cached rootView lives; later calls reuse the same view.
        if (rootView == null) {
            rootView = inflater.inflate(R.layout.main_tab1_fragment, null);
            try {
                InitView(rootView);
            } catch (Exception e) {
            }
        }
        // 缓存的rootView需要判断是否已经被加过parent，
        // 如果有parent需要从parent删除，要不然会发生这个rootview已经有parent的错误。
        ViewGroup parent = (ViewGroup) rootView.getParent();
        if (parent != null) {
            parent.removeView(rootView);
        }
        return rootView;
    }

    /**
     * 初始化广告轮播图数据，视频标题数据
     */
    protected void toData() {
        Log.e("arrayListVoice", "" + homePage.size() + "===homePage");
        // Adds one VoiceUser per slide of the first HomePageBean, numbered from 1, so three slides
        // give the index strings "1", "2" and "3"; arrayListVoice must already have been created
        // by initData.
        for (int i = 0; i < homePage.get(0).getslide().size(); i++) {
            VoiceUser mVoiceUser1 = new VoiceUser();
            mVoiceUser1.setImageUrl(homePage.get(0).getslide().get(i).geticon());
            mVoiceUser1.setIndex("" + (i + 1));
            arrayListVoice.add(mVoiceUser1);
        }

        fancyCoverFlow = (FancyCoverFlow) rootView.findViewById(R.id.fancyCoverFlow);
        mViewGroupAdapter = new VoiceAdapter();
        fancyCoverFlow.setAdapter(mViewGroupAdapter);
        // The carousel starts at this large fixed position rather than 0; getCoverFlowItem maps
        // any position to a slide by taking it modulo the slide count.
        final int centerPosition = 1073741820;
        fancyCoverFlow.setSelection(centerPosition);
        fancyCoverFlow.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view,
                                       int position, long id) {
                // Keeps the raw carousel position, not reduced to a slide index.
                currentIndex = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        fancyCoverFlow.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
                medialistBean = homePage.get(0).getslide();
                if (medialistBean.get(position % arrayListVoice.size()).gettodo().equals("2")) {

                    Intent intent = new Intent(getActivity(), AboutUsActivity.class);
                    Uri uri = Uri.parse(medialistBean.get(position % arrayListVoice.size()).getweburl());
                    intent.setData(uri);
                    Bundle bundle2 = new Bundle();
                    bundle2.putString("title", medialistBean.get(position % arrayListVoice.size()).gealbumtitle());
                    intent.putExtras(bundle2);
                    getActivity().startActivity(intent);
                }else if(medialistBean.get(position % arrayListVoice.size()).gettodo().equals("3")){
                    Intent intentser = new Intent(getActivity(), MedialistActivity.class);
                    Bundle bundle=new Bundle();
                    bundle.putString("index",medialistBean.get(position % arrayListVoice.size()).getalbumid());
                    bundle.putString("type",medialistBean.get(position % arrayListVoice.size()).getalbumetype());
                    bundle.putString("title",medialistBean.get(position % arrayListVoice.size()).gealbumtitle());
                    intentser.putExtras(bundle);
                    getActivity().startActivity(intentser);
                }else if(medialistBean.get(position % arrayListVoice.size()).gettodo().equals("4")){
                    // 跳转至播放页
                    startLecloudVod("YOUR_UUID", medialistBean.get(position % arrayListVoice.size()).getVideo().get(0).getvideo_unique(), position % arrayListVoice.size());
                }

            }

        });
    }

    /**
     * 用来实现视频列表点击跳转到播放的数据
     * 对事件的处理
     * <p>
     * uuid  用户uuid
     * vuid  当前的视频的vuid
     */
    private void startLecloudVod(String uuid, String vuid, int index) {

        // Packs the playback options into a Bundle stored as the "data" extra; the slide list goes
        // into the same Bundle as "mData", and the Serializable cast throws ClassCastException if
        // the list object does not implement it.
        Intent intent = new Intent(getActivity(), PlayActivity.class);
        Bundle mBundle = new Bundle();
        mBundle.putInt("playMode", 10000);
        mBundle.putString("uuid", uuid);//用户uuid
        mBundle.putString("vuid", vuid);//视频vuid
        mBundle.putString("pu", "YOUR_PU");
        mBundle.putInt("index", index);//当前位置
        mBundle.putBoolean("pano", false);//是否启用全景 true 启用，false不启用
        mBundle.putBoolean("hasSkin", false);//是否显示播放页皮肤
        intent.putExtra("data", mBundle);
        mBundle.putSerializable("mData", (Serializable) medialistBean);

        getActivity().startActivity(intent);

    }


    /**
     * 初始化view,这里初始化的view是元素，而不是组件
     */
    private void InitView(View rootView) {
        // homePage starts empty so it is not null before the response arrives; both adapters start
        // without data and are filled later by the Handler.
        homePage=new ArrayList<HomePageBean>();
        lv_grroup = (MyListView) rootView.findViewById(R.id.lv_grroup);
        homeAdapter = new HomeAdapter(getActivity());

        lv_grroup.setAdapter(homeAdapter);


        lv_grroups = (MyGridView) rootView.findViewById(R.id.lv_grroups);
        classifyAdapter = new ClassifyListAdapters(getActivity());

        lv_grroups.setAdapter(classifyAdapter);

        initData();
    }

    /**
     * 初始化数据，主要是网络请求数据
     */
    private void initData() {
        // Created before the request starts because toData appends slides to it when the data
        // arrives.
        arrayListVoice = new ArrayList<VoiceUser>();
        requestNetwork();
    }

    /**
     * 网络请求
     */
    private void requestNetwork() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
					// The request runs off the main thread. Only a SUCCESE status posts
					// ADAPTER_INT, one second later; any other status or an exception leaves the
					// lists empty and starts no timer.
					ServerFeedBack feedBack=ServerHelper.getInstance().homepageEntry();
					if(feedBack.getStatus() == ServerHelper.StatusType.SUCCESE){
						homePage=FeedBackAnalyzeHelper.getInstance().getHomePage(feedBack);
						handler.sendEmptyMessageDelayed(ADAPTER_INT, 1000);
					}

                } catch (Exception e) {
                }
            }
        }).start();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // timer is null when ADAPTER_INT never arrived; cancel stops further runs of the task, but
        // a WHAT_CHANGE_PAGE message already queued is still handled.
        if (timer != null) {
            timer.cancel();
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * dp转px
     */
    public int dp2px(float dipValue) {
        // Rounds to the nearest pixel by adding 0.5 before truncating, so at density 1.5, 185 dp
        // gives 277.5 + 0.5 = 278 px.
        final float scale = getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }

    /**
     * Supplies carousel slides from arrayListVoice at 310 by 185 dp. Images load through
     * ImageLoader with this adapter's own options, which show a placeholder while loading, on
     * failure and for an empty URL.
     */
    class VoiceAdapter extends FancyCoverFlowAdapter {

        private AnimationDrawable currentAnimDrawable;
        private int mItemWidth = 0;
        private int mItemHeight = 0;
        private Drawable defaultDrawable;

        protected DisplayImageOptions options;

        public VoiceAdapter() {
            mItemWidth = dp2px(310);
            mItemHeight = dp2px(185);

            options = new DisplayImageOptions.Builder()
                    .resetViewBeforeLoading(true)
                    .cacheInMemory(true)
                    .showImageOnLoading(R.drawable.vist_my_space_bg)
                    .showImageOnFail(R.drawable.vist_my_space_bg)
                    .showImageForEmptyUri(R.drawable.vist_my_space_bg)
                    .cacheOnDisc(true)
                    .imageScaleType(ImageScaleType.EXACTLY)
                    .build();

        }

        @Override
        public int getCount() {
            // The count is reported as unbounded so the carousel appears to loop. Real items are
            // found by position % arrayListVoice.size(); without slides there are no items.
            return arrayListVoice.isEmpty() ? 0 : Integer.MAX_VALUE;
        }

        @Override
        public VoiceUser getItem(int position) {
            return arrayListVoice.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        public void updateItem(int index, int position) {
            int visiblePosition = fancyCoverFlow.getFirstVisiblePosition();
            View view = fancyCoverFlow.getChildAt(position - visiblePosition);
            TextView selectBtn = (TextView) view.findViewById(R.id.select_btn);

            VoiceUser mVoiceUser = arrayListVoice.get(index);
        }

        @Override
        public View getCoverFlowItem(final int position, View reuseableView, ViewGroup viewGroup) {
            final ViewHolder viewHolder;
            // A view is inflated and its children cached in a ViewHolder only when there is none
            // to reuse; recycled views carry their holder as the tag and already have the item
            // layout params.
            if (reuseableView == null) {
                reuseableView = View.inflate(getActivity(), R.layout.view_cover_flow_item, null);
                viewHolder = new ViewHolder();
                viewHolder.itemView = (RelativeLayout) reuseableView.findViewById(R.id.item_img_view);
                viewHolder.selectBtn = (TextView) reuseableView.findViewById(R.id.select_btn);
                viewHolder.voicePlayView = (RelativeLayout) reuseableView.findViewById(R.id.voice_play_view);
                viewHolder.voicePlayBtn = (TextView) reuseableView.findViewById(R.id.voice_play_btn);
                viewHolder.itemImg = (RoundedImageView) reuseableView.findViewById(R.id.item_img);
                reuseableView.setLayoutParams(new FancyCoverFlow.LayoutParams(mItemWidth, mItemHeight));
                if (reuseableView != null) {
                    reuseableView.setTag(viewHolder);
                }
            } else {
                viewHolder = (ViewHolder) reuseableView.getTag();
            }

            RoundedImageView itemImg = viewHolder.itemImg;
            // position can be as large as Integer.MAX_VALUE, so it is reduced modulo the slide
            // count, which getCount keeps above zero whenever items are asked for.
            int index = position % arrayListVoice.size();
            if (arrayListVoice.size() > index) {
                VoiceUser mVoiceUser = arrayListVoice.get(position % arrayListVoice.size());
                if (mVoiceUser != null) {
                    // resetViewBeforeLoading in options clears a recycled view's old image before
                    // the new one loads.
                    ImageLoader.getInstance().displayImage(mVoiceUser.getImageUrl(), viewHolder.itemImg, options);
                }
            }
            return reuseableView;
        }

        /**
         * Caches the child views of one carousel item so that findViewById runs only once per
         * inflated view.
         */
        class ViewHolder {
            RoundedImageView itemImg;
            RelativeLayout itemView;
            TextView selectBtn;
            RelativeLayout voicePlayView;
            TextView voicePlayBtn;
        }
    }

}

/*
 * Turns the data array of a parsed ServerFeedBack into lists of app beans, with one method per
 * bean type, through one lazily created shared instance. Most methods walk the array in order and
 * hand each element, as a JsonObject, to the matching bean's constructor. The resulting list
 * therefore keeps the server's order and length. getHotWord instead builds a single HotWord from
 * the whole array.
 */
package com.android.ruitong.intent;

import com.android.ruitong.javaBean.AppLogin;
import com.android.ruitong.javaBean.ChildrenSongList;
import com.android.ruitong.javaBean.Classify;
import com.android.ruitong.javaBean.HomePageBean;
import com.android.ruitong.javaBean.HotWord;
import com.android.ruitong.javaBean.Hotdata2;
import com.android.ruitong.javaBean.Notice;
import com.android.ruitong.javaBean.StartUp;
import com.android.ruitong.javaBean.VersionBean;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

public class FeedBackAnalyzeHelper {
	/**
	 * Created by getInstance on first use and reused after that; the helper keeps no other state.
	 */
	private static FeedBackAnalyzeHelper instance;
	
	public static FeedBackAnalyzeHelper getInstance(){
		if(instance == null){
			instance = new FeedBackAnalyzeHelper();
		}
		return instance;
	}
	
	/**
	 * sfb.getData() must be non-null, because size() is called on it directly; ServerFeedBack
	 * leaves it null when the data value is missing, null or primitive. Each element must be a
	 * JSON object, since Gson's getAsJsonObject throws otherwise. An empty array returns the empty
	 * list early, which is the same result as the final return.
	 */
	public  List<Notice> listNoticeShufflingMap(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<Notice> resuList = new ArrayList<Notice>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new Notice(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	
	/**
	 * Same walk as listNoticeShufflingMap: a data array of three objects gives three
	 * ChildrenSongList beans in array order.
	 */
	public  List<ChildrenSongList> getChildrenSongList(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<ChildrenSongList> resuList = new ArrayList<ChildrenSongList>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new ChildrenSongList(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	
	public  List<Hotdata2> getMedialistBean(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<Hotdata2> resuList = new ArrayList<Hotdata2>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new Hotdata2(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	
	

	public  List<HomePageBean> getHomePage(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<HomePageBean> resuList = new ArrayList<HomePageBean>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new HomePageBean(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	
	public  List<Classify> getClassifyList(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<Classify> resuList = new ArrayList<Classify>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new Classify(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	public  List<StartUp> getStartUp(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<StartUp> resuList = new ArrayList<StartUp>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new StartUp(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
		
	public  List<AppLogin> getAppLogin(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<AppLogin> resuList = new ArrayList<AppLogin>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new AppLogin(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	
	public  List<VersionBean> getVersionBean(ServerFeedBack sfb){
		JsonArray array = sfb.getData();
		List<VersionBean> resuList = new ArrayList<VersionBean>();
		if(array.size()>0){
			for(int i = 0;i<array.size();i++){
				JsonObject jb = array.get(i).getAsJsonObject();
				resuList.add(new VersionBean(jb));
			}
		}else{
			return resuList;
		}
		return resuList;
	}
	/**
	 * The whole array goes to one HotWord constructor, so the list always holds exactly one
	 * element, even when the array is empty.
	 */
	public  List<HotWord> getHotWord(ServerFeedBack sfb){
		 JsonArray array = sfb.getData();
		List<HotWord> resuList = new ArrayList<HotWord>();
		resuList.add(new HotWord(array));
		return resuList;
	}
}

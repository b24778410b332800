/*
 * Builds and sends the app's HTTP requests and wraps each response text in a ServerFeedBack.
 * Public entry methods pack their arguments into a flat name/value array and pass it, with an
 * endpoint name, to one of three private senders. ErequestEnter posts to GSURL, requestEnter posts
 * to URL under a type path, and requestRTEnter sends a GET to RTURL. The base addresses are
 * computed when the single shared instance is built, so the ruitong.server property must be set
 * before the first getInstance call to take effect.
 */
package com.android.ruitong.intent;

import android.util.Log;

import com.dalbedor.utils.HttpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**网络服务的帮助类*/
public class ServerHelper {
	String URL = local("http://203.0.113.10:8080/index.php?s=/Admin");
	String RTURL = local("http://banner.example/rtapp/api/index_banner.html");
	String GSURL=local("https://api.example/index.php/admin/app");
    /**
     * Shared by every GET sent through requestRTEnter. Entries stay for the life of the instance,
     * and repeated puts of the same key leave one entry.
     */
    Map<String, String> map = new HashMap();
    private static ServerHelper instance;
	
    /**系统属性ruitong.server（如http://127.0.0.1:8080）设置时，替换地址的协议、主机和端口*/
    public static String local(String url){
    	String server = System.getProperty("ruitong.server");
    	return server == null ? url : url.replaceFirst("^[a-z]+://[^/]+", server);
    }

    /**
     * Lazily creates one instance on the first call; its address fields stay fixed after that.
     */
    public static ServerHelper getInstance(){
    
    	if(instance == null){
			instance = new ServerHelper();
		}
    	return instance;
    }
    
	/**
	 * type, command and param are unused: every call sends a GET to RTURL with the shared map, so
	 * ShufflingMap's arguments don't change the request.
	 */
	private ServerFeedBack requestRTEnter(String type,String command,String[] param) throws Exception{
		String fullUrl = "";
		fullUrl = RTURL;
		map.put("", "");
		String data = HttpUtils.getInstance().sentGet(fullUrl,map);
		return new ServerFeedBack(data);
	}
	/**
	 * Posts to URL + "/" + type + "/" + command + ".html". For example, type "front" and command
	 * "addAppDownloadCount" give URL/front/addAppDownloadCount.html.
	 */
	private ServerFeedBack requestEnter(String type,String command,String[] param) throws Exception{
		String fullUrl = "";
		fullUrl = URL+"/"+type+"/"+command+".html";
		List<NameValuePair> lns = null;
		// Params are read as name, value pairs. length/2 rounds down, so an odd trailing element
		// is dropped, and a null or empty array sends null instead of a list. For example,
		// {"mobile","m","checkuser","c"} gives size 2 and the pairs mobile=m and checkuser=c.
		if(param != null&&param.length>0){
			lns = new ArrayList<NameValuePair>();
			int size = param.length/2;
			for(int i=0;i<size;i++){
				lns.add(new BasicNameValuePair(param[i*2], param[i*2+1]));
			}
		}
		
		String data = HttpUtils.getInstance().sentPost(fullUrl,lns);
		return new ServerFeedBack(data);
	}
	
	
	/**新版接口请求*/
	private ServerFeedBack ErequestEnter(String command,String[] param) throws Exception{
		String fullUrl = "";
		// Uses the same pairing as requestEnter but with no type segment: command "search" posts
		// to GSURL/search.html, and the full URL is logged first.
		fullUrl = GSURL+"/"+command+".html";
		Log.e("GSURLtag", fullUrl);
		List<NameValuePair> lns = null;
		if(param != null&&param.length>0){
			lns = new ArrayList<NameValuePair>();
			int size = param.length/2;
			for(int i=0;i<size;i++){
				lns.add(new BasicNameValuePair(param[i*2], param[i*2+1]));
			}
		}
		
		String data = HttpUtils.getInstance().sentPost(fullUrl,lns);
		return new ServerFeedBack(data);
	}
	
	/**轮播图*/
	public ServerFeedBack ShufflingMap() throws Exception{
		String[] params = new String[]{"",""};
		return requestRTEnter(EntranceType.PUBLICE, "", params);
	}
	
	
	/**子类的歌曲列表*/
	public ServerFeedBack childrenSongEntry(String id) throws Exception{
		String[] params = new String[]{"id",id};
		return ErequestEnter("albumlist", params);
	}
	
	
	/**分类条目列表*/
	public ServerFeedBack classifylistEntry() throws Exception{
		// Endpoints without arguments still pass a two-element array, so one pair with an empty
		// name and an empty value is posted instead of a null list.
		String[] params = new String[]{"",""};
		return ErequestEnter("classifylist", params);
	}
	
	/**广告列表的分类条目*/
	public ServerFeedBack classifyadEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("classifyad", params);
	}
	
	/**儿童歌曲专辑列表*/
	public ServerFeedBack medialistEntry(String id) throws Exception{
		String[] params = new String[]{"id",id};
		return ErequestEnter("medialist", params);
	}
	
	
	/**儿童首页歌曲子栏目列表*/
	public ServerFeedBack indexmedia_albumEntry(String id) throws Exception{
		String[] params = new String[]{"id",id};
		return ErequestEnter("indexmedia_album", params);
	}
	
	/**首页推荐列表*/
	public ServerFeedBack homepageEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("homepage", params);
	}
	
	/**应用升级*/
	public ServerFeedBack versionEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("version", params);
	}
	
	/**用户更改头像*/
	public ServerFeedBack updateavatarEntry(String icon) throws Exception{
		String[] params = new String[]{"icon",icon};
		return ErequestEnter("updateavatar", params);
	}
	
	/**收藏歌曲*/
	public ServerFeedBack favoriteEntry(String mediaid) throws Exception{
		String[] params = new String[]{"mediaid",mediaid};
		return ErequestEnter("favorite", params);
	}
	/**搜索关键词*/
	public ServerFeedBack searchEntry(String keyword) throws Exception{
		String[] params = new String[]{"keyword",keyword};
		return ErequestEnter("search", params);
	}
	
	/**取得App用户收藏的歌曲列表*/
	public ServerFeedBack favoritelistEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("favoritelist", params);
	}
	
	/**首页栏目媒体列表*/
	public ServerFeedBack indexmedialistEntry(String id) throws Exception{
		String[] params = new String[]{"id",id};
		return ErequestEnter("indexmedia_list", params);
	}
	
	/**程序开启的时候启动的接口*/
	public ServerFeedBack startupEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("startup", params);
	}
	
	/**获取验证码*/
	public ServerFeedBack generatecodeEntry(String mobile,String checkuser) throws Exception{
		String[] params = new String[]{"mobile",mobile,"checkuser",checkuser};
		return ErequestEnter("generatecode", params);
	}
	
	
	/**用户登录*/
	public ServerFeedBack apploginEntry(String mobile, String password) throws Exception{
		String[] params = new String[]{"mobile",mobile,"password",password};
		return ErequestEnter("applogin", params);
	}
	
	/**服务页 接口请求*/
	public ServerFeedBack serverloginEntry(String serverlogin) throws Exception{
		String[] params = new String[]{"id",serverlogin};
		return ErequestEnter("serverlogin", params);
	}
	
	
	/**随机取得视频列表*/
	public ServerFeedBack randomlistEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("randomlist", params);
	}
	
	/**app注册信息*/
	public ServerFeedBack appregisterEntry(String mobile,String username,String password,String repassword,String code) throws Exception{
		String[] params = new String[]{"mobile",mobile,"username",username,"password",password,"repassword",repassword,"code",code};
		return ErequestEnter("appregister", params);
	}
	
	/**app更改密码信息*/
	public ServerFeedBack resetpwdEntry(String mobile,String password,String repassword,String code) throws Exception{
		String[] params = new String[]{"mobile",mobile,"password",password,"repassword",repassword,"code",code};
		return ErequestEnter("resetpwd", params);
	}
	/**hotword*/
	public ServerFeedBack HotwordEntry() throws Exception{
		String[] params = new String[]{"",""};
		return ErequestEnter("hotword", params);
	}
	
	/**添加app下载统计*/
	public ServerFeedBack addAppDownloadCount(String appId) throws Exception{
		String[] params = new String[]{"appId",appId};
		// The only entry that uses requestEnter, so it goes to URL rather than GSURL.
		return requestEnter(EntranceType.FRONT, "addAppDownloadCount", params);
	}
	
	
	/**
	 * 登录，请求的是注册接口
	 */
	public ServerFeedBack LogInEntry(String mobile,String username,String password,String repassword,String code) throws Exception{
		// Sends the same five pairs to the same appregister endpoint as appregisterEntry.
		String[] params = new String[]{"mobile",mobile,"username",username,"password",password,"repassword",repassword,"code",code};
		return ErequestEnter("appregister", params);
	}
	
	
	/**
	 * These nested classes are inner classes but hold only compile-time constants, so they are
	 * read as ServerHelper.NoticeType.X with no instance.
	 */
	public class NoticeType{
		public static final String NOTICE_KINDER_SERVICE = "1";//园长信箱
		public static final String NOTICE_KINDER = "2";//宝贝一天
		public static final String NOTICE_CLASS = "3";//班级活动
		public static final String NOTICE_EDUCATION_CIRCLE = "4";//育人圈
		public static final String NOTICE_FEEDBACK = "5";//师生评价
		public static final String NOTICE_KINDER_BASEDATA = "6";//基础数据
		public static final String NOTICE_KINDER_MIEN = "7";//园所风采
		public static final String NOTICE_KINDER_FEATURE = "8";//特色活动
		public static final String NOTICE_BABY_GELLERY = "9";//宝贝相册
		public static final String NOTICE_CLASS_GELLERY = "10";//班级相册
		public static final String NOTICE_HOMEWORK = "11";//作业本
		public static final String NOTICE_SYSTEM = "12";//系统信息
	}
	
	public class StatusType{
		/**
		 * Compare with ServerFeedBack.getStatus(). That getter returns 0 when the status key is
		 * missing or parsing failed, so such a response reads as FAILURE.
		 */
		public static final int SUCCESE = 1;//返回成功
		public static final int FAILURE = 0;//返回失败
	}
	
	public class EntranceType{
		public static final String FRONT = "front";
		public static final String FRONTS = "frontnew";
		/**
		 * Passed only by ShufflingMap, and requestRTEnter ignores it.
		 */
		public static final String PUBLICE = "public";
	}
	public class SexType{
		public static final int MALE = 2;//男
		public static final int FEMALE = 3;//女
	}
	
	public class UserType{
		public static final String PARENTS = "2";//家长
		public static final String TEACHER = "3";//教师
		public static final String GARDEN = "4";//园所
		public static final String ADMIN= "5";//管理员
	}
	
	public class CheckFlag{
		public static final String PHONE_EXIST = "phoneexist";//手机号已经存在
		public static final String PHONE_NOT_EXIST = "phonenotexist";//手机号不存在
	}
}

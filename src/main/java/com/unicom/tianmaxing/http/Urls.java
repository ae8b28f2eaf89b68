/*
 * Builds every backend endpoint address the app calls as a public static string. Nearly all of
 * them join one base URL with a relative path. The fields are set once, in declaration order, when
 * Urls is first used. A few fields are built from other fields instead of directly from the base,
 * such as USERCENTER feeding the user endpoints and LOGIN feeding the login endpoints. None of the
 * fields is final, so reassigning one later does not change any address already built from it.
 */
package com.unicom.tianmaxing.http;

import com.unicom.tianmaxing.ui.application.UMAPApp;

public class Urls {
    /**
     * Read from UMAPApp once, when Urls is first initialized, and copied into each address below.
     * Assigning a new base afterwards leaves every other field holding the old prefix. The paths
     * have no leading slash, so the joined address is only well formed when this base ends with
     * one.
     */
    public static   String BASE_NURL = UMAPApp.getPagerUrl();//base_url
    public static   String  GETURLORCERTIFYID				  = BASE_NURL				+"usercenter/certification/authentication/ali";
    public static   String  TWO_MEET_NEWS_TOP                 = BASE_NURL               +"life/two-meet-news/top";//两会热点
    /**
     * The trailing slash leaves the address open, so a caller appends a final path segment before
     * sending the request.
     */
    public static   String  TWO_MEET_NEWS_INFO               = BASE_NURL               +"life/two-meet-news/info/";//两会新闻详情
    public static   String  TWO_MEET_NEWS_LIST               = BASE_NURL               +"life/two-meet-news/list";//两会新闻列表
    public static   String  FEEDBACK_DETAIL                  = BASE_NURL              +"base/suggestion/detail";//反馈详情
    public static   String  FEEDBACK_STATE               	 = BASE_NURL              +"base/suggestion/state";//反馈状态
    public static   String  FEEDBACK_LIST                    = BASE_NURL              +"base/suggestion/mySuggestion";//意见反馈列表
    public static   String  BEHAVIOR_LIST                    = BASE_NURL              +"base/action/save";//用户行为记录
    public static   String  WZTMX                    		 = BASE_NURL              +"base/info/wztmx";//网站天马行
    public static   String  LIST_BY_TIME                     = BASE_NURL              +"base/sys/message/list_by_time";//按时间获取消息列表
    public static   String  CLICK_COUN 						 = BASE_NURL              +"base/statistics/app_today_click_count";//点击量
    public static   String  FLLIST              			 = BASE_NURL  			  +"base/homePageColumn/queryAppApplication";//首页栏目应用列表
    public static   String  CONTACT              			 = BASE_NURL  			  +"base/address/book/save";//提交通讯录
    /**
     * Like the other detail addresses ending in a slash, this one needs a segment appended by the
     * caller.
     */
    public static   String  MESSAGE_DETAILS                 = BASE_NURL               +"base/sys/message/info/";//消息详情
    public static   String  ISGRAYVERSION                  = BASE_NURL               +"base/versionControl/application_grayVersion";//是否用灰度
    public static   String  HISTORICALVERSION                  = BASE_NURL               +"base/versionControl/versionDetail";//历史更新记录
    public static   String  USERCARD                  = BASE_NURL               +"usercenter/certification/info";//用户信息/市民卡信息
    public static   String  WXLOGIN               	 = BASE_NURL               +"usercenter/login/wx/app";//微信登录
    public static   String  WXLOGIN_COMPLETEPHONE    = BASE_NURL              +"usercenter/login/wx/app/reg";//微信登录补充手机号
    public static   String  FEEDBACK                    = BASE_NURL               +"base/suggestion/add";//提交意见反馈
    public static   String  WNTJLIST                    = BASE_NURL               +"base/appstore/recommend/listRecommend";//推荐列表
    public static   String  UPDATA_APP                  = BASE_NURL               +"base/versionControl/query_versionControl";//版本更新
    public static   String  WDZL_FPXQ               	 = BASE_NURL               +"life/invoice/default";//发票详情
    public static   String  ME_WDBL              		 = BASE_NURL               +"base/unified-agency/list";//我的办理列表
    public static   String  YQTJLIST          			 = BASE_NURL             	 +"base/appstore/recommond/ourRecommend";//应用商店列表------官方推荐
    public static   String  ZXSXLIST          			 = BASE_NURL             	 +"appstore-application/store/client/newestApplication";//应用商店列表------最新上线
    public static   String  CYYYLIST          			 = BASE_NURL             	 +"base/appstore/commonApp/query";//应用商店列表------常用应用
    public static   String  ZTZLLIST          			 = BASE_NURL             	 +"base/specialColumnNew/list";//应用商店列表------专题专栏
    /**
     * Shared prefix for the user-center endpoints below. Java rejects a forward reference to it in
     * a static initializer, so the fields that use it must stay after this line.
     */
    public static   String  USERCENTER                       = BASE_NURL                                +"usercenter/";
    public static   String  LAUNCH              			 = BASE_NURL 				  +"base/ui/launch";   //启动页接口
    /**
     * Ends in a slash so that a file path segment can be appended to it.
     */
    public static   String  GET_IMGDWNLOAD              		 = BASE_NURL 				  +"base/file/download/";   //获取图片封装接口
    /**
     * Ends with the objectName query parameter, so the caller appends the object name directly,
     * for example "...fileDownload?objectName=" plus the name.
     */
    public static   String  GET_IMGYYSDDWNLOAD              		 = BASE_NURL 				  +"appstore-upload/minio/fileDownload?objectName=";   //应用商店获取图片封装接口
    /**
     * Built from USERCENTER, which resolves to the base plus "usercenter/user/resetPassword".
     */
    public static   String  CZPWD              			 = USERCENTER 	  +"user/resetPassword";//重置密码
    public static   String  GET_WEATHER              		 = BASE_NURL 				  +"life/weather/basic";
    public static   String  HOME_NOTICE              		 = BASE_NURL 				  +"life/city-notice/list_top_3";
    public static   String  NOTICE              		 	 = BASE_NURL 				  +"life/city-notice/list";

    public static   String  NOTICE_DETAILS              	 = BASE_NURL 				  +"life/city-notice/info/";//公告详情
    public static   String  NEWS_DETAILS              		 = BASE_NURL 				  +"life/news/info/";//新闻详情
    public static   String  URL_HOMENEWS  		             = BASE_NURL 				  +"life/news/list_top_3";
    public static   String  URL_NEWS  					     = BASE_NURL 				  +"life/news/list";
    public static   String URL_MESSAGE                       = BASE_NURL                 +"base/sys/message/list";//消息
    public static   String  SET_PWD              			 = USERCENTER 	  +"user/modifyPassword";//修改密码
    public static   String  GET_CITYLIST              		 = BASE_NURL 				  +"base/city/list";
    public static   String  SET_USERMSG              		 = USERCENTER 	  +"user/modifyUserMessage";//设置用户信息
    public static   String  SET_BANNERPAGE                   = BASE_NURL                 +"life/slider/list";//首页轮播图
    public static   String ISTOKEN                           = BASE_NURL                 +"auth/oauth/check_token";//验证token
    public static   String  INFO              			 = USERCENTER 	  +"user/info";//基本信息
    public static   String  USERREGISTER              		 = USERCENTER 	  +"user/register";//注册
    public static   String UPLOAD_FILE                       = BASE_NURL                 +"base/file/upload";//图片上传
    /**
     * Second-level prefix. The base plus "usercenter/" plus "login/" gives the stem shared by the
     * three login endpoints that follow.
     */
    public static   String LOGIN                             = USERCENTER +"login/";//登录
    /**
     * Resolves to the base plus "usercenter/login/send/message". Both this activity's SMS request
     * and phone login go through this chain of prefixes.
     */
    public static   String  SEND_MESSAGE              		 = LOGIN    	  +"send/message";//获取验证码
    public static   String  PHONE              			     = LOGIN    	  +"phone";//手机登录
    public static   String  ACCOUNT             			 = LOGIN    	  +"account";//账号密码登录
    public static   String  URL_SQUAREAPPLIST                = BASE_NURL                 +"appstore-application/store/app/userAppList";//应用广场列表
    /**
     * A complete absolute address that does not use BASE_NURL, so changing the base has no effect
     * on it.
     */
    public static   String  URL_AUDIO                        = "https://service.example/api/customer-service/rasaChat/ChatById";//获取音频



}

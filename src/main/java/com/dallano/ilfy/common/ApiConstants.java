/*
 * Collects the app's shared settings as public static fields: runtime flags and limits, absolute
 * server URLs, string tags that mostly sit next to a URL, and relative folder names for a cache on
 * external storage. None of the fields is final, so any class can reassign a value, and every
 * later reader of that field sees the new one. Values are set in declaration order when the class
 * is first initialized. The image paths are built from cacheDirName at that moment, and FileUtils
 * reads imagePhotoDir during its own initialization to build the photo folder.
 */
package com.dallano.ilfy.common;

/**
 * Has only static members and the implicit public constructor, so an instance adds nothing; fields
 * are read through the class name, as FileUtils does.
 */
public class ApiConstants {
	
	/**
	 * Plain static booleans, neither final nor volatile, so a change made on one thread is not
	 * guaranteed to become visible to code running on another.
	 */
	public static boolean debugMode = false;
	public static boolean logEnabled = true; 
	/**
	 * Limits are plain ints with no range check here; a zero or negative value set at runtime
	 * reaches every reader unchanged.
	 */
	public static int delayMillis = 500;
	public static int retryCount = 4;
	public static int pageSize = 5;
	public static int maxConnections = 5;
	/**
	 * Two integer ids with different values; nothing here keeps them apart, so any change that
	 * makes them equal has to be checked against every user of both.
	 */
	public static int chatNotificationId = 1193046;
	public static int pushNotificationId = 19088743;
	/**
	 * Kept as strings rather than numbers, so any ordering by compareTo is by character:
	 * "19".compareTo("9") is negative even though 19 is greater than 9.
	 */
	public static String clientVersion = "19";
	public static String defaultFlag = "0";
	
	/**
	 * Every URL is a complete absolute string. Most end with a slash, so appended text forms a
	 * further path segment. A few, such as messageUrl, vipInfoUrl, sayHelloUrl, cancelUrl and
	 * beansUrl, end without one, and text appended to those joins onto their last segment.
	 */
	public static String indexUrl = "https://server.example/v160/index/index/";
	/**
	 * Tags are arbitrary strings in mixed case, some lower-case with underscores and some
	 * upper-case. Any equality test on them is exact, so their spelling and case must be kept
	 * character for character, including odd spellings.
	 */
	public static String unloginInitAction = "action_unlogininit";
	
	public static String messageUrl = "https://server.example/v150/message/wzzn";
	public static String allCertifiedMemberAction = "action_allrenzhengmember";//全部认证会员
	
	public static String updateUrl = "https://server.example//wzzn/update/";
	public static String uploadAction = "UPLOAD_ACTION";

	public static String sessionIdUrl = "https://server.example/v160/index/sessionid/";
	public static String sessionIdAction = "SESSIONID_ACTION";
	
	/**
	 * Several URLs, such as this one, have no tag next to them, and some tags, such as
	 * chatButtonAction, have no URL. Pairing exists only by position in the file and nothing
	 * enforces it.
	 */
	public static String otherCardUrl = "https://server.example/user/othercard/";
	
	public static String nextUserUrl = "https://server.example/user/getNext/";
	public static String mobileLoginUrl = "https://server.example/v160/index/mlogin/";
	public static String loginAction = "action_login";
	
	public static String validMobileUrl = "https://server.example/v140/index/validMobile/";
	public static String validMobileAction = "ISVALIDMOBILE_ACTION";
	
	public static String registerUrl = "https://server.example/v150/index/register/";
	public static String registAction = "REGIST_ACTION";
	
	public static String uploadUrl = "https://server.example/v150/index/upload/";
	public static String regUploadUrl = "https://server.example/v150/index/regupload/";
	
	public static String checkMobileUrl = "https://server.example/v140/index/checkmobile/";
	public static String checkMobileAction = "action_checkmobile";
	
	public static String zoneIndexUrl = "https://server.example/v150/zone/index/";
	public static String lookPhotoAction = "action_lookphoto";
	public static String lookTwoPhotoAction  = "action_two_lookphoto";
	public static String photoCommentUrl = "https://server.example/v150/zone/comment/";
	public static String photoCommentAction  = "action_photocomment";
	
	public static String messageIndexUrl  = "https://server.example/v160/message/index/";
	public static String friendListAction  = "action_friendlist";
	
	public static String deleteChatterUrl = "https://server.example/v150/message/delChater/";
	public static String deleteFriendAction = "action_deletefriendlist";
	
	public static String sendCommentUrl  = "https://server.example/v140/zone/sendComment/";
	public static String sendCommentAction   = "actioni_sendcomment";
	
	public static String deletePhotoUrl  = "https://server.example/v140/photo/del/";
	public static String deletePhotoAction  = "action_delphoto";
	
	public static String setFaceUrl  = "https://server.example/v140/photo/setface/";
	public static String setFaceAction  = "action_setface";
	
	public static String updatePhotoDescUrl  = "https://server.example/v140/zone/updateDescrip";
	public static String updatePhotoDescAction   = "action_updatephotodes";
	
	public static String chatIndexUrl  = "https://server.example/v150/chat/index/";
	public static String chatWindowAction   = "CHATWINDOW_ACTION";
	
	public static String chatButtonAction   = "CHAT_ACTION_BUTTON";
	public static String chatHistoryUrl    = "https://server.example/v150/chat/historylist/";
	
	public static String chatSendAction   = "CHATSENDE_ACTION";
	
	public static String newZoneUrl    = "https://server.example/v140/zone/new/";
	public static String newsAction   = "action_news";
	
	public static String cardExchangeUrl    = "https://server.example/card/exchange/";
	public static String myCardUrl    = "https://server.example/v150/user/mycard/";
	
	public static String getInfoAction     = "action_getinformation";
	public static String updateUserUrl     = "https://server.example/v150/user/update/";
	public static String alterInfoAction  = "action_alertinformation";
	
	public static String changeCardUrl    = "https://server.example/v140/card/changecard/";
	public static String deleteZoneUrl    = "https://server.example/v140/zone/delzone/";
	public static String deleteNotificationAction   = "action_delnotification";
	
	public static String deleteChangeUrl   = "https://server.example/v140/card/deletechange/";
	
	public static String certIndexUrl     = "https://server.example/cert/index/";
	public static String certPhotoUrl     = "https://server.example/cert/certphoto/";
	public static String modelListUrl     = "https://server.example/card/modellist/";
	
	public static String photoIndexUrl       = "https://server.example/photo/index/";
	public static String removeChatterUrl    = "https://server.example/v140/chat/delchatter/";
	public static String certCardUrl         = "https://server.example/cert/certcard/";
	public static String lookAuthorAction   = "action_lookauthor";
	public static String certInfoUrl       = "https://server.example/v150/cert/certinfo/";
	
	public static String unlookAuthorAction  = "action_unlookauthor";
	
	public static String certPayUrl       = "https://server.example/cert/pay/";
	public static String payBeansAction   = "action_paydou";
	public static String billPointUrl     = "https://server.example/bill/point/";
	
	/**
	 * These two fields start with the same URL string but are independent, so reassigning one
	 * leaves the other with its old value.
	 */
	public static String exchangeBeansUrl    = "https://server.example/bill/exchangeBeans/";		
	public static String exchangeBeansAltUrl    = "https://server.example/bill/exchangeBeans/";
	public static String exchangeBeansAction    = "action_dianhuandou";
	public static String beansListUrl    = "https://server.example/bill/getBeanslist/";
	public static String beansConsumeUrl    = "https://server.example/bill/getBeansConsume/";
	public static String updateModelUrl     = "https://server.example/card/updateModel/";
	public static String  procChangeUrl    = "https://server.example/v140/card/procchange/";
	public static String deleteCommentUrl    = "https://server.example/v140/zone/delComment/";
	public static String deletePhotoCommentAction    = "action_delphotocomments";
	public static String logoutUrl    = "https://server.example/v150/index/logout/";
	/**
	 * exitAppAction and exitAppLookupAction are two different strings, so a match on one never
	 * matches the other.
	 */
	public static String exitAppAction     = "EXITAPP_ACTION";
	public static String exitAppLookupAction   = "action_exitapp";
	public static String autoLoginUrl    = "https://server.example/v140/index/autologin/";
	public static String newTipsUrl      = "https://server.example/v160/user/newtips/";
	public static String newValueAction = "action_newvalue";
	public static String openVipUrl    = "https://server.example/chat/openvip/";
	public static String errorUrl       = "https://server.example/user/err/";
	public static String vipInfoUrl      = "https://server.example/chat/vipinfo";
	
	public static String findUserUrl  = "https://server.example/v160/user/find/";
	public static String sendMediaUrl    = "https://server.example/v160/chat/sendmedia/";
	public static String readAudioUrl    = "https://server.example/v140/chat/readAudio/";
	public static String isUnreadAction   = "action_isunreader";
	public static String readImageUrl    = "https://server.example/chat/readImage/";
	
	public static String setAsteriskUrl    = "https://server.example/v150/message/setAsterisk/";
	public static String setXinbiaoAction    = "action_setxinbiao";
	
	public static String updateCoordinateUrl     = "https://server.example/user/updatecoor/";
	public static String coordinateAction        = "LAGLGT_ACTION";
	public static String blackUserUrl       = "https://server.example/v160/user/black/";
	public static String isBlackAction     = "action_isblack";
	public static String updateContactUrl      = "https://server.example/v140/user/updatecontact/";
	public static String updatePasswordUrl       ="https://server.example/v140/user/updatepwd/";
	public static String alterPasswordAction    = "action_alertpassword";
	public static String signInUrl     = "https://server.example/v150/user/signin/";
	public static String getMoneyAction    = "action_getmoney";
	public static String promptUrl      ="https://server.example/v140/user/prompt/";
	
	public static String bubbleAction      ="action_maopao";
	public static String upCertPhotoUrl       ="https://server.example/v140/cert/upCertPhoto/";
	public static String addCertInfoUrl       ="https://server.example/v140/cert/addCertInfo/";
	public static String autoCertStepTwoAction      ="action_autorsteptwo";
	public static String certStepUrl        ="https://server.example/v140/cert/certstep/";
	public static String authorNextPhotoAction        ="action_authornextphoto";
	public static String requestCertUrl        ="https://server.example/v160/card/requestCert/";
	public static String sayHelloUrl        ="https://server.example/v160/card/sayhello";
	
	public static String sayHelloAction    = "sayhello_action";
	public static String shareUrl        ="https://server.example/v160/user/share/";
	public static String shareAction     = "action_share";
	public static String sendComplaintUrl        ="https://server.example/v150/user/sendTousu/";
    public static String complaintAction     = "action_compolint";
    public static String certQqUrl       = "https://server.example/v140/cert/certqq/";
    public static String certQqAction    = "CERT_QQ_ACTION";
    public static String procCertUrl        ="https://server.example/v160/card/procCert/";
    public static String procCertAction    = "action_procCert";
    
    public static String cancelUrl       =  "https://server.example/v140/user/cancel";
    public static String cancelAccountAction    =  "action_zhuxiao";
    public static String questionUrl        ="https://server.example/v140/zone/question/";
    public static String freeAction     = "FREE_ACTION";
    
    public static String answerUrl        = "https://server.example/v150/zone/answer/";
    public static String requestFreeAction     = "REQUESTFREE_ACTION";
    public static String commentListUrl       = "https://server.example/v140/zone/commentlist/";
    public static String newCommentsAction    = "action_newcomments";
    public static String setPowerUrl    = "https://server.example/v140/user/setpower/";
    public static String setPowerAction    = "action_setpower";
    
    //sdcard cache dir && image local path.
    public static String cacheDirName = "IlfyCache";
    /**
     * Built by concatenation at class initialization, so with the default cacheDirName this is
     * "IlfyCache/image/list/path/". Reassigning cacheDirName later does not rebuild these three
     * paths. cacheDirName must stay declared above them, because a static initializer may not read
     * a later non-final field by its simple name.
     */
    public static String imageListDir = cacheDirName + "/" + "image/list/path/";
    /**
     * Evaluates to "IlfyCache/image/photo/path/", a relative path that FileUtils prefixes with the
     * external storage root and a separator before creating the folder.
     */
    public static String imagePhotoDir = cacheDirName + "/" + "image" + "/" + "photo/path/";
    /**
     * Evaluates to "IlfyCache/image/chat/path/". All three paths end with a slash, so a file name
     * can be appended directly.
     */
    public static String imageChatDir = cacheDirName + "/" + "image" + "/" + "chat/path/";
    public static String keepLoginUrl = "https://server.example/v150/index/keeplogin/";
    public static String exitLoginAction = "action_exitlogin";
    public static String beansCountAction = "action_beanscount";
    public static String beansUrl   = "https://server.example/v140/bill/beans";
    /**
     * beansCountTag and beansCountAction hold different strings in different case, so a match on
     * one never matches the other.
     */
    public static String beansCountTag = "BEANSCOUNT_ACTION";

    public static String workUrl    = "https://server.example/wzzn/work/";

    public static String regDeviceUrl    = "https://server.example/v160/index/regDevice";
    public static String sessionIdNewAction = "SESSIONID_NEW_ACTION";
    public static String updateLoginUrl   = "https://server.example/v160/index/updateLogin";
    public static String loginNewAction = "LOGIN_NEW_ACTION";

    public static String sincereUrl   = "https://server.example/v160/index/sincere";
    public static String allMemberAction = "ALL_MEMBER_ACTION";

    public static String nodeUrl    = "https://server.example/v160/index/nodeurl/";
    public static String nodeUrlAction = "NODE_URL_ACTION";

    public static String sendSmsUrl   = "https://server.example/v160/index/sendsms";
    /**
     * Holds a tag, not a URL, even though it sits right after sendSmsUrl, which has no tag of its
     * own.
     */
    public static String nodeUrlError = "NODE_URL_ERROR";

    public static String regMsgUrl     = "https://server.example/v160/chat/regmsg/";
    public static String regMsgAction = "regmsg_action";
    public static String updateFindUrl    = "https://server.example/v160/user/updateFind/";
    public static String findViewAction    = "find_view_action";
    public static String certAgreementUrl    = "https://server.example/wzzn/certAgreement/";
    public static String androidRegUrl  = "https://server.example/wzzn/androidReg/";
}

package com.dallano.ilfy.common;

public class ApiConstants {
	
	public static boolean debugMode = false;
	public static boolean logEnabled = true; 
	public static int delayMillis = 500;
	public static int retryCount = 4;
	public static int pageSize = 5;
	public static int maxConnections = 5;
	public static int seedValue = 1193046;
	public static int magicNumber = 19088743;
	public static String clientVersion = "19";
	public static String defaultFlag = "0";
	
	public static String indexUrl = "http://server.example/v160/index/index/";
	public static String unloginInitAction = "action_unlogininit";
	
	public static String messageUrl = "http://server.example/v150/message/wzzn";
	public static String allCertifiedMemberAction = "action_allrenzhengmember";//全部认证会员
	
	public static String updateUrl = "http://server.example//wzzn/update/";
	public static String uploadAction = "UPLOAD_ACTION";

	public static String sessionIdUrl = "http://server.example/v160/index/sessionid/";
	public static String sessionIdAction = "SESSIONID_ACTION";
	
	public static String otherCardUrl = "http://server.example/user/othercard/";
	
	public static String nextUserUrl = "http://server.example/user/getNext/";
	public static String mobileLoginUrl = "http://server.example/v160/index/mlogin/";
	public static String loginAction = "action_login";
	
	public static String validMobileUrl = "http://server.example/v140/index/validMobile/";
	public static String validMobileAction = "ISVALIDMOBILE_ACTION";
	
	public static String registerUrl = "http://server.example/v150/index/register/";
	public static String registAction = "REGIST_ACTION";
	
	public static String uploadUrl = "http://server.example/v150/index/upload/";
	public static String regUploadUrl = "http://server.example/v150/index/regupload/";
	
	public static String checkMobileUrl = "http://server.example/v140/index/checkmobile/";
	public static String checkMobileAction = "action_checkmobile";
	
	public static String zoneIndexUrl = "http://server.example/v150/zone/index/";
	public static String lookPhotoAction = "action_lookphoto";
	public static String lookTwoPhotoAction  = "action_two_lookphoto";
	public static String photoCommentUrl = "http://server.example/v150/zone/comment/";
	public static String photoCommentAction  = "action_photocomment";
	
	public static String messageIndexUrl  = "http://server.example/v160/message/index/";
	public static String friendListAction  = "action_friendlist";
	
	public static String deleteChatterUrl = "http://server.example/v150/message/delChater/";
	public static String deleteFriendAction = "action_deletefriendlist";
	
	public static String sendCommentUrl  = "http://server.example/v140/zone/sendComment/";
	public static String sendCommentAction   = "actioni_sendcomment";
	
	public static String deletePhotoUrl  = "http://server.example/v140/photo/del/";
	public static String deletePhotoAction  = "action_delphoto";
	
	public static String setFaceUrl  = "http://server.example/v140/photo/setface/";
	public static String setFaceAction  = "action_setface";
	
	public static String updatePhotoDescUrl  = "http://server.example/v140/zone/updateDescrip";
	public static String updatePhotoDescAction   = "action_updatephotodes";
	
	public static String chatIndexUrl  = "http://server.example/v150/chat/index/";
	public static String chatWindowAction   = "CHATWINDOW_ACTION";
	
	public static String chatButtonAction   = "CHAT_ACTION_BUTTON";
	public static String chatHistoryUrl    = "http://server.example/v150/chat/historylist/";
	
	public static String chatSendAction   = "CHATSENDE_ACTION";
	
	public static String newZoneUrl    = "http://server.example/v140/zone/new/";
	public static String newsAction   = "action_news";
	
	public static String cardExchangeUrl    = "http://server.example/card/exchange/";
	public static String myCardUrl    = "http://server.example/v150/user/mycard/";
	
	public static String getInfoAction     = "action_getinformation";
	public static String updateUserUrl     = "http://server.example/v150/user/update/";
	public static String alterInfoAction  = "action_alertinformation";
	
	public static String changeCardUrl    = "http://server.example/v140/card/changecard/";
	public static String deleteZoneUrl    = "http://server.example/v140/zone/delzone/";
	public static String deleteNotificationAction   = "action_delnotification";
	
	public static String deleteChangeUrl   = "http://server.example/v140/card/deletechange/";
	
	public static String certIndexUrl     = "http://server.example/cert/index/";
	public static String certPhotoUrl     = "http://server.example/cert/certphoto/";
	public static String modelListUrl     = "http://server.example/card/modellist/";
	
	public static String photoIndexUrl       = "http://server.example/photo/index/";
	public static String removeChatterUrl    = "http://server.example/v140/chat/delchatter/";
	public static String certCardUrl         = "http://server.example/cert/certcard/";
	public static String lookAuthorAction   = "action_lookauthor";
	public static String certInfoUrl       = "http://server.example/v150/cert/certinfo/";
	
	public static String unlookAuthorAction  = "action_unlookauthor";
	
	public static String certPayUrl       = "http://server.example/cert/pay/";
	public static String payBeansAction   = "action_paydou";
	public static String billPointUrl     = "http://server.example/bill/point/";
	
	public static String exchangeBeansUrl    = "http://server.example/bill/exchangeBeans/";		
	public static String exchangeBeansAltUrl    = "http://server.example/bill/exchangeBeans/";
	public static String exchangeBeansAction    = "action_dianhuandou";
	public static String beansListUrl    = "http://server.example/bill/getBeanslist/";
	public static String beansConsumeUrl    = "http://server.example/bill/getBeansConsume/";
	public static String updateModelUrl     = "http://server.example/card/updateModel/";
	public static String  procChangeUrl    = "http://server.example/v140/card/procchange/";
	public static String deleteCommentUrl    = "http://server.example/v140/zone/delComment/";
	public static String deletePhotoCommentAction    = "action_delphotocomments";
	public static String logoutUrl    = "http://server.example/v150/index/logout/";
	public static String exitAppAction     = "EXITAPP_ACTION";
	public static String exitAppLookupAction   = "action_exitapp";
	public static String autoLoginUrl    = "http://server.example/v140/index/autologin/";
	public static String newTipsUrl      = "http://server.example/v160/user/newtips/";
	public static String newValueAction = "action_newvalue";
	public static String openVipUrl    = "http://server.example/chat/openvip/";
	public static String errorUrl       = "http://server.example/user/err/";
	public static String vipInfoUrl      = "http://server.example/chat/vipinfo";
	
	public static String findUserUrl  = "http://server.example/v160/user/find/";
	public static String sendMediaUrl    = "http://server.example/v160/chat/sendmedia/";
	public static String readAudioUrl    = "http://server.example/v140/chat/readAudio/";
	public static String isUnreadAction   = "action_isunreader";
	public static String readImageUrl    = "http://server.example/chat/readImage/";
	
	public static String setAsteriskUrl    = "http://server.example/v150/message/setAsterisk/";
	public static String setXinbiaoAction    = "action_setxinbiao";
	
	public static String updateCoordinateUrl     = "http://server.example/user/updatecoor/";
	public static String coordinateAction        = "LAGLGT_ACTION";
	public static String blackUserUrl       = "http://server.example/v160/user/black/";
	public static String isBlackAction     = "action_isblack";
	public static String updateContactUrl      = "http://server.example/v140/user/updatecontact/";
	public static String updatePasswordUrl       ="http://server.example/v140/user/updatepwd/";
	public static String alterPasswordAction    = "action_alertpassword";
	public static String signInUrl     = "http://server.example/v150/user/signin/";
	public static String getMoneyAction    = "action_getmoney";
	public static String promptUrl      ="http://server.example/v140/user/prompt/";
	
	public static String bubbleAction      ="action_maopao";
	public static String upCertPhotoUrl       ="http://server.example/v140/cert/upCertPhoto/";
	public static String addCertInfoUrl       ="http://server.example/v140/cert/addCertInfo/";
	public static String autoCertStepTwoAction      ="action_autorsteptwo";
	public static String certStepUrl        ="http://server.example/v140/cert/certstep/";
	public static String authorNextPhotoAction        ="action_authornextphoto";
	public static String requestCertUrl        ="http://server.example/v160/card/requestCert/";
	public static String sayHelloUrl        ="http://server.example/v160/card/sayhello";
	
	public static String sayHelloAction    = "sayhello_action";
	public static String shareUrl        ="http://server.example/v160/user/share/";
	public static String shareAction     = "action_share";
	public static String sendComplaintUrl        ="http://server.example/v150/user/sendTousu/";
    public static String complaintAction     = "action_compolint";
    public static String certQqUrl       = "http://server.example/v140/cert/certqq/";
    public static String certQqAction    = "CERT_QQ_ACTION";
    public static String procCertUrl        ="http://server.example/v160/card/procCert/";
    public static String procCertAction    = "action_procCert";
    
    public static String cancelUrl       =  "http://server.example/v140/user/cancel";
    public static String cancelAccountAction    =  "action_zhuxiao";
    public static String questionUrl        ="http://server.example/v140/zone/question/";
    public static String freeAction     = "FREE_ACTION";
    
    public static String answerUrl        = "http://server.example/v150/zone/answer/";
    public static String requestFreeAction     = "REQUESTFREE_ACTION";
    public static String commentListUrl       = "http://server.example/v140/zone/commentlist/";
    public static String newCommentsAction    = "action_newcomments";
    public static String setPowerUrl    = "http://server.example/v140/user/setpower/";
    public static String setPowerAction    = "action_setpower";
    
    //sdcard cache dir && image local path.
    public static String cacheDirName = "IlfyCache";
    public static String imageListDir = cacheDirName + "/" + "image/list/path/";
    public static String imagePhotoDir = cacheDirName + "/" + "image" + "/" + "photo/path/";
    public static String imageChatDir = cacheDirName + "/" + "image" + "/" + "chat/path/";
    public static String keepLoginUrl = "http://server.example/v150/index/keeplogin/";
    public static String exitLoginAction = "action_exitlogin";
    public static String beansCountAction = "action_beanscount";
    public static String beansUrl   = "http://server.example/v140/bill/beans";
    public static String beansCountTag = "BEANSCOUNT_ACTION";

    public static String workUrl    = "http://server.example/wzzn/work/";

    public static String regDeviceUrl    = "http://server.example/v160/index/regDevice";
    public static String sessionIdNewAction = "SESSIONID_NEW_ACTION";
    public static String updateLoginUrl   = "http://server.example/v160/index/updateLogin";
    public static String loginNewAction = "LOGIN_NEW_ACTION";

    public static String sincereUrl   = "http://server.example/v160/index/sincere";
    public static String allMemberAction = "ALL_MEMBER_ACTION";

    public static String nodeUrl    = "http://server.example/v160/index/nodeurl/";
    public static String nodeUrlAction = "NODE_URL_ACTION";

    public static String sendSmsUrl   = "http://server.example/v160/index/sendsms";
    public static String nodeUrlError = "NODE_URL_ERROR";

    public static String regMsgUrl     = "http://server.example/v160/chat/regmsg/";
    public static String regMsgAction = "regmsg_action";
    public static String updateFindUrl    = "http://server.example/v160/user/updateFind/";
    public static String findViewAction    = "find_view_action";
    public static String certAgreementUrl    = "http://server.example/wzzn/certAgreement/";
    public static String androidRegUrl  = "http://server.example/wzzn/androidReg/";
}

package com.oblatia.fangbang.constant;

public class HttpUrl {

    /**
     * Web pages and the financial and decoration lists are built on this http base. Some paths
     * start with index.php/ and others with Apis/.
     */
    public static final String HeLULU_URL = "http://cms.example/";
    /**
     * Every .do endpoint is built on this base. banbenUri is a complete address and does not use
     * it. homeCity and cityUri resolve to the same queryDistricts.do address.
     */
    public static final String BASE_URL = "https://api.example/SalesServers1_5/";
    /**
     * Holds the same value as HeLULU_URL but is a separate constant, so the two can be changed
     * independently.
     */
    public static final String BASE_URL_IMAGE = "http://cms.example/";

    //更新路径
    public static final String banbenUri = "https://api.example/VersionUpdate/CheckVersion?app_name=salehelper_fb";

    // 快捷回复
    public static final String kjhfUri = BASE_URL + "witkeyManage/getQuickReply.do";


    //二手房链接
    public static final String webUrl_er_shoufang = HeLULU_URL + "index.php/Apis/Witkey/esHouses";

    //关于房邦
    public static final String about_fangbang = HeLULU_URL + "index.php/Home/Article/syscontent/id/17.html";

    // 服务条款
    public static final String user_xieyi = HeLULU_URL + "index.php/Home/Article/syscontent/id/19.html";

    /**
     * app登录接口：userLogin.do
     * 需要字段：phone:电话，password:密码
     * 成功返回：result:success{login:"T"(登录成功)}
     * 失败返回：result:fail{error_msg:未找到用户}
     */
    public static final String user_Login = BASE_URL + "witkeyUser/userLogin.do";
    /**
     * app退出登录接口：logout.do
     * 需要字段：
     * 成功返回：result:success
     * 和返回：result:fail
     */
    public static final String Login_out = BASE_URL + "witkeyUser/logout.do";

    /**
     * app意见反馈接口：feedback.do
     * 需要字段：content:反馈内容
     * 成功返回：result:success
     * 失败返回：result:fail
     */
    public static final String feed_back = BASE_URL + "witkeyManage/feedback.do";
    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * app修改个人信息接口：updateUser.do
     * 需要字段：pwd:密码   icon:头像 name:用户姓名
     * 成功返回：result:success
     * 失败返回：result:fail
     */
    public static final String update_user = BASE_URL + "witkeyUser/updateUser.do";
    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * app注册接口：registered.do
     * 需要字段：name:姓名,phone:电话,password:密码,verificationCode:验证码,invitation:邀请码（选填）
     * 成功返回：result:success{login:"T"(注册成功)}
     * 失败返回：result:fail{error_remark:验证码错误}
     */
    public static final String user_register = BASE_URL + "witkeyUser/registered.do";
    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * 忘记密码第一步：获取验证码接口：sendSms.do
     * 需要字段:phone,判断是否存在后发送验证码
     * 成功返回：result:success
     * 失败返回：result:fail{error_remark:该手机号未注册}
     */
    public static final String get_yanzhengma = BASE_URL + "witkeyUser/sendSms.do";
    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * 忘记密码第二步：修改密码保存接口：saveUserPwd.do
     * 需要字段:phone:电话号码,password:新密码,verificationCode:验证码
     * 成功返回：result:success
     * 失败返回：result:fail{error_remark:验证码错误或者过期}
     */
    public static final String forgetPassword_one = BASE_URL + "witkeyUser/validateCode.do";
    /**
     * This is the saveUserPwd.do endpoint described in the comment above; forgetPassword_one
     * points to validateCode.do.
     */
    public static final String forgetPassword_two = BASE_URL + "witkeyUser/saveUserPwd.do";

    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * 评论页评价标签接口：getEvaluationTages.do
     * 需要字段:无
     * 注意：内容以逗号隔开，
     * 成功返回：result:success{user:{name:用户名,icon:用户头像},tages:tage[{id:"1",tage:"总价一口价,上赶着给3%,"}]}
     * 失败返回：result:fail{error_remark:异常备注}
     */
    public static final String piangjia_biaoqian = BASE_URL + "witkeyManage/getEvaluationTages.do";
    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * app提交评价接口：evaluation.do
     * 需要字段:
     * name:评价名称或id,
     * content:评价内容,
     * starnum:星级
     * id:可不传
     * 成功返回：result:success{}
     * 失败返回：result:fail{error_remark:异常备注}
     */
    public static final String submit_pingjia = BASE_URL + "witkeyManage/evaluation.do";

    /**
     * header:Authorization token（登录后返回）
     * <p/>
     * app上传头像接口：uploadImages.do
     * 需要字段:请用multipart/form-data格式储存，用md5
     * photo_one:第一张图片
     * photo-two:第二张图片
     * photo-three:第三张图片
     * 成功返回：result:success{message:{lineurl:[服务器中存放图片路径]}}
     * 失败返回：result:fail{error_remark:异常备注}
     */
    public static final String upLoad_headImage = BASE_URL + "upload/uploadImages.do";

    //获得获取个人信息
    public static final String getUserInformation = BASE_URL + "witkeyManage/getUserById.do";

    //根据id 获得需求详情
    public static final String getDetailBy_NeedId = BASE_URL + "witkeyManage/getNeedById.do";

    //查看是否已经评价
    public static final String isPingjia = BASE_URL + "witkeyManage/JudgeComment.do";

    //修改管家
    public static final String change_guanjia = BASE_URL + "witkeyManage/changeReferee.do";

    //完成撮合
    public static final String chengjiao_need_finish = BASE_URL + "witkeyManage/doFinish.do";

    //获取关注管家列表
    public static final String guanjia_liebiao = BASE_URL + "witkeyManage/needs.do";

    //guanjia_detail
    //获取管家详情
    public static final String guanjia_detail = BASE_URL + "witkeyManage/findReferee.do";

    //guanjia_get_pinglun
    // 获取管家评价
    public static final String guanjia_get_pinglun = BASE_URL + "witkeyManage/findComment.do";


    //get_xiaoqu_infor
    // 小区详情
    public static final String get_xiaoqu_infor = BASE_URL + "homePage/getPlot.do";


    // 注册页面，判断 手机号结合真实名字 是否有管家.
    // 我的页面，判断 手机号结合真实名字 是否有管家.
    public static final String is_bind_guanjia = BASE_URL + "witkeyUser/isMatch.do";

    //首页推荐接口
    public static final String homeCity = BASE_URL + "homePage/queryDistricts.do";

    //城市
    public static final String cityUri = BASE_URL + "homePage/queryDistricts.do";
    //欢迎页
    public static final String wellcomUri = HeLULU_URL + "index.php/Apis/Witkey/WelcomeFigureImgs";
    // 广告页
    public static final String getAds = BASE_URL + "homePage/getAds.do";
    //首页
    public static final String tuijian_house = BASE_URL + "property/GetPropertyInfos.do";
    //客服电话
    public static final String kfPhone = BASE_URL + "homePage/getKfPhone.do";
    // 物业详情
    public static final String house_detail = BASE_URL + "property/getGetPropertyInfo.do";

    // 首页 -》点击房源   -》点击易售房
    //上家详情  seller
    public static final String sellhouse_apply = BASE_URL + "sellers/apply.do";
    // 首页 -》点击房源   -》点击易购房
    //下家详情buyhouse
    public static final String buyhouse_getParams = BASE_URL + "buyhouse/getPropertys.do";
    /**
     * Like sellers and rented, the buy flow submits to an apply.do path under its own folder.
     */
    public static final String buyhouse_apply = BASE_URL + "buyhouse/apply.do";
    // 首页 -》点击房源 -》点击我要租房
    //租房详情 rented
    public static final String zufang_apply = BASE_URL + "rented/apply.do";
    //金融产品列表financial
    public static final String jinrong_url = HeLULU_URL + "Apis/Witkey/financialList";

    //金融列表产品detail
    public static final String jingrong_product_detail = BASE_URL + "loan/getFinancial.do";
    //金融 申请  loan
    public static final String jingrong_apply = BASE_URL + "loan/apply.do";
    //金融产品列表  loan
    public static final String jingrong_productList = BASE_URL + "loan/findFinancial.do";


    //装修decoration
    public static final String zhuangxiu_url = HeLULU_URL + "Apis/Witkey/decorationList";
    //装修详情decoration
    public static final String zhuangxiu_product_detail = BASE_URL + "fitment/getDecoration.do";
    //装修 申请 fitment
    public static final String zhuangxiu_apply = BASE_URL + "fitment/apply.do";
    //装修 按 地区与公司名称查询fitment
    public static final String zhuangxiu_productList = BASE_URL + "fitment/findDecoration.do";

}

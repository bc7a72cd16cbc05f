/*
 * Builds the full addresses of the app's server endpoints as public static strings, once, when the
 * class is first initialized. Three bases, SHOPURL, URL and NEWURL, are read from the
 * "service.url" system property with the same default. Almost every other field is one of those
 * bases with an endpoint name appended. A few fields use the separate "serve.url" property
 * instead, and a few hold only an endpoint name with no base. Java runs the static initializers
 * top to bottom, so each base must be declared before the fields that append to it, and nothing
 * recomputes the joined strings afterwards.
 */
package com.telribex.reginet.yizhangb.program.base.constant;

/**
 * Every field is static but not final, so none is a compile-time constant. Reading any one of them
 * first runs the initializers for the whole class. Assigning a new value later changes only that
 * single field, never the strings already derived from it.
 */
public class MyUrl {

    /**
     * System.getProperty returns the default only when "service.url" is unset. The default ends in
     * a slash, so an appended name such as "get_be_used_coupon" forms a path directly under the
     * host. A value supplied through the property needs the same trailing slash, or the endpoint
     * name is glued onto its last segment.
     */
    public static String SHOPURL = System.getProperty("service.url", "https://service.carwash-app.example/");
    public static String URL = System.getProperty("service.url", "https://service.carwash-app.example/");

    /**
     * Comes from its own property, "service.url0", with its own default, so it can point at a
     * different server than the other bases.
     */
    public static String URL0 = System.getProperty("service.url0", "http://carwash-app.example/");
    /**
     * Filled by calling getService rather than by copying URL; calling a static method inside a
     * static initializer is allowed. Every field below that appends to NEWURL needs this
     * declaration to come first, because naming a static field by its simple name in an
     * initializer above its declaration does not compile.
     */
    public static String NEWURL = getService();  //新域名
    public static String Cancel_Account =NEWURL+"login_out";//注销账号
    public static String Hot_serv = NEWURL+"index_data_245";//首页服务接口

    // 服务端地址
    public static String getService() {
        // Reads the property anew on each call, so a value set after class initialization shows up
        // here. NEWURL, and every string built from it, keeps the value read when the class was
        // first initialized.
        return  System.getProperty("service.url", "https://service.carwash-app.example/");//正式
    }

    //新加接口
    //推荐服务
    public static String RecommendWithServiceAfter = NEWURL + "service_recommend";
    public static String GetFinishOrderCoupon = NEWURL + "get_finish_order_coupon";
    public static String FinishPayGetCoupon = NEWURL + "finish_pay_get_coupon";
    public static String TimeCardType = NEWURL + "times_card_type";
    public static String GetMyTimesCard = NEWURL + "get_my_times_card";
    public static String GetBeUsedTimesCard = NEWURL + "get_be_used_times_card";
    public static String BuyTimesCard = NEWURL + "buy_times_card";
    public static String PayForTimesCard = NEWURL + "pay_for_times_card";
    public static String PayForHmyRecharge = NEWURL + "pay_for_hmy_recharge";
    public static String getTimesCardDetail = NEWURL + "get_times_card_detail";
    public static String PayForService = NEWURL + "pay_for_service";// 新赠送支付
    public static String PayForRecharge = NEWURL + "pay_for_recharge";//新赠送支付
    public static String PayForEnterpriseService = NEWURL + "pay_for_second_service";//企业服务支付
    public static String PayForVip = NEWURL + "pay_for_vip";
    public static String WelfareCenter = NEWURL + "welfare_center";
    public static String OneKeyDraw = NEWURL + "one_key_draw";
    public static String GetCouponService = NEWURL + "get_coupon_service";
    public static String RecommendService = NEWURL + "recommend_service";
    public static String GetCouponGoods = NEWURL + "get_coupon_goods";
    public static String KeyRedPackage = NEWURL + "key_red_package";
    public static String LoadVipData = NEWURL + "load_vip_data";
    public static String VipService = NEWURL + "vip_service";
    public static String VipCoupons = NEWURL + "vip_coupons";
    public static String DrawVipCoupon = NEWURL + "draw_vip_coupon";
    /**
     * Same endpoint name as UnBindWechat further down. The two are separate fields, so reassigning
     * one leaves the other at the old address.
     */
    public static String UnbindWx = NEWURL + "unbind_wx";
    public static String SendLog = NEWURL + "send_log";
    //积分商城
    public static String GetIntegralProducts = NEWURL + "get_integral_products";
    public static String IntegralProductDesc = NEWURL + "integral_product_desc";
    public static String RedeemIntegralProduct = NEWURL + "redeem_integral_product";
    /**
     * IntegralOroductOrder further down joins the same endpoint name to URL rather than NEWURL.
     * Both bases read the same property during initialization, so the two addresses come out
     * identical.
     */
    public static String IntegralProductOrder = NEWURL + "integral_product_order";
    public static String IntegralRecommendGoods = NEWURL + "integral_recommend_goods";


    // 签到
    public static String SignRule = NEWURL + "sign_rule";
    public static String VerifyPhone = NEWURL + "verify_phone";//校验手机号
    public static String ChangePhone = NEWURL + "change_phone";//更换手机号
    //分享赠送积分
    public static String ShareCallBack = NEWURL + "share_call_back";//分享赠送积分


    public static String EnterpriseRegister = NEWURL + "enterprise_register";//企业号注册
    public static String EnterpriseSendSmsCode = NEWURL + "enterprise_send_sms_code";//企业号发送验证码注册
    public static String JoinEnterprise = NEWURL + "join_enterprise";//加入企业
    public static String GetEnterpriseList = NEWURL + "get_enterprise_list";//获取申请人所属企业列表
    public static String IsEnterpriseUser = NEWURL + "is_enterprise_user";
    public static String EnterpriseServiceDetail = NEWURL + "enterprise_service_detail";
    public static String JoinUnion = NEWURL + "join_union";

    public static String HotSecondService = NEWURL + "hot_second_service";
    public static String SecondServiceWebDetail = System.getProperty("serve.url", "http://serve.carwash-app.example/") + "second_service_web_detail";//带url的网页

    public static String HotStore = NEWURL + "hot_store";
    public static String SecondServiceDetail = NEWURL + "second_service_detail";
    public static String PlaceSecondServiceOrder = NEWURL + "place_second_service_order";
    public static String GetSecondOrder = NEWURL + "get_second_order";

    public static String RechargeHistory = NEWURL + "recharge_history";
    public static String QuitEnterprise = NEWURL + "quit_enterprise";

    public static String HmyCardList = NEWURL + "hmy_card_list";//会卡列表
    public static String BuyHmyCard = NEWURL + "buy_hmy_card";//购买会卡
    public static String GetSecondNav = NEWURL + "get_second_nav";// 获取二级分类 接口
    public static String getFruitGoods = NEWURL + "get_fruit_goods";//获取分类商品--有一级分类
    public static String RecommendGoods = NEWURL + "recommend_goods";//推荐商品
    public static String OKASC = NEWURL + "o_k_a_s_c";
    public static String SecondNavImages = NEWURL + "second_nav_images";
    //    基本菜单  二级类型  首页
    public static String ShopFruitIndex = NEWURL + "shop_fruit_index";
    public static String FruitIndexData = NEWURL + "fruit_index_data";
    public static String CenterText = NEWURL + "center_text";
    public static String DistributionTime = NEWURL + "distribution_time";// 配送时间
    public static String GetShopCarCount = NEWURL + "get_shop_car_count";


    // 退款
    public static String ShopPhone = NEWURL + "shop_phone";
    public static String RefundOrderDetail = NEWURL + "refund_order_detail";
    public static String UndoRefund = NEWURL + "undo_refund";

    public static String SubmitRefundExpressNo = NEWURL + "submit_refund_express_no";

    public static String SubmitRefundTime = NEWURL + "submit_refund_time";
    public static String ExpressCom = NEWURL + "express_com";
    public static String RefundAddress = NEWURL + "refund_address";

    public static String RefundReason = NEWURL + "refund_reason";
    public static String MerchantCategory = NEWURL + "merchant_category";

    public static String MerchantList = NEWURL + "merchant_list";

    public static String EvaluateRecommend = NEWURL + "evaluate_recommend";
//    商家 包月卡
    public static String GetMerchantCouponList = NEWURL + "get_merchant_coupon_list";

    //    新加商家信息
    public static String RechargeCardList = NEWURL + "recharge_card_list";//充值卡列表
    public static String RechargeCard = NEWURL + "recharge_card";
    public static String Merchant = NEWURL + "merchant";
    public static String RechargeCardCoupons = NEWURL + "recharge_card_coupons";
    public static String BuyRechargeCard = NEWURL + "buy_recharge_card";
    public static String PayForRechargeCard = NEWURL + "pay_for_recharge_card";
    public static String TimesCardOrder = NEWURL + "times_card_order";
    public static String GetTimesCardService = NEWURL + "get_times_card_service";

    public static String FeedbackHistory = NEWURL+"feedback_history";


    public static String GetCanUseYHQ = NEWURL + "get_be_use_coupon";
    /**
     * Built on SHOPURL. Its endpoint name "get_be_used_coupon" differs from the
     * "get_be_use_coupon" of GetCanUseYHQ just above by one letter, so the two fields address
     * different endpoints.
     */
    public static String GetCanUseShopYHQ = SHOPURL + "get_be_used_coupon";
    public static String BindPhone = NEWURL + "bind_phone";
    public static String GetBespeakOrderList = NEWURL + "bespeak_order_list";
    public static String PlaceYuYueWashCar = NEWURL + "place_wash_car_order";
    public static String SendSmsCode = NEWURL + "send_sms_code";
    public static String LoginWithSms = NEWURL + "login_with_sms";
    public static String FirstGetActivities =  NEWURL + "get_activities";
    public static String GetIndexActivity =  NEWURL + "get_index_activity";
    public static String LuckyDraw = NEWURL+"user/api/luck_draw.html";
    public static String GetIndexData = NEWURL + "index_data_1_6_4";//首页数据获取
    //发现接口
    public static String LoadMineData = NEWURL + "load_person_info";
    public static String GetDiscoveryList = NEWURL + "get_discovery_list";
    public static String LikeDiscovery = NEWURL + "like_discovery";
    //用户密码相关接口
    public static String SignUp = NEWURL + "register";
    public static String ModifyPassword = NEWURL + "modify_password";
    public static String SetPassword = NEWURL + "set_password";
    public static String ResetPassword = NEWURL + "reset_password";
    public static String LoginPwd = NEWURL + "login";
    public static String checkPassword = NEWURL + "check_password";

    //    地址相关接口
    public static String AddAddress = NEWURL + "add_address";
    public static String EditAddress = NEWURL + "edit_address";

    //    搜索
    public static String HotSearch = NEWURL + "hot_search";
    public static String SearchCategoryData = NEWURL + "search_category_data";

    //    扫一扫支付
    public static String ScanPay = NEWURL + "scan_pay";
    //    钱包支付记录
    public static String WalletPayHistory = NEWURL + "wallet_history";
    //    服务大类
    public static String ServiceTypeList = NEWURL + "service_type_list";
    public static String GetMoudleServiceList = NEWURL + "service_list_with_service_type";// 获取模块内的二级列表
    //    预约
    public static String YuYue = NEWURL + "place_other_order";// 洗车预约
    /**
     * YuYue on the line above holds the identical address, "place_other_order" on NEWURL. Changing
     * the endpoint for one of these fields does not change the other.
     */
    public static String PlaceOtherOrder = NEWURL + "place_other_order";// 其他服务预约

    public static String PlaceWashStoreOrder = NEWURL + "place_wash_store_order";// 洗车预约

    public static String WebPayDetail = NEWURL + "query_recharge_order";// web充值
    /**
     * Same address as PayForRecharge near the top of the class: same base, same endpoint name.
     */
    public static String WebPayForRecharge = NEWURL + "pay_for_recharge";// web充值

    //    分享赚取 分享赚金币 接口
    public static String GetUserShareLink = NEWURL + "user_share_link";//分享赚取url

    public static String BindWechat = NEWURL+"bind_wx";
    public static String UnBindWechat = NEWURL+"unbind_wx";


    public static String GetOrderDetail = NEWURL + "order_detail";
    //    扫一扫订单,
    public static String GetScanOrderDetail = NEWURL + "scan_pay_order_detail";
    public static String ScanPayOrder = NEWURL + "scan_pay_order";


    //    添加浮动车牌号
    public static String SetUnionNumber = NEWURL + "set_union_number";
    //    查询  浮动车牌号
    public static String GetUnionNumber = NEWURL + "query_card_number";
    public static String GetIsQ = NEWURL + "is_q";

    //    泊马支付
    public static String PayForbanma = NEWURL + "pay_for_banma";

    /**
     * Built on NEWURL with the endpoint name "get_my_coupon_new_for_android". GetMyCoupon further
     * down appends the shorter "get_my_coupon" to URL, so the two are distinct endpoints.
     */
    public static String NewGetMyCoupon = NEWURL + "get_my_coupon_new_for_android";// 获取我的优惠券--新
    public static String GetRechargeList = NEWURL + "get_recharge_list";
    //    获取天气接口
    public static String GetWeather = NEWURL + "get_weather_data";
    //    获取全国城市
    public static String GetAdminCities = NEWURL + "get_admin_cities";
    //    搜索接口
    public static String SearchService = NEWURL + "search_service";// 服务搜索接口

    public static String SearchAll = NEWURL + "search_all";// 搜索接口
    public static String search = NEWURL + "search";// 搜索接口

    public static String RecommendAndMoreService = NEWURL + "recommend_and_more_service";// 获取推荐服务和更多服务

    public static String Dingwei = NEWURL + "get_bd_wash_station";// 百度定位洗车分站

    public static String NearWashStore = NEWURL + "near_wash_store";//    周边门店
    /**
     * Differs from NearWashStore only by the plural "stores", which makes it a separate endpoint
     * on the same base.
     */
    public static String NearWashStore_new = NEWURL + "near_wash_stores";//    周边门店
    public static String CarCleanDetailBanner = NEWURL + "service_detail";//    洗车服务详情banner
    public static String CarCleanColor = NEWURL + "get_colors";//    洗车服务颜色选择

    public static String ServiceCategoryTypes = NEWURL + "service_category_types";//    列表下分类标签
    public static String ServiceListWithCategoryType = NEWURL + "service_list_with_category_type";//  列表下分类标签
    public static String GetEnterpriseCategoryTypeList = NEWURL + "get_enterprise_category_type_list";
    public static String EnterpriseServiceList = NEWURL + "enterprise_service_list";//列表下分类标签
    //*************************************钱包部分**************************************
    public static String GetWallet = NEWURL + "get_wallet"; //获取钱包
    public static String GetChong = NEWURL + "wallet_recharge_history"; //充值记录
    public static String GetChongDetail = NEWURL + "get_chong_detail"; //充值详情
    public static String GetYHQDetail = NEWURL + "get_youhui_info"; //充值优惠劵
    public static String GetPaylist = NEWURL + "wallet_bespeak_paylist";  //消费
    public static String PwdSet = NEWURL + "wallet_set_password"; //设置密码
    public static String PwdRset = NEWURL + "wallet_reset_password"; //重置密码
    public static String GetPwd = NEWURL + "wallet_get_passwd"; //获取设置密码

    //*****************************************************************************
    //极光推送 设备注册
    public static String JGid = NEWURL + "yh_send_deviceid";

    public static String setUserInfo = NEWURL + "setPersonInfo";
    //获取预约信息
    public static String GetYuYue = NEWURL + "get_bespeak_order";
    //添加车辆信息
    public static String AddCar = NEWURL + "add_car";
    //删除车辆
    public static String DelCar = NEWURL + "delete_car";
    //获取积分
    public static String GetJF = NEWURL + "get_integral";
    //删除预约订单
    public static String DeleteYuYue = NEWURL + "delete_bespeak_order";
    //退出登录
    public static String LogOut = NEWURL + "logout";
    //第三方登录
    public static String LoginThird = NEWURL + "login_third";
    //分享动态
    public static String Share = NEWURL + "share_discovery";
    //动态记录
    public static String ReCommendHistory = NEWURL + "history_tj";
    //获取消息数量
    public static String GetMsgCount = NEWURL + "get_count_user";
    //版本更新
    public static String Update = NEWURL + "update";
    //意见反馈
    public static String FeedBack = NEWURL + "submit_feedback";
    //获取洗车时间
    public static String GetServiceTime = NEWURL + "get_service_time";
    //积分记录
    public static String GetJFhistory = NEWURL + "get_integral_list";
    //优惠券使用
    public static String GetBespeakPrice = NEWURL + "use_coupon";
    //获取分享标题描述
    public static String GetShareText = NEWURL + "get_share_text";
    //获取一级导航
    public static String GetFirstDaohang = NEWURL + "get_category";
    //获取分类/服务列表
    public static String GetServiceList = NEWURL + "service_list_with_city";
    //获取评论
    public static String GetServiceEvaluate = NEWURL + "get_service_evaluate";
    //获取评论标签
    public static String GetevaluateTag = NEWURL + "get_evaluate_config";
    //提交评论
    public static String SubmitEvaluate = NEWURL + "submit_evaluate";
    //提交订单评论
    public static String SubmitGoodsEvaluate = NEWURL + "submit_goods_evaluate";
    //新登录签到接口
    public static String QianDao = NEWURL + "sign";
    //新增车辆信息
    public static String NewAddCar = NEWURL + "add_car";
    public static String GETDiZhi = NEWURL + "get_all_my_address";
    public static String DeleteDiZhi = NEWURL + "delete_address";
    public static String MorenDiZhi= NEWURL + "set_default_address";
    // 联合支付服务
    public static String Ser_UNION = NEWURL + "union_pay_for_service";
    public static String GetCar =NEWURL + "get_my_cars";
    //会员
    public static String Vip_OrderNum = NEWURL + "buy_vip";//购买会员
    public static String GetAdminCity = NEWURL + "get_admin_city"; //获取城市
    public static String ZeroOrder = NEWURL + "zero_order_confirm";//0元订单
    public static String CancleYuYue = NEWURL + "cancel_bespeak_order";//取消预约
    public static String UserConFirmFinish = NEWURL + "user_confirm_finish";//确认服务完成
    public static String ShareOrderSuccess = NEWURL + "share_order_success";
    //支付宝全新支付接口
    public static String Ser_ZFB = "alipay_for_service";
    /**
     * Holds only an endpoint name with no base joined to it, as Ser_ZFB above does. Unlike the
     * fields built from NEWURL, URL or SHOPURL, neither is a full address by itself.
     */
    public static String Ser_WX = "wechat_for_service";
    /**
     * TYPE_Ser, TYPE_Vip and TYPE_Shop hold the distinct values 1, 2 and 3, the only int fields in
     * the class. Being non-final, they are read at run time rather than inlined, so they cannot
     * serve as switch case labels.
     */
    public static int TYPE_Ser = 1;
    public static int TYPE_Vip = 2;
    public static int TYPE_Shop=3;

    // 新会员的支付
    public static String Vip_ZFB = "alipay_for_vip";
    /**
     * Paired with Vip_ZFB above. Like Ser_WX, neither one carries a base address.
     */
    public static String Vip_WX = "wechat_for_vip";
    //充值
    public static String Chong_WX = URL + "wechat_recharge";
    public static String Chong_ZFB = URL + "alipay_chongzhi";
    //兑换
    public static String doRedeem = URL + "do_redeem";
    //分享
    public static String OrderShare = URL + "share_order?order_number=";
    //积分规则
    public static String GetIntegralRule = URL + "index/index/guize.html";
    //车辆知识
    public static String GetQuestionList = URL + "get_question_list";
    //轮播图
    public static String GetIndexPic = URL + "get_index_pic";
    //会员信息
    public static String GetMemberInfo = URL + "get_vip";
    //车辆知识内问题
    public static String GetQuestion = URL + "get_question";
    //银联支付
    public static String Chong_UNION = NEWURL + "union_pay_for_recharge";//充值
    /**
     * Like Chong_UNION just above, the union-pay address for VIP is joined to NEWURL, matching
     * Ser_UNION earlier in the class.
     */
    public static String VipUNION = NEWURL + "union_pay_for_vip";//会员
    //钱包的预约支付
    public static String WalletBespeakPay = URL + "wallet_bespeak_pay";//钱包支付
    //外卖

    public static String XxOutOrder = URL + "take_out_place_order";
    public static String XxOrderWechatPay = URL + "wechat_for_takeout";
    public static String XxOrderAliPay = URL + "alipay_for_takeout";
    public static String XxOrderWalletPay = URL + "wallet_pay_for_takeout";
    public static String GetXxOrder = URL + "get_take_out_order";
    public static String CancelXxOrder = URL + "cancel_takeout_order";
    //公告
    public static String GetHeadLines = URL + "get_headlines";
    public static String RecommendRegister = URL + "recommend_register";
    public static String GetYX = URL + "get_news";
    public static String GetRecommendCode = URL + "recommend_m";
    public static String GetGoodsList = URL + "get_goods_list";
    public static String IntegralOroductOrder = URL + "integral_product_order";//积分商城下单
    public static String Rewards = URL + "question_accept";
    public static String GetCityWorkMan = URL + "get_workman_with_city";
    public static String GetMyCoupon = URL + "get_my_coupon";

    //上传评价的图片
    public static String UpEvaluateImg = URL + "upload_evaluate_image";
    //增加轮播图
    public static String LunBo = "get_loop_imgae";
    //首页的导航
    public static String DaohangItem = "get_service_item";
    /**
     * JIEDAO, like LunBo and DaohangItem above it, is a bare endpoint name with no base. None of
     * the three follows a change to the service properties.
     */
    public static String JIEDAO = "getStreets";//地图



    //充值优惠
    public static String Chong_YHDW = URL + "get_chong_youhui";

    /**-----------商城-------------------*/
    // 1、获取导航
    public static String Navi = SHOPURL + "nav_list";
    // 获取导航图片
    public static String NavImages = SHOPURL + "nav_images";
    // 获取首页页面内容
    public static String ShopIndexData = SHOPURL + "shop_index_data";
    // 获取某个导航的商品列表
    public static String FruitGoods = SHOPURL + "fruit_goods";
    // 获取商品详情
    public static String ShopGoodsDetail = SHOPURL + "goods_detail";
    // 加入购物车
    public static String ShopAddCar = SHOPURL + "add_shop_car";
    // 获取商品价格规格
    public static String GetGoodsPrice = SHOPURL + "get_goods_price";
    // 获取购物车列表
    public static String GetShopCarList = SHOPURL + "shop_car_list";
    // 选择购物车商品
    public static String SelectShopCar = SHOPURL + "select_shop_car";
    // 删除购物车商品
    public static String DeleteShopCar = SHOPURL + "delete_shop_car";
    // 修改购物车商品
    public static String ModifyShopCar = SHOPURL + "modify_shop_car";
    // 获取购物车商品结算
    public static String SettleShopCar = SHOPURL + "settle_shop_car";
    // 商城支付
    public static String PayForShop = SHOPURL + "pay_for_shop";
    // 商城订单列表
    public static String ShopOrderList = SHOPURL + "shop_order_list";
    // 查询物流
    public static String QueryExpress = SHOPURL + "query_express";
    // 查询退换货物流
    public static String QueryRefundExpress = SHOPURL + "query_refund_express";
    // 立即购买
    public static String ShopBuyNow = SHOPURL + "buy_now";
    // 取消订单
    public static String ShopCancelOrder = SHOPURL + "cancel_shop_order";
    // 退换货
    public static String RefundForShop = SHOPURL + "request_refund";
    // 填写退货物流号
    public static String ApplyReturnGoods = SHOPURL + "apply_return_goods";
    // 确认收货
    public static String ShopSureRecv = SHOPURL + "confirm_receipt";
    // 特价区列表
    public static String ShopGetSpecialList = SHOPURL + "special_list";
    // 获取猜你喜欢
    public static String ShopGuessLike = SHOPURL + "guess_like";
    // 删除商城订单
    public static String ShopDeleteOrder = SHOPURL + "delete_order";
    // 商品点赞
    public static String ShopGoodsRecommend = SHOPURL + "goods_recommend";
    // 提醒发货
    public static String remindDeliverGoods = SHOPURL + "remind_deliver_goods";
    // 活动推荐
    public static String shopIndexActivity = SHOPURL + "shop_index_activity";
    // 搜索商品
    public static String ShopSearchGoods = SHOPURL + "search_goods";
    // 获取搜索热门词汇
    public static String ShopHotSearch = SHOPURL + "goods_hot_search";
    // 计算配送费
    public static String SumDistributionFee = SHOPURL + "sum_distribution_fee";
    // 获取可使用优惠券列表
    public static String ShopUseCoupon = SHOPURL + "use_shop_coupon";

    //*****************************************      **************************************************************
    /**-----------IM-------------------*/
    public static String IMRegister = SHOPURL + "register_im";// 注册IM用户
    /**
     * IMRegister just above is joined to SHOPURL, and this one to NEWURL. SHOPURL and NEWURL read
     * the same property, so both land on the same host.
     */
    public static String IMSystem = NEWURL + "system_message";// 获取消息内容

    //添加的新接口
    public static String H5ValueAdd = NEWURL + "added_service/";// 增值服务

    /**
     * H5ValueAdd above ends in a slash, so a further path segment can be concatenated onto it
     * directly. H5Invitation2 below appends this same "user/api/share" path to the "serve.url"
     * base instead. By default the two therefore differ in host and scheme: https here, http
     * there.
     */
    public static String H5Invitation = NEWURL + "user/api/share";// 邀请赢好礼

    public static String H5Invitation2 = System.getProperty("serve.url", "http://serve.carwash-app.example/") + "user/api/share";// 邀请赢好礼

    public static String  H5Integral = NEWURL+"integral_draw";

    /**
     * The last field is also a bare endpoint name. It does not depend on NEWURL, URL or SHOPURL
     * having been set first.
     */
    public static String GetNearbyStation = "get_all_wash_station";
}

/*
 * Server addresses the app requests, kept as public static fields that any code can read or
 * reassign at run time.
 */
package com.taldevik.base;

/**
 * Every address uses plain http on the same host. Changing the host means editing each field, or
 * the derived field below as well.
 */
public class ApiUrl {

    //注册页面
    public static String registerUrl = "http://www.shop.example/toregister.html";
    //logo图片
    public static String logoUrl = "http://www.shop.example/app/lwflogo.png";
    //支付结果判断接口
    public static String judgeResultUrl = "http://www.shop.example/HRTLWF.APP/service/commonpay/judgeResult.do";
    public static String firstPageUrl = "http://www.shop.example/HRTApp/web/firstPage.do";
    public static String enterDetailUrl = "http://www.shop.example/HRTApp/web/enterDetail.do";
    public static String loadBigImgUrl = "http://www.shop.example/HRTApp/web/loadBigImg.do";
    public static String loadGiUrl = "http://www.shop.example/HRTApp/web/loadGI.do";
    public static String findByColorUrl = "http://www.shop.example/HRTApp/web/findByColor.do";
    public static String findByGdNameUrl = "http://www.shop.example/HRTApp/web/findByGdName.do";
    /**
     * Computed once, at class initialization, from firstPageUrl, which must stay declared above it
     * because a forward reference would not compile. Reassigning firstPageUrl later leaves this
     * string unchanged. It requests pageIndex 1 with pageSize 10.
     */
    public static String firstPagePagedUrl = firstPageUrl + "?pageIndex=1&pageSize=10";
    public static String saveOrUpdateCarUrl = "http://www.shop.example/HRTApp/web/shoppingCar/saveOrUpdateCar.do";
    public static String listCarUrl = "http://www.shop.example/HRTApp/web/shoppingCar/listCar.do";
    public static String findGiftDetailUrl = "http://www.shop.example/HRTApp/web/findGiftDetail.do";
    public static String buyGiftUrl = "http://www.shop.example/HRTApp/web/buyGift.do";
}

/*
 * Describes each backend call the app makes as a Retrofit interface, and RetrofitClient turns it
 * into a working proxy; each method becomes one HTTP request built from its verb, path and
 * parameter annotations. Paths starting with "/" resolve from the host root, and the rest resolve
 * relative to the base URL. The base URL ends in "/" with no deeper path, so both styles reach the
 * same address. Parameters travel as query strings, as form fields under @FormUrlEncoded, as
 * multipart parts, or as a caller-built RequestBody. Gson parses each response into the declared
 * bean, or the body stays raw where the type is ResponseBody.
 */
package app.net.api;

import com.gl.srpb.noticeDialog.NoticeRuleBean;
import com.gl.srpb.ui.bean.AchievementBean;
import com.gl.srpb.ui.bean.AchievementChangeNameBean;
import com.gl.srpb.ui.bean.ApiResult;
import com.gl.srpb.ui.bean.AudioCourseDetailBean;
import com.gl.srpb.ui.bean.BasicAssemblyFinishBean;
import com.gl.srpb.ui.bean.BasicCourseDetailBean;
import com.gl.srpb.ui.bean.BasicCourseListBean;
import com.gl.srpb.ui.bean.ClassBean;
import com.gl.srpb.ui.bean.CourseProcessBean;
import com.gl.srpb.ui.bean.CourseTimeTableBean;
import com.gl.srpb.ui.bean.ExperienceBean;
import com.gl.srpb.ui.bean.ExperienceTBean;
import com.gl.srpb.ui.bean.ExperiencesBean;
import com.gl.srpb.ui.bean.FineProductListBean;
import com.gl.srpb.ui.bean.GradeBean;
import com.gl.srpb.ui.bean.GroupalistBean;
import com.gl.srpb.ui.bean.HomeBannerBean;
import com.gl.srpb.ui.bean.HomeListDataBean;
import com.gl.srpb.ui.bean.IntegralBean;
import com.gl.srpb.ui.bean.LessionDataBean;
import com.gl.srpb.ui.bean.LoginBean;
import com.gl.srpb.ui.bean.MyClassCountBean;
import com.gl.srpb.ui.bean.MyCourseListBean;
import com.gl.srpb.ui.bean.OrderListBeanRes;
import com.gl.srpb.ui.bean.PcourseCountBean;
import com.gl.srpb.ui.bean.PingCeBean;
import com.gl.srpb.ui.bean.PracticesListBean;
import com.gl.srpb.ui.bean.ProductListBean;
import com.gl.srpb.ui.bean.PwtcHomeWorksRes;
import com.gl.srpb.ui.bean.ResData;
import com.gl.srpb.ui.bean.ResExperiencesDetailData;
import com.gl.srpb.ui.bean.ResOSSKeyBean;
import com.gl.srpb.ui.bean.ResponseData;
import com.gl.srpb.ui.bean.SignListMonthBean;
import com.gl.srpb.ui.bean.SignUpBean;
import com.gl.srpb.ui.bean.UpdateVersionBean;
import com.gl.srpb.ui.bean.UserProfileBean;
import com.gl.srpb.ui.bean.ValueSATBean;
import com.gl.srpb.ui.bean.ValueSATMyXiuBean;
import com.gl.srpb.ui.bean.WeiDuBean;
import com.gl.srpb.ui.bean.YuanBean;
import com.gl.srpb.ui.job.bean.FusionDetailCommentListBean;
import com.gl.srpb.ui.job.bean.ResFusionDetailBean;
import com.gl.srpb.ui.job.bean.ResFusionlistBeanNew;
import com.gl.srpb.ui.job.bean.ResUpWorkResultBean;
import com.gl.srpb.ui.job.bean.ResZpjNBeanResult;
import com.gl.srpb.ui.job.bean.ResponseCurrentComBean;
import com.gl.srpb.ui.job.bean.StuCorrectResultBean;
import com.gl.srpb.ui.live.bean.LiveBackTokenData;
import com.gl.srpb.ui.live.bean.LiveCourseBean;
import com.gl.srpb.ui.live.bean.LiveCourseDetailBean;
import com.gl.srpb.ui.live.bean.LiveSignBean;
import com.gl.srpb.ui.live.bean.PutAnswerCodeBean;

import java.util.ArrayList;
import java.util.Map;

import io.reactivex.Observable;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import app.network.progress.ProgressListener;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import retrofit2.http.Streaming;
import retrofit2.http.Tag;
import retrofit2.http.Url;

/**
 * 接口器。
 */
public interface ApiService {

    @GET("/v1/token/get/sts_oss_access_authority")
    Observable<ApiResult<ResOSSKeyBean>> getOssStsKey(@Query("resourceType") String resourceType,
                                                      @Query("platform") String platform,
                                                      @Query("purpose") String purpose);
    /**
     * 获取版本信息
     *
     * @param type    设备类型
     * @param version 当前版本号
     * @return 最新版本信息
     */
    @FormUrlEncoded
    @POST("/user/get_app_version")
    Observable<UpdateVersionBean> getAppVersion(@Field("appType") String type,
                                                @Field("version") String version);

   
    /**
     * 用户登录
     */
    @POST("/user/login")
    Observable<ApiResult<LoginBean>> loginWithCredentials(@Body RequestBody body);






    /**
     * 获取群列表
     */
    @GET("/group/list")
    Observable<ApiResult<GroupalistBean>> getGroupList();



    /**
     * 获取直播列表
     */
    @GET("/live/list")
    Observable<LiveCourseBean> listLiveCourses(@Query("type") String type);

    /**
     * 获取直播间令牌
     * @param roomid 房间号
     */
    @GET("/live/get_back_token")
    Observable<LiveBackTokenData> getLiveBackToken(@Query("roomId") String roomid);

    /**
     * 获取直播签名信息
     * @param roomid 房间号
     */
    @GET("/live/get_live_sign")
    Observable<ResData<LiveSignBean>> getLiveSignInfo(@Query("roomId") String roomid);
    /**
     * No parameter supplies a body, so Retrofit sends an empty POST body, and the fixed header
     * labels it as JSON in UTF-8. The path has no leading slash and resolves against the base URL.
     * Because the base path is just "/", it reaches the same address as "/mall/client/order/list".
     * The response is parsed straight into OrderListBeanRes, with no ApiResult or ResData wrapper
     * around it.
     */
    @Headers({"Content-Type: application/json;charset=UTF-8"})
    @POST("mall/client/order/list")
    Observable<OrderListBeanRes> listOrders();

    /**
     * 取消订单
     *
     * @param orderSn 订单号
     */
    @GET("mall/client/order/cancel")
    Observable<ResData<String>> cancelOrder(@Query("orderSn") String orderSn);

    /**
     * 获取今日首页数据
     *
     * @param gradeCode          年级编码
     * @param versionNum          版本号
     * @return 今日首页数据
     */
    @GET("v1/new_app/homePage.htm")
    Observable<ResponseData<HomeListDataBean>> getHomePage(@Query("displayPosition") String deviceId,
                                                           @Query("grade") String gradeCode,
                                                           @Query("version") String versionNum);

    /**
     * 获取首页数据
     *
     * @param appType 设备类型
     * @param version 版本号
     */
    @GET("/v1/app/index")
    Observable<ApiResult<HomeListDataBean>> getAppIndex(@Query("appType") String appType,
                                                        @Query("version") String version);


    /**
     * 获取banner
     */
    @FormUrlEncoded
    @POST("v5/bear/main/indexV2.htm")
    Observable<HomeBannerBean> getHomeBanner(@Field("version") String deviceId);
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Url String url, @Tag ProgressListener listener);

    @GET
    Call<ResponseBody> downloadFileCall(@Url String url);

    /**
     * 注销账号
     *
     * @param sessionKey         用户凭证
     */
    @GET("/user/logOff")
    Observable<ApiResult> logOff(@Query("SessionKey") String sessionKey);

    /**
     * 获取年级信息
     *
     * @return 年级信息
     */
    @GET("v1/new_app/showGrade.htm")
    Observable<GradeBean> getGrade();

    /**
     * 保存年级信息
     *
     * @param gradeCode     年级编码
     * @param gradeContent 年级内容
     */
    @GET("/v1/new_app/saveGrade.htm")
    Observable<ResponseData> saveGrade(@Query("grade") String gradeCode,
                                       @Query("gradeDesc") String gradeContent);

    /**
     * Many of the .mo endpoints take this params, sign and token triple as query strings. The
     * caller prepares all three values, and Retrofit only URL-encodes them, so a value that is
     * already encoded gets encoded twice. The whole body maps onto PcourseCountBean, and any field
     * missing from the JSON keeps its default value.
     */
    @GET("v4/mobile/member/course_study.mo")
    Observable<PcourseCountBean> getCourseStudyCount(@Query("params") String param,
                                               @Query("sign") String sign,
                                               @Query("token") String token);

    /**
     * Only params and sign are sent here; unlike getCourseStudyCount, there is no token. If the
     * JSON does not fit WeiDuBean, for example an object where the bean expects a string, Gson
     * throws while parsing. That error then reaches the subscriber's onError instead of onNext.
     */
    @GET("v1/statistics/fiveDimensions.mo")
    Observable<WeiDuBean> getFiveDimensionsReport(@Query("params") String param,
                                                  @Query("sign") String sign);

    /**
     * 获取课件详情信息
     */
    @GET("/v1/common/new_basic/chinesechar/detail.htm")
    Observable<ResponseData<AudioCourseDetailBean>> getChineseCharDetail(@Query("productChapterId") String productId,
                                                                         @Query("productCourseHoursId") String productChapterId);

    /**
     * 保存视频学习记录
     *
     * @param clientType          终端类型
     * @param fileId  学习记录的文件ID
     * @param productType           产品类型
     * @param productChapterId  章节ID
     * @param vid              视频的vid
     * @param playTimeMs            当前播放时间，单位：毫秒
     * @param deltaTimeMs          连续播放时间，单位：毫秒
     */
    @POST("v1/ktxh/study/save/progress.htm")
    Observable<ResponseData<Object>> saveVideoProgress(@Query("clientType") long clientType,
                                                       @Query("fileId") long fileId,
                                                       @Query("productType") long productType,
                                                       @Query("productChapterId") long productChapterId,
                                                       @Query("vid") String vid,
                                                       @Query("playTimeMs") long playTimeMs,
                                                       @Query("deltaTimeMs") long deltaTimeMs);

    /**
     * This has the same params and sign shape as getFiveDimensionsReport; the two differ only in
     * path and result bean. ExperienceTBean is the declared type, so the whole response body, not
     * a nested data field, is mapped onto it.
     */
    @GET("v1/statistics/readTaste.mo")
    Observable<ExperienceTBean> getReadTasteStats(@Query("params") String param,
                                                 @Query("sign") String sign);

    
    /**
     * 激活课程码
     *
     * @param SessionKey     sessionId
     * @param code          标识
     * @return 是否成功
     */
    @GET("/v1/course/active_my_code")
    Observable<ApiResult> activateCode(@Query("code") String code,
                                       @Query("SessionKey") String SessionKey);

    /**
     * 获取课件信息
     *
     * @param productId    课程Id
     * @return 课件信息
     */
    @GET("v1/course/getCourseInfo")
    Observable<ResData<BasicCourseListBean>> getCourseInfo(@Query("courseId") String productId);


    /**
     * 获取课件
     */
    @POST("/v1/basecourse/getAssemblyInfo")
    Observable<ResData<BasicCourseDetailBean>> getBaseAssemblyInfo(@Body RequestBody parms);

    /**
     * 获取积分记录
     */
    @GET("v1/common/new_basic/query/integral_log_list.htm")
    Observable<ResponseData<IntegralBean>> listIntegralLogs(@Query("memberId") String sessionKey, @Query("pageSize") int pageSize, @Query("page") int page);


    /**
     * 登录
     *
     * @param openId         openId
     * @param unionId        unionId
     * @param nickName       nickName
     * @param icon           icon
     * @param sex            sex
     * @param country        country
     * @param province       province
     * @param city           city
     * @param account        唯一码
     * @param channel        渠道
     * @param deviceId       设备ID
     * @param covered        covered
     * @param sign           签名
     * @return 登录信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/login")
    Observable<ApiResult<LoginBean>> loginWithProfile(@Field("openId") String openId,
                                     @Field("unionId") String unionId,
                                     @Field("nickName") String nickName,
                                     @Field("icon") String icon,
                                     @Field("sex") int sex,
                                     @Field("country") String country,
                                     @Field("province") String province,
                                     @Field("city") String city,
                                     @Field("account") String account,
                                     @Field("type") String type,
                                     @Field("channel") String channel,
                                     @Field("deviceId") String deviceId,
                                     @Field("covered") String covered,
                                     @Field("sign") String sign);

    /**
     * 第三方登录
     *
     * @param headPic        头像
     * @param version        版本号
     * @param sign           签名
     * @return 登录信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/login")
    Observable<ApiResult<LoginBean>> thirdPartyLogin(@Field("openId") String openId,
                                                     @Field("unionId") String unionId,
                                                     @Field("nickName") String nickName,
                                                     @Field("headPic") String headPic,
                                                     @Field("sex") String sex,
                                                     @Field("type") String type,
                                                     @Field("v") String version,
                                                     @Field("deviceId") String deviceId,
                                                     @Field("covered") String covered,
                                                     @Field("sign") String sign);

    /**
     * 绑定第三方平台
     *
     * @param openId         openId
     * @param unionId        unionId
     * @param nickName       nickName
     * @param icon           icon
     * @param sex            sex
     * @param country        country
     * @param province       province
     * @param city           city
     * @param account        唯一码
     * @param channel        渠道
     * @param sign           签名
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/tp/bind")
    Observable<ApiResult> bindThirdPartyWithProfile(@Field("openId") String openId,
                                   @Field("unionId") String unionId,
                                   @Field("nickName") String nickName,
                                   @Field("icon") String icon,
                                   @Field("sex") int sex,
                                   @Field("country") String country,
                                   @Field("province") String province,
                                   @Field("city") String city,
                                   @Field("account") String account,
                                   @Field("channel") String channel,
                                   @Field("sign") String sign);


    /**
     * 解绑第三方平台
     *
     * @param account        唯一码
     * @param sign           签名
     * @return 状态信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/tp/unbind")
    Observable<ApiResult> unbindThirdParty(@Field("account") String account,
                                           @Field("sign") String sign);

    /**
     * 查看第三方登录状态
     *
     * @param version        版本号
     * @param sign           签名
     * @return 状态信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/tp/queryTP")
    Observable<ResponseBody> queryThirdParty(@Field("v") String version,
                                            @Field("sign") String sign);

    /**
     * 第三方平台绑定过账号
     *
     * @param account        唯一码
     * @param channel        渠道
     * @param unionId        unionId
     * @param sign           签名
     * @return 状态信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/tp/bind")
    Observable<ApiResult> bindThirdParty(@Field("phone") String phone,
                                         @Field("account") String account,
                                         @Field("channel") String channel,
                                         @Field("unionId") String unionId,
                                         @Field("sign") String sign);

    /**
     * 第三方平台未绑定过账号
     *
     * @param phone     手机号
     * @param tpId           唯一码
     * @param sign           签名
     * @return 状态信息
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/tp/bindTP")
    Observable<ApiResult> bindThirdPartyTp(@Field("phone") String phone,
                                        @Field("tpId") String tpId,
                                        @Field("sign") String sign);

    /**
     * 校验短信验证码
     *
     * @param phone      手机号
     * @param verType    验证码类型
     * @param code       验证码
     * @param sign       签名
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("yunshuxie-message-service/sms/vercode_check")
    Observable<ApiResult> checkVerificationCode(@Field("phone") String phone,
                                                @Field("verType") String verType,
                                                @Field("code") String code,
                                                @Field("sign") String sign);

    /**
     * 检测用户是否注册
     *
     * @param phone      手机号
     * @param sign       签名
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/check_user_exist")
    Observable<ApiResult> checkUserExist(@Field("phone") String phone, @Field("sign") String sign);

    /**
     * 注册
     *
     * @param body      注册信息
     * @return 注册状态信息
     */
    @POST("user/register")
    Observable<ApiResult<LoginBean>> register( @Body RequestBody body);

    /**
     * 发送短信验证码
     *
     * @return 是否成功
     */
    @POST("/sms/checkAndSendSms")
    Observable<ApiResult> checkAndSendSms(@Body RequestBody body);

    /**
     * 修改密码
     *
     * @param memberId      用户ID
     * @param oldPwd      旧密码
     * @param newPwd    新密码
     * @param version    版本号
     * @param sign    签名
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/modify_pwd2")
    Observable<ApiResult> modifyPassword(@Field("memberId") String memberId,
                                         @Field("oldPwd") String oldPwd,
                                         @Field("newPwd") String newPwd,
                                         @Field("version") String version,
                                         @Field("sign") String sign);

    /**
     * 修改手机号
     *
     * @param memberId    用户ID
     * @param newPhone      新手机号
     * @param verificationCode      短信验证码
     * @param version    版本号
     * @param sign    签名
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/modify_phone")
    Observable<ApiResult> modifyPhone(@Field("memberId") String memberId,
                                         @Field("newPhone") String newPhone,
                                         @Field("verificationCode") String verificationCode,
                                         @Field("version") String version,
                                         @Field("sign") String sign);

    /**
     * 修改用户信息
     *
     * @param email      邮箱
     * @param version      版本
     * @param memberId    用户ID
     * @param sign    签名
     * @return 是否成功
     */
    @FormUrlEncoded
    @POST("yunshuxie-passport-service/user/modify_user_info")
    Observable<ApiResult> modifyUserInfo(@Field("email") String email,
                                         @Field("version") String version,
                                         @Field("memberId") String memberId,
                                         @Field("sign") String sign);

    /**
     * 忘记密码
     *
     * @return 是否成功
     */
    @POST("/user/forget_pwd")
    Observable<ApiResult> forgetPassword(@Body RequestBody what);

    /**
     * 手机号登录
     *
     * @return 登录信息
     */
    @POST("/user/login")
    Observable<ApiResult<LoginBean>> loginWithSession(@Body RequestBody what);

    /**
     * 提交课程学习记录
     */
    @POST("v1/course/study")
    Observable<ResData> submitCourseStudyRecord(@Body RequestBody what);

    /**
     * 获取评测信息
     *
     * @param param    参数
     * @param sign    签名
     * @return 评测信息
     */
    @GET("v1/statistics/queryEvaluation.mo")
    Observable<PingCeBean> getEvaluation(@Query("params") String param,
                                                  @Query("sign") String sign);

    /**
     * 获取阅读统计
     *
     * @param memberId    用户ID
     * @param pageSize    每页数量
     * @param page    分页
     */
    @GET("v2/read_statistics/myRead_statistics.htm")
    Observable<ResponseData<ExperiencesBean>> getMyReadStatistics(@Query("memberId") String memberId,
                                                                  @Query("pageSize") int pageSize,
                                                                  @Query("page") int page);



    /**
     * 获取课表
     *
     * @param homeDate          日期
     * @param memberId     用户ID
     * @param deviceType        设备类型
     * @return 课表信息
     */
    @GET("/v12/mobile/course/timetable.htm")
    Observable<CourseTimeTableBean> getCourseTimetable(@Query("date") String homeDate,
                                                       @Query("memberId") String memberId,
                                                       @Query("deviceType") String deviceType);

    /**
     * 获取成就列表
     */
    @GET("v1/mobile/achievement/my_achievement_list.mo")
    Observable<AchievementBean> listAchievements(@Query("params") String param,
                                                 @Query("sign") String sign,
                                                 @Query("token") String token);

    /**
     * 获取成就详情
     *
     * @param param    参数
     * @param sign    签名
     */
    @GET("v4/mobile/achievementDetail.mo")
    Observable<ResponseData<AchievementChangeNameBean>> getAchievementDetail(@Query("params") String param,
                                                                  @Query("sign") String sign);

    /**
     * 获取作业数量统计
     *
     * @param param    参数
     * @param sign    签名
     */
    @GET("v1/statistics/studentJobNum.mo")
    Observable<YuanBean> getStudentJobNum(@Query("params") String param,
                                          @Query("sign") String sign);

    /**
     * 修改真实姓名
     *
     * @param params    参数
     * @param sign    签名
     * @param token    令牌
     * @return 是否成功
     */
    @GET("v4/mobile/updateTrueName.mo")
    Observable<ResponseData> updateTrueName(@Query("params") String params,
                                            @Query("sign") String sign,
                                            @Query("token") String token);



    /**
     * 用户信息获取
     *
     * @return 用户信息
     */
    @POST("v4/mobile/member/details.mo")
    Observable<UserProfileBean> getMemberDetails(@Query("params") String params,
                                                 @Query("sign") String sign,
                                                 @Query("token") String token);

    /**
     * 签到
     */
    @GET("v1/checkIn/insertCheckIn.htm")
    Observable<SignUpBean> insertCheckIn(@Query("memberId") String sessionKey);

    /**
     * 签到记录(获取一个月)
     */
    @GET("v1/checkIn/queryCheckListOneMonth.htm")
    Observable<ResponseData<SignListMonthBean>> listCheckInMonth(@Query("memberId") String sessionKey);


    /**
     * 获取我的课程
     *
     * @param pageSize    每页数量
     * @param pageNum    分页
     * @param type    课程类型
     * @param SessionKey    sessionKey
     */

    @GET("/v1/course/my_course_list")
    Observable<ApiResult<MyCourseListBean>> listMyCourses(@Query("page") int pageNum,
                                                          @Query("pageSize") int pageSize,
                                                          @Query("courseType") String type,
                                                          @Query("SessionKey") String SessionKey);

    /**
     * 获取课程进度
     *
     * @param memberId 用户ID
     * @return 课程进度信息
     */
    @GET("/v12/mobile/course/process.htm")
    Observable<CourseProcessBean> getCourseProcess(@Query("memberId") String memberId);

    /**
     * 获取课程产品列表
     */
    @GET("/v1/app/list")
    Observable<ApiResult<ProductListBean>> listProducts(@Query("code") String sessionKey,
                                                        @Query("courseType") String typeId);

    /**
     * 获取用户作品列表
     */
    @GET("v1/app/show/queryMemberShowList.mo")
    Observable<ValueSATMyXiuBean> listMemberShows(@Query("params") String just_num,
                                         @Query("sign") String memberId,
                                         @Query("token") String appId);

    /**
     * 获取作业统计
     */
    @GET("v1/statistics/statisticsMyJob.mo")
    Observable<ValueSATBean> getMyJobStatistics(@Query("params") String just_num,
                                                  @Query("sign") String memberId);

    /**
     * 获取阅读统计
     */
    @GET("v1/statistics/readExperience.mo")
    Observable<ExperienceBean> getReadExperience(@Query("params") String param,
                                                 @Query("sign") String sign);
    /**
     * 取消点赞
     */
    @GET("v1/ktxh/study/cancelPraise.htm")
    Observable<ResponseData<Object>> cancelPraise(@Query("workId") String param,
                                                 @Query("productType") String sign);

    /**
     * 点赞
     */
    @GET("v1/ktxh/study/praise.htm")
    Observable<ResponseData<Object>> praise(@Query("workId") String workId,
                                            @Query("productType") String productType);

    /**
     * 获取优秀作品
     */
    @GET("v1/ktxh/main/excellence.htm")
    Observable<PwtcHomeWorksRes> listExcellentWorks(@Query("productType") String param,
                                                    @Query("page") String sign,
                                                    @Query("deviceId") String deviceId,
                                                    @Query("version") String version);
    /**
     * 获取学生作品批阅信息
     */
    @GET("v3/mooc_student_job_correct/get_studentjob_detail.mo")
    Observable<StuCorrectResultBean> getStudentJobDetail(@Query("params") String param,
                                                         @Query("sign") String sign);

    /**
     * 提交意见反馈
     * @param content 反馈内容
     */
    @POST("/user/suggestion")
    Observable<ApiResult> submitSuggestion(@Query("content") String content);

    /**
     * 获取阅读统计详情
     */
    @GET("v2/read_statistics/read_statistics_detail.mo")
    Observable<ResExperiencesDetailData> getReadStatisticsDetail(@Query("params") String param,
                                                                 @Query("sign") String sign,
                                                                 @Query("token") String token);

    /**
     * 获取评注信息
     * @return 评注信息
     */
    @GET("v2/mooc_student_job_correct/queryMyOpusComment.htm")
    Observable<ResponseCurrentComBean> getMyOpusComments(@Query("memberId") String named,
                                                         @Query("commentDate") String memberId);

    /**
     * 获取精品课程列表
     * @param gradeCode 年级编码
     * @param courseType 课程类型
     */
    @GET("/v1/app/best/list")
    Observable<ApiResult<FineProductListBean>> listFineProducts(@Query("gradeCode") String gradeCode,
                                                                @Query("courseType") String courseType);

    /**
     * 保存基础课学习进度
     */
    @POST("/v1/basecourse/saveStudyProgress")
    Observable<ResData> saveStudyProgress(@Body RequestBody what);

    /**
     * 福利提醒
     * @param  type
     * @return 福利提醒
     */
    @GET("dd/getRPData")
    Observable<NoticeRuleBean> getRpDataByType(@Query("type") String type);

    /**
     * 福利提醒
     * @param  id    类型
     * @param  grade 年级
     * @param device 渠道
     * @return 福利提醒
     */
    @GET("dd/getRPData.htm")
    Observable<NoticeRuleBean> getRpData(@Query("id") String id,
                                         @Query("grade") String grade,
                                         @Query("device") String device);
    /**
     * 发表评论
     */
    @POST("app/timeline/comment")
    @FormUrlEncoded
    Observable<ApiResult> postComment(@Field("timelineId") String replay,
                                      @Field("content") String memberId);


    /**
     * 点赞
     */
    @POST("app/timeline/priase")
    Observable<ApiResult> praiseTimeline(@Query("objectId") int loc,
                                         @Query("objectType") int memberId,
                                         @Query("praiseStatus") int type);

    /**
     * 获取学生班级信息
     * @param memberId 用户信息
     * @return 学生班级信息
     */
    @GET("v1/app/class/myClassList.htm")
    Observable<MyClassCountBean> listMyClasses(@Query("memberId") String memberId);

    /**
     * 上传日志
     */
    @Multipart
    @POST("v1/log/app.htm")
    Observable<ResponseData> uploadLog(@PartMap Map<String, RequestBody> data,
                                       @Query("pd") ArrayList<String> log);
    /**
     * 检查文字是否合规
     */
    @GET("v1/msg/livecourse/words_is_ok.htm")
    Observable<ResponseData> checkWordsOk(@Query("text") String word);

    /**
     * 获取直播课时信息
     */
    @POST("/v1/livecourse/getLessonInfo")
    Observable<ResData<LiveCourseDetailBean>> getLiveLessonInfo(@Body RequestBody word);

    /**
     * The caller builds the RequestBody, so the media type and content are whatever that body
     * carries, and Retrofit adds neither. The result uses the raw ResData type, so Gson has no
     * type argument for a generic field. It fills that field with its default structures, such as
     * maps, lists and doubles, instead of a bean. The leading slash makes the path start at the
     * host root.
     */
    @POST("/v1/livecourse/saveAnswer")
    Observable<ResData> submitLiveAnswer(@Body RequestBody what);

    /**
     * 获取基础课时信息
     */
    @POST("/v1/basecourse/getLessonInfo")
    Observable<ResData<LessionDataBean>> getBaseLessonInfo(@Body RequestBody word);

    /**
     * 保存进出房间记录
     */
    @GET("v1/app/read_method_live/save_intout_room_log.mo")
    Observable<ResponseData> saveRoomEntryLog(@Query("params") String id,
                                              @Query("sign") String token,
                                              @Query("token") String token1);

    /**
     * 积分校验并添加
     */
    @GET("v3/app/read_method_live/integral_check_add.mo")
    Observable<ResponseData> addIntegralCheck(@Query("params") String id,
                                              @Query("sign") String token,
                                              @Query("token") String token1);

    /**
     * 保存举手记录
     */
    @GET("v2/app/read_method_live/save_raise_log.htm")
    Observable<ResponseData> saveRaiseLog(@Query("roomId") String id,
                                              @Query("raiseType") String token,
                                              @Query("userNumber") String token1);
    /**
     * 保存答题记录
     */
    @GET("v1/app/read_method_live/save_answer_matchlog.mo")
    Observable<PutAnswerCodeBean> saveAnswerMatchLog(@Query("params") String id,
                                            @Query("sign") String token,
                                            @Query("token") String token1);

    /**
     * 获取直播课练习
     */
    @POST("/v1/livecourse/getAssemblyInfo")
    Observable<ResData<PracticesListBean>> getLiveAssemblyInfo(@Body RequestBody id);

    /**
     * 完成基础课练习
     */
    @POST("v1/course/study")
    Observable<ResData<BasicAssemblyFinishBean>> finishBasicAssembly(@Body RequestBody id);


    /**
     * 获取学习列表
     */
    @GET("/v1/ktxh/study/list.htm")
    Observable<ResponseData<ClassBean>> listStudyClasses(@Query("productType") String tokken,
                                                         @Query("productCourseHoursId") String proId);


    /**
     * 获取课程信息
     * @param proId 课程ID
     * @return 课程信息
     */
    @GET("v1/course/getCourseInfo")
    Observable<ResData<BasicCourseListBean>> getCourseInfoBrief(@Query("courseId") String proId);

    /**
     * 发布动态
     */
    @FormUrlEncoded
    @POST("/app/timeline/submit")
    Observable<ResponseData<ResUpWorkResultBean>> submitTimeline(@Field("SessionKey") String memberId,
                                                                 @Field("content") String athome,
                                                                 @Field("allowComment") int evalInde,
                                                                 @Field("imgUrl") String produString);
    /**
     * 获取动态列表
     */
    @GET("app/timeline/list")
    Observable<ResZpjNBeanResult> listTimeline(@Query("SessionKey") String produString,
                                               @Query("lastId") String page);


    /**
     * 获取我的动态列表
     */
    @GET("app/timeline/my_list")
    Observable<ResZpjNBeanResult> listMyTimeline(@Query("SessionKey") String SessionKey,
                                                 @Query("lastId") String produString);

    /**
     * 获取动态评论列表
     * @param article_ID 动态ID
     */
    @GET("app/timeline/comment_list")
    Observable<FusionDetailCommentListBean> listTimelineComments(@Query("SessionKey") String SessionKey,
                                                                 @Query("timelineId") String article_ID,
                                                                 @Query("lastId") String just_zero);

    /**
     * 获取动态详情
     */
    @GET("app/timeline/detail")
    Observable<ResFusionDetailBean> getTimelineDetail(@Query("SessionKey") String article_ID,
                                                      @Query("id") String pageNum);
    /**
     * 获取动态列表
     */
    @GET("v5/mobile/timeline/query/get_timeline_list_v2.mo")
    Observable<ResFusionlistBeanNew> listTimelineV2(@Query("params") String param,
                                                    @Query("sign") String sign,
                                                    @Query("token") String token);

    /**
     * 修改手机号
     */
    @POST("/user/updatePhone")
    Observable<ApiResult> updatePhone(@Body RequestBody authKey);

    /**
     * 修改用户信息
     */
    @POST("/user/update")
    Observable<ApiResult> updateUser(@Body RequestBody authKey);

    /**
     * 提交课程学习记录
     */
    @POST("v1/course/study")
    Observable<ResData> submitCourseStudy(@Body RequestBody memberId );

}

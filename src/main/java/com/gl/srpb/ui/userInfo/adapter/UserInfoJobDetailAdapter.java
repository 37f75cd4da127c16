/*
 * Binds a user's timeline entries into list rows that show the date, the text with a coloured
 * title, praise and comment counts, an optional voice clip and zero, one or several images.
 * getView fills a cached ViewHolder for each row and wires a praise toggle. The toggle first
 * changes the row and its bean in mList, then zanGetServes sends a signed request, and if that
 * request fails revertPraise restores the saved values and redraws the list. Voice rows read
 * VoicePlayer's static voiceId and isPlaying to decide which row shows the running animation.
 * authorMemberId is sent with every praise request and stays empty until setAuthorMemberId is
 * called.
 */
package com.gl.srpb.ui.userInfo.adapter;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.bean.UserProfileBean;
import com.gl.srpb.ui.job.adapter.FusionMyGridViewAdapter;
import com.gl.srpb.ui.job.bean.ResFusionImgListEntity;

import app.net.api.ApiConfig;
import app.network.progress.ApiClient;
import app.util.DialogUtils;
import app.util.DigestUtils;
import app.util.LogUtils;
import app.util.NetworkUtils;
import app.util.SignUtils;
import app.util.SpUtils;
import app.util.SpanTextUtils;
import app.voice.listener.VoicePlayer;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoJobDetailAdapter extends BaseAdapter {

    private Context context;
    /**
     * Rows shown by the list, indexed directly by the adapter position; it starts empty and grows
     * only through addMoreData.
     */
    private List<UserProfileBean.DataBean.TimelineListBean> mList = new ArrayList<>();
    private String token;
    private String authorMemberId = "";
    /**
     * Sent as memberId in every praise request.
     */
    private String ownMemberId = "";//本人ID，点赞判断

    public UserInfoJobDetailAdapter(Context context, String memberId) {
        this.context = context;
        this.ownMemberId = memberId;
        token = SpUtils.getString(context, "token");
    }

    public void setAuthorMemberId(String authorMemberId) {
        this.authorMemberId = authorMemberId;
    }

    /**
     * Appends a page of entries and redraws the list. Nothing is deduplicated, so adding the same
     * page twice shows its rows twice; if mList was null it is rebuilt first.
     */
    public void addMoreData(List<UserProfileBean.DataBean.TimelineListBean> moreTimeLineList) {
        if (mList == null) {
            mList = new ArrayList<>();
            mList.addAll(moreTimeLineList);
            notifyDataSetChanged();
        } else {
            mList.addAll(moreTimeLineList);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        ViewHolder mYiewHolder;

        // A row is inflated once and its child views are cached in a ViewHolder kept as the view's
        // tag. Recycled views reuse that holder, so every visibility, text and listener below is
        // set again on each call, or values from another row would remain.
        if (null == convertView) {

            convertView = View.inflate(context, R.layout.item_fusionlist,
                    null);
            mYiewHolder = new ViewHolder();

            mYiewHolder.linear_left = convertView
                    .findViewById(R.id.linear_left);
            mYiewHolder.tv_time_year = convertView
                    .findViewById(R.id.tv_time_year);
            mYiewHolder.tv_time_day = convertView
                    .findViewById(R.id.tv_time_day);

            mYiewHolder.tv_detail = convertView
                    .findViewById(R.id.tv_detail);
            mYiewHolder.img_zan = convertView
                    .findViewById(R.id.img_zan);
            mYiewHolder.tv_pinglun = convertView
                    .findViewById(R.id.tv_pinglun);

            //更新音频播放状态
            mYiewHolder.rl_voice = convertView
                    .findViewById(R.id.rl_voice);
            mYiewHolder.voice_img = convertView
                    .findViewById(R.id.voice_img);
            mYiewHolder.voice_time = convertView
                    .findViewById(R.id.voice_time);
            //一张图片
            mYiewHolder.img_only_one = convertView
                    .findViewById(R.id.img_only_one);
            //两张及两张以上以上图片
            mYiewHolder.mygridview = convertView
                    .findViewById(R.id.mygridview);

            convertView.setTag(mYiewHolder);
        } else {
            mYiewHolder = (ViewHolder) convertView.getTag();
        }

        UserProfileBean.DataBean.TimelineListBean grBean = mList.get(position);

        // Both blocks are forced visible on each bind, whatever a recycled view last showed.
        mYiewHolder.linear_left.setVisibility(View.VISIBLE);
        mYiewHolder.tv_detail.setVisibility(View.VISIBLE);
        mYiewHolder.tv_time_year.setText(grBean.getShowDate());
        mYiewHolder.tv_time_day.setText(grBean.getShowTime());

        mYiewHolder.img_zan.setText(grBean.getPraiseNum());
        mYiewHolder.tv_pinglun.setText(grBean.getCommentNum());
        // "0" means not praised; any other value, such as "1", shows the selected state.
        if (grBean.getIsPraise().equals("0")) {
            mYiewHolder.img_zan.setSelected(false);
        } else {
            mYiewHolder.img_zan.setSelected(true);
        }
        //点赞
        final ViewHolder finalMYiewHolder = mYiewHolder;
        mYiewHolder.img_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //网络监测(判断是否有网)
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showToastMessage(context, "当前网络不可用", Toast.LENGTH_LONG);
                    return;
                }
                long currentTime = System.currentTimeMillis();
                // Clicks within 1300 ms of the last accepted one are ignored. lastClick is a
                // single adapter field, so one row's click also blocks the other rows: a click
                // accepted at 10000 ms blocks one at 11200 ms (1200 ≤ 1300) but not one at 11400
                // ms.
                if ((currentTime - lastClick) <= 1300) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                // The change is shown before the server answers. zanGetServes runs before the
                // setters, so it saves the old count and flag for its failure path; moving it
                // after them would save the new values instead. Example: selected with "5" →
                // request saves "5"/"1", the row shows 4 and the bean becomes "4"/"0".
                if (finalMYiewHolder.img_zan.isSelected()) {
                    // parseInt throws NumberFormatException if the count is not a plain decimal
                    // integer.
                    int praiseNum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);
                    finalMYiewHolder.img_zan.setSelected(false);
                    praiseNum = praiseNum - 1;
                    finalMYiewHolder.img_zan.setText(praiseNum + "");
                    mList.get(position).setPraiseNum("" + praiseNum);
                    mList.get(position).setIsPraise("0");

                } else {
                    int praiseNum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);
                    finalMYiewHolder.img_zan.setSelected(true);
                    praiseNum = praiseNum + 1;
                    finalMYiewHolder.img_zan.setText(praiseNum + "");
                    mList.get(position).setPraiseNum("" + praiseNum);
                    mList.get(position).setIsPraise("1");
                }
            }
        });

        // The content is prefixed with two spaces and the title is coloured main_color_1 through
        // SpanTextUtils.
        SpannableStringBuilder mSpanna = SpanTextUtils.buildSpannable("  " + grBean.getContent(),
                grBean.getTitle(), context.getResources().getColor(R.color.main_color_1));
        mYiewHolder.tv_detail.setText(mSpanna);

        // The voice block shows only when audio info exists and its type is "1"; the length is
        // followed by a double quote mark, so a length of 12 reads 12".
        if (mList.get(position).getAudioInfo() != null) {
            if (mList.get(position).getAudioInfo().getAudioType() != null &&
                    mList.get(position).getAudioInfo().getAudioType().equals("1")
                    ) {//音频存在
                mYiewHolder.rl_voice.setVisibility(View.VISIBLE);
                mYiewHolder.voice_time.setText(mList.get(position).getAudioInfo().getAudioLength() + "\"");
            } else {
                mYiewHolder.rl_voice.setVisibility(View.GONE);
            }
        } else {
            mYiewHolder.rl_voice.setVisibility(View.GONE);
        }


        // More than one image shows the grid, with a new FusionMyGridViewAdapter on each bind;
        // exactly one is loaded by Glide into the single ImageView; a null or empty list hides
        // both.
        if (mList.get(position).getImgList() != null && mList.get(position).getImgList().size() > 1) {
            //两张或两张以上图片
            mYiewHolder.mygridview.setVisibility(View.VISIBLE);
            mYiewHolder.img_only_one.setVisibility(View.GONE);
            List<String> urls = new ArrayList<>();
            for (ResFusionImgListEntity img : mList.get(position).getImgList()) urls.add(img.getImgUrl());
            FusionMyGridViewAdapter fusionMyGridViewAdapter = new FusionMyGridViewAdapter(context, urls);
            mYiewHolder.mygridview.setAdapter(fusionMyGridViewAdapter);

        } else if (mList.get(position).getImgList() != null && mList.get(position).getImgList().size() == 1) {
            //一张图片
            mYiewHolder.img_only_one.setVisibility(View.VISIBLE);
            mYiewHolder.mygridview.setVisibility(View.GONE);
            Glide.with(context).load(mList.get(position).getImgList().get(0).getImgUrl()).into(mYiewHolder.img_only_one);

        } else {
            mYiewHolder.img_only_one.setVisibility(View.GONE);
            mYiewHolder.mygridview.setVisibility(View.GONE);
        }

        // These tap handlers only check connectivity and show a toast when offline.
        mYiewHolder.img_only_one.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                //网络监测(判断是否有网)
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showToastMessage(context, "当前网络不可用", Toast.LENGTH_LONG);
                    return;
                }
            }
        });

        mYiewHolder.mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                //网络监测(判断是否有网)
                if (!NetworkUtils.isNetworkAvailable(context)) {
                    DialogUtils.showToastMessage(context, "当前网络不可用", Toast.LENGTH_LONG);
                    return;
                }
            }
        });

        // 没有音频信息的条目不取音频地址
        String audioUrl = mList.get(position).getAudioInfo() != null
                ? mList.get(position).getAudioInfo().getAudioUrl() : null;
        // The player gets this row's audio URL, icon view, animation and pause icon, plus this
        // adapter through setAdapter, and serves as the voice block's click listener.
        VoicePlayer mVoice = VoicePlayer.getInstance().setVoiceUrl(audioUrl).
                setIvPlayingAnimat(mYiewHolder.voice_img).setAdapter(this)
                .setPlayingAnimatiom(R.drawable.voice_job_anim).setPlayingPauseIcon(R.mipmap.icon_submit_voi_play);
        mYiewHolder.rl_voice.setOnClickListener(mVoice);

        // The animation runs only when the player's static voiceId equals this row's URL and
        // isPlaying is true; otherwise the static play icon is set. Rebinding is how rows reflect
        // playback state, and voice_job_anim is cast to AnimationDrawable to start it.
        if (VoicePlayer.voiceId != null && VoicePlayer.voiceId.equals(audioUrl) && VoicePlayer.isPlaying) {
            //播放音频动画
            mYiewHolder.voice_img.setImageResource(R.drawable.voice_job_anim);
            AnimationDrawable mAnimat = (AnimationDrawable) mYiewHolder.voice_img.getDrawable();
            mAnimat.start();
        } else {
            mYiewHolder.voice_img.setImageResource(R.mipmap.icon_submit_voi_play);
        }
        return convertView;
    }

    // 点赞：组装参数并计算签名
    private void zanGetServes(int position) {
        // The bean and its count and flag are captured before the caller changes them, so the
        // callbacks can restore exactly these values.
        String cliickTimelineId = mList.get(position).getTimelineId();
        final UserProfileBean.DataBean.TimelineListBean bean = mList.get(position);
        final String oldPraiseNum = bean.getPraiseNum();
        final String oldIsPraise = bean.getIsPraise();

        String URL = ApiConfig.baseUrl + "v1/mobile/timeline/post/save_praise.mo?";
        // commentEntityId carries the timeline ID and commentEntityType is fixed at "1".
        Map<String, String> params = new HashMap<>();
        params.put("memberId", ownMemberId);
        params.put("authorMemberId", authorMemberId); //作者ID
        params.put("commentEntityId", cliickTimelineId);
        params.put("commentEntityType", "1");
        LogUtils.debug("dddddd", ownMemberId + "///" + authorMemberId + "//" + cliickTimelineId);


        // init runs before every sign call. The signed string gets a fixed suffix and is digested
        // as UTF-8. The URL then carries the URI-encoded signed string as params and the digest as
        // sign.
        SignUtils.init();
        String sign = SignUtils.sign(params);
        String signText = sign + "SIGN_SECRET_PLACEHOLDER";
        String md5 = DigestUtils.digest(signText, "UTF-8");
        // Both a non-2xx status and a network failure revert the change. A successful status keeps
        // it whatever the body says.
        ApiClient.fetchJson(URL + "params=" + Uri.encode(sign) + "&sign=" + md5, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (!response.isSuccessful()) {
                    revertPraise(bean, oldPraiseNum, oldIsPraise);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                t.printStackTrace();
                revertPraise(bean, oldPraiseNum, oldIsPraise);
            }
        });
    }

    /**
     * Writes the saved values back into the same bean object, not by position, so it still targets
     * the right entry after addMoreData. Redrawing rebinds the row from the bean; for example, a
     * failed unpraise restores "5"/"1" and the selected state.
     */
    private void revertPraise(UserProfileBean.DataBean.TimelineListBean bean, String praiseNum, String isPraise) {
        bean.setPraiseNum(praiseNum);
        bean.setIsPraise(isPraise);
        notifyDataSetChanged();
        DialogUtils.showToastMessage(context, "操作失败，请稍后重试", Toast.LENGTH_LONG);
    }

    /**
     * Caches one row's child views so findViewById runs only when a row is inflated.
     */
    public static class ViewHolder {

        public LinearLayout linear_left;
        public TextView tv_time_year;
        public TextView tv_time_day;
        public TextView tv_detail;
        public Button img_zan;
        public TextView tv_pinglun;
        //更新音频播放状态
        public RelativeLayout rl_voice;
        public ImageView voice_img;
        public TextView voice_time;
        //一张图片
        public ImageView img_only_one;
        //两张及两张以上以上图片
        public GridView mygridview;

    }

    /**
     * Starts at 0, so the first click always passes the 1300 ms check.
     */
    public long lastClick;//防止多次点击按钮

}

/*
 * Binds timeline posts (ResTimeLineBean) to rows showing the author's avatar and name, class,
 * title with content, an image grid, an optional voice clip, a teacher comment and a praise
 * toggle. Praise is optimistic: a click on either praise view flips the row's views and the bean
 * at once. zanGetServes then sends the signed request, holding on to the bean's pre-click values.
 * If the call fails or the response is unsuccessful, revertPraise puts those values back and
 * redraws. One lastClick timestamp, shared by every row and both praise views, drops clicks that
 * arrive within 1300 ms of the last accepted one. When seltype is 1, the row at selectedPosition
 * is drawn with a grey background.
 */
package com.gl.srpb.ui.job.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.ResFusionImgListEntity;
import com.gl.srpb.ui.job.bean.ResTimeLineBean;
import com.gl.srpb.ui.job.bean.VoicJobBean;
import com.gl.srpb.ui.userInfo.UserProfileLineActivity;
import com.gl.srpb.widget.CircleImageView;
import com.gl.srpb.widget.MyGridView;

import app.voice.listener.VoicePlayer;
import app.net.api.ApiConfig;
import app.network.progress.ApiClient;
import app.util.DialogUtils;
import app.util.DigestUtils;
import app.util.NetworkUtils;
import app.util.SignUtils;
import app.util.SpanTextUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FusionAdapter extends BaseAdapter {

    private List<ResTimeLineBean> mList;
    private Context mContext;
    private boolean isImgOnClick = true;
    /**
     * regNumber is sent as memberId in every praise request.
     */
    private String regNumber, token;
    private int selectedPosition = 0;
    private int seltype = 0;

    private List<ResFusionImgListEntity> imgList = new ArrayList<ResFusionImgListEntity>();

    public FusionAdapter(List<ResTimeLineBean> mList, Context context, String regNumber, String token, int seltype, boolean isImgOnClick) {
        this.mList = mList;
        this.mContext = context;
        this.regNumber = regNumber;
        this.token = token;
        this.seltype = seltype;
        this.isImgOnClick = isImgOnClick;
    }

    /**
     * Sends the signed praise request for the post at pos. It is called both when praising and
     * when removing a praise. The sign is a UTF-8 digest of SignUtils' signed string with a fixed
     * suffix appended.
     */
    private void zanGetServes(int pos) {

        String memberId = regNumber;
        String authorMemberId = mList.get(pos).getAuthorMemberId();
        String timelineId = mList.get(pos).getTimelineId();
        final ResTimeLineBean bean = mList.get(pos);
        // The old count and flag are read before the click handler changes the bean, so the
        // callbacks can restore what the user saw before clicking. For example, praiseNum "5" with
        // isPraise "N" becomes "6"/"Y" on click and returns to "5"/"N" if the call fails.
        final String oldPraiseNum = bean.getPraiseNum();
        final String oldIsPraise = bean.getIsPraise();

        // The base URL ends in "?", so the query is just params, holding the URI-encoded signed
        // string, and sign. The digest is taken over the unencoded string plus the suffix.
        String GestUrl = ApiConfig.baseUrl + "v1/mobile/timeline/post/save_praise.mo?";
        Map<String, String> map = new HashMap<String, String>();
        map.put("memberId", memberId);
        map.put("authorMemberId", authorMemberId);
        map.put("commentEntityId", timelineId);
        map.put("commentEntityType", "1");
        SignUtils.init();
        String val = SignUtils.sign(map);
        String str = val + "<SIGN_SALT>";
        String sign = DigestUtils.digest(str, "UTF-8");
        ApiClient.fetchJson(GestUrl + "params=" + Uri.encode(val) + "&sign=" + sign, new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                // Any response outside the 2xx range counts as a failure. A successful body is not
                // read, so the optimistic values stay.
                if (!response.isSuccessful()) {
                    revertPraise(bean, oldPraiseNum, oldIsPraise);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport errors also undo the optimistic change.
                t.printStackTrace();
                revertPraise(bean, oldPraiseNum, oldIsPraise);
            }
        });
    }

    /**
     * Restores both praise fields on the same bean object, then calls notifyDataSetChanged.
     * getView then redraws the count text and selected state from the bean, so the views are not
     * touched directly here.
     */
    private void revertPraise(ResTimeLineBean bean, String praiseNum, String isPraise) {
        bean.setPraiseNum(praiseNum);
        bean.setIsPraise(isPraise);
        notifyDataSetChanged();
        DialogUtils.showToastMessage(mContext, "操作失败，请稍后重试", Toast.LENGTH_LONG);
    }


    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int i) {
        return mList == null ? null : mList.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * Stores the row to highlight and redraws; the highlight only shows when seltype is 1.
     */
    public void setSelection(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            viewHolder = new ViewHolder();
            view = LayoutInflater.from(mContext).inflate(R.layout.fusionlist_item_gridview_nt, null, false);
            viewHolder.linear_all = (LinearLayout) view.findViewById(R.id.linear_all);
            viewHolder.linear_name = (LinearLayout) view.findViewById(R.id.linear_name);

            viewHolder.mygridview = (MyGridView) view.findViewById(R.id.mygridview);
            viewHolder.tv_time = (TextView) view.findViewById(R.id.tv_time);

            viewHolder.tv_detail = (TextView) view.findViewById(R.id.tv_detail);
            viewHolder.tv_name = (TextView) view.findViewById(R.id.tv_name);

            viewHolder.tv_class = (TextView) view.findViewById(R.id.tv_class);
            viewHolder.tv_pinglun = (TextView) view.findViewById(R.id.tv_pinglun);
            viewHolder.img_zan = (ImageView) view.findViewById(R.id.img_zan);
            viewHolder.tv_zan = (TextView) view.findViewById(R.id.tv_zan);
            viewHolder.img_only_one = (ImageView) view.findViewById(R.id.img_only_one);
            viewHolder.image_head = (CircleImageView) view.findViewById(R.id.image_head);

            viewHolder.rel_pinglun = (RelativeLayout) view.findViewById(R.id.rel_pinglun);
            viewHolder.rl_voice = (RelativeLayout) view.findViewById(R.id.rl_voice);
            viewHolder.voice_time = (TextView) view.findViewById(R.id.voice_time);
            viewHolder.voice_img = (ImageView) view.findViewById(R.id.voice_img);

            viewHolder.voice_state_img = (ImageView) view.findViewById(R.id.voice_state_img);
            viewHolder.rel_teacher_pl = (RelativeLayout) view.findViewById(R.id.rel_teacher_pl);
            viewHolder.tv_teacher_pl = (TextView) view.findViewById(R.id.tv_teacher_pl);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }

        // Both branches set a colour because a recycled row may still carry the highlight of the
        // row it showed before.
        if (seltype == 1 && position == selectedPosition) {
            viewHolder.linear_all.setBackgroundColor(Color.parseColor("#ececec"));
        } else {
            viewHolder.linear_all.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        viewHolder.linear_name.setVisibility(View.VISIBLE);
        viewHolder.image_head.setVisibility(View.VISIBLE);

        if (mList.get(position).getImgList() != null && mList.get(position).getImgList().size() > 0) {
            viewHolder.mygridview.setVisibility(View.VISIBLE);
            viewHolder.img_only_one.setVisibility(View.GONE);

            // Three or more images use three columns; one or two use two. For example, 4 images
            // lay out as 3 + 1, and 2 images as one row of 2.
            if (mList.get(position).getImgList().size() >= 3) {
                viewHolder.mygridview.setNumColumns(3);
            } else {
                viewHolder.mygridview.setNumColumns(2);
            }

            // A fresh FusionMyGridViewAdapter is built from the images' URLs on every bind, so a
            // recycled row's grid shows this post's pictures.
            List<String> urls = new ArrayList<>();
            for (ResFusionImgListEntity img : mList.get(position).getImgList()) urls.add(img.getImgUrl());
            FusionMyGridViewAdapter fusionMyGridViewAdapter = new FusionMyGridViewAdapter(mContext, urls);
            viewHolder.mygridview.setAdapter(fusionMyGridViewAdapter);
            if (isImgOnClick) {
                viewHolder.mygridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    // Inside this listener, position is the grid cell's index, shadowing getView's
                    // row position.
                    @Override
                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        if (!NetworkUtils.isNetworkAvailable(mContext)) {
                            DialogUtils.showToastMessage(mContext, "当前网络不可用",
                                    Toast.LENGTH_LONG);
                            return;
                        }

                    }
                });
            }
        } else {
            viewHolder.img_only_one.setVisibility(View.GONE);

            viewHolder.mygridview.setVisibility(View.GONE);

        }

        viewHolder.rel_pinglun.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pingLun(position);
            }
        });

        // Only the exact string "N" means not praised. "Y", null or any other value draws both
        // praise views as selected.
        if ("N".equals(mList.get(position).getIsPraise())) {
            viewHolder.img_zan.setSelected(false);
            viewHolder.tv_zan.setSelected(false);
        } else {
            viewHolder.img_zan.setSelected(true);
            viewHolder.tv_zan.setSelected(true);
        }

        // A final copy of the holder lets the click listeners reach this row's views. The
        // listeners are replaced on every bind, so they act on the position currently shown.
        final ViewHolder finalViewHolder = viewHolder;
        viewHolder.tv_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    DialogUtils.showToastMessage(mContext, "当前网络不可用",
                            Toast.LENGTH_LONG);
                    return;
                }
                // lastClick starts at 0, so the first click passes. After that, a click within
                // 1300 ms of the last accepted one is ignored anywhere in the list, since the
                // field is shared by all rows and both praise views.
                if (System.currentTimeMillis() - lastClick <= 1300) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                // Toggles on img_zan's selected state. zanGetServes is called before the bean
                // changes, which is what lets it capture the pre-click values for revertPraise.
                // praiseNum must parse as an int, and the new count is old - 1 when un-praising or
                // old + 1 when praising: "7" becomes "6" or "8".
                if (finalViewHolder.img_zan.isSelected()) {
                    int zannum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);

                    finalViewHolder.img_zan.setSelected(false);
                    finalViewHolder.tv_zan.setSelected(false);
                    finalViewHolder.tv_zan.setText("" + (zannum - 1));
                    mList.get(position).setPraiseNum("" + (zannum - 1));
                    mList.get(position).setIsPraise("N");
                } else {
                    int zannum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);

                    finalViewHolder.img_zan.setSelected(true);
                    finalViewHolder.tv_zan.setSelected(true);
                    finalViewHolder.tv_zan.setText("" + (zannum + 1));
                    mList.get(position).setPraiseNum("" + (zannum + 1));
                    mList.get(position).setIsPraise("Y");
                }
            }
        });

        // Same handling as tv_zan, so the icon and the count text both toggle the praise under one
        // shared debounce.
        viewHolder.img_zan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    DialogUtils.showToastMessage(mContext, "当前网络不可用",
                            Toast.LENGTH_LONG);
                    return;
                }
                if (System.currentTimeMillis() - lastClick <= 1300) {
                    return;
                }
                lastClick = System.currentTimeMillis();

                if (finalViewHolder.img_zan.isSelected()) {
                    int zannum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);

                    finalViewHolder.img_zan.setSelected(false);
                    finalViewHolder.tv_zan.setSelected(false);
                    finalViewHolder.tv_zan.setText("" + (zannum - 1));
                    mList.get(position).setPraiseNum("" + (zannum - 1));
                    mList.get(position).setIsPraise("N");
                } else {
                    int zannum = Integer.parseInt(mList.get(position).getPraiseNum());
                    zanGetServes(position);

                    finalViewHolder.img_zan.setSelected(true);
                    finalViewHolder.tv_zan.setSelected(true);
                    finalViewHolder.tv_zan.setText("" + (zannum + 1));
                    mList.get(position).setPraiseNum("" + (zannum + 1));
                    mList.get(position).setIsPraise("Y");
                }
            }
        });

        viewHolder.tv_detail.setVisibility(View.VISIBLE);

        SpannableStringBuilder style = SpanTextUtils
                .createSpannable("" + mList.get(position).getContent()
                        , mList.get(position).getTitle() + "  "
                        , mContext.getResources().getColor(R.color.text_part_emphasize_tv_c));

        viewHolder.tv_detail.setText(style);

        // The class label is shown only for a non-null, non-empty class name. It is hidden
        // otherwise so a recycled row does not keep an old label.
        if (mList.get(position).getClassName() != null && !"".equals(mList.get(position).getClassName())) {
            viewHolder.tv_class.setVisibility(View.VISIBLE);
            viewHolder.tv_class.setText(mList.get(position).getClassName());
        } else {
            viewHolder.tv_class.setVisibility(View.GONE);
        }

        // Only an exactly empty URL falls back to the grey placeholder; any other value, including
        // null, is handed to Glide.
        if (!"".equals(mList.get(position).getHeadSmallBig())) {
            Glide.with(mContext)
                    .load(mList.get(position).getHeadSmallBig())
                    .into(viewHolder.image_head);
        } else {
            viewHolder.image_head.setImageResource(R.mipmap.tu_zhanweitu_houzi_gray);
        }
        // Avatar and name both open the author's profile, passing the author id under both
        // memberId and userMemberId, and only show a toast while offline.
        viewHolder.image_head.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    DialogUtils.showToastMessage(mContext, "当前网络不可用",
                            Toast.LENGTH_LONG);
                    return;
                }
                Intent intent = new Intent(mContext, UserProfileLineActivity.class);
                intent.putExtra("memberId", "" + mList.get(position).getAuthorMemberId());
                intent.putExtra("userMemberId", "" + mList.get(position).getAuthorMemberId());
                mContext.startActivity(intent);
            }
        });

        viewHolder.tv_name.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!NetworkUtils.isNetworkAvailable(mContext)) {
                    DialogUtils.showToastMessage(mContext, "当前网络不可用",
                            Toast.LENGTH_LONG);
                    return;
                }
                Intent intent = new Intent(mContext, UserProfileLineActivity.class);
                intent.putExtra("memberId", "" + mList.get(position).getAuthorMemberId());
                intent.putExtra("userMemberId", "" + mList.get(position).getAuthorMemberId());
                mContext.startActivity(intent);
            }
        });
        viewHolder.tv_time.setVisibility(View.VISIBLE);
        viewHolder.tv_time.setText("" + mList.get(position).getShowDate());
        viewHolder.tv_name.setText("" + mList.get(position).getNickName());
        viewHolder.tv_pinglun.setText("" + mList.get(position).getCommentNum());

        viewHolder.tv_zan.setText("" + mList.get(position).getPraiseNum());
        final VoicJobBean audioInfo = mList.get(position).getAudioInfo();
        // The voice block appears only when audio info exists and its type is the string "1";
        // otherwise it is hidden.
        if (audioInfo != null && audioInfo.getAudioType() != null && audioInfo.getAudioType().equals("1")) {//语音
            viewHolder.rl_voice.setVisibility(View.VISIBLE);
            final String audioUrl = audioInfo.getAudioUrl();
            // The player is configured on each bind with this row's URL and views, then set as the
            // click listener. Unlike CorrectStuDetailVoiceAdapter, setActivity is not called here.
            final VoicePlayer voicePlayer = VoicePlayer.getInstance().setVoiceUrl(audioUrl)
                    .setIvPlayState(viewHolder.voice_state_img)
                    .setIvPlayingAnimat(viewHolder.voice_img)
                    .setAdapter(this)
                    .setPlayIcon(R.mipmap.ic_show_yuyinn)
                    .setPauseIcon(R.mipmap.ic_show_yuyinp)
                    .setPlayingPauseIcon(R.mipmap.ic_show_yuyin_3)
                    .setPlayingAnimatiom(R.drawable.voice_job_anim_new);
            viewHolder.rl_voice.setOnClickListener(voicePlayer);
            // Playing state comes from VoicePlayer's static voiceId and isPlaying. The animation
            // only runs after start(), and both images are reset in the other branch because rows
            // are recycled.
            if (VoicePlayer.voiceId != null && VoicePlayer.voiceId.equals(audioUrl) && VoicePlayer.isPlaying) {
                viewHolder.voice_img.setImageResource(R.drawable.voice_job_anim_new);
                viewHolder.voice_state_img.setImageResource(R.mipmap.ic_show_yuyinp);
                ((AnimationDrawable) viewHolder.voice_img.getDrawable()).start();
            } else {
                viewHolder.voice_img.setImageResource(R.mipmap.ic_show_yuyin_3);
                viewHolder.voice_state_img.setImageResource(R.mipmap.ic_show_yuyinn);
            }

            // The length is shown as the raw value followed by a double-prime mark, so 15 becomes
            // 15″, with no minute conversion.
            viewHolder.voice_time.setText(audioInfo.getAudioLength() + "″");

            viewHolder.voice_img.setTag(position);
            viewHolder.voice_state_img.setTag(position);

        } else {
            viewHolder.rl_voice.setVisibility(View.GONE);
        }

        String nickname = mList.get(position).getTeacherName();
        String detailtwo = mList.get(position).getTeacherCommentContent();
        // The teacher block shows only when a teacher name is present. The comment text gets the
        // name and a full-width colon as its prefix, in black, reusing the style variable.
        if (nickname != null && !"".equals(nickname)) {

            viewHolder.rel_teacher_pl.setVisibility(View.VISIBLE);

            style = SpanTextUtils
                    .createSpannable(detailtwo, nickname + "："
                            , mContext.getResources().getColor(R.color.black));

            viewHolder.tv_teacher_pl.setText(style);

        } else {
            viewHolder.rel_teacher_pl.setVisibility(View.GONE);

        }
        return view;
    }

    private void pingLun(int position) {
    }

    public static class ViewHolder {
        public CircleImageView image_head;
        public TextView tv_name, tv_class, tv_pinglun, tv_detail, tv_zan, tv_time, voice_time, tv_teacher_pl;
        public ImageView img_zan, img_only_one, voice_img, voice_state_img;
        public RelativeLayout rel_pinglun, rl_voice, rel_teacher_pl;
        public MyGridView mygridview;
        public LinearLayout linear_all, linear_name;

        /**
         * The private constructor is reachable only from FusionAdapter, so only this adapter
         * creates holders.
         */
        private ViewHolder() {
        }
    }

    /**
     * Public and shared by every row's praise listeners; holds the time of the last accepted
     * praise click, in epoch milliseconds.
     */
    public long lastClick;
}

/*
 * Binds a list of StuCorrectAudioListBean voice clips to rows that show a formatted duration and a
 * play control. Data comes in through updateList, which replaces the list and refreshes the view.
 * getView then formats each clip's second count as minutes and seconds. It configures the instance
 * returned by VoicePlayer.getInstance() with that row's URL, image views and icons, and makes it
 * the row's click listener. Whether a row draws as playing is read from VoicePlayer's static
 * voiceId and isPlaying fields.
 */
package com.gl.srpb.ui.job.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.R;
import com.gl.srpb.ui.job.bean.StuCorrectAudioListBean;

import app.voice.listener.VoicePlayer;

import java.util.List;

/**
 * 选择语音列表
 */
public class CorrectStuDetailVoiceAdapter extends BaseAdapter {
    private Activity activity;
    private Context context;
    private List<StuCorrectAudioListBean> lists;
    private int selectedPosition = 0;
    private boolean isStudyVoice = true;
    private boolean isAudioCorrected = false;
    private DelVoiceInterface delVoiceInterface;
    private String correctId;

    /**
     * The context must be an Activity: it is cast here and later passed to
     * VoicePlayer.setActivity, and any other Context fails with a ClassCastException at
     * construction.
     */
    public CorrectStuDetailVoiceAdapter(Context context,
                                        boolean isStudyVoice) {
        this.context = context;
        activity = (Activity) context;
        this.isStudyVoice = isStudyVoice;
    }

    public void setDelVoiceInterface(DelVoiceInterface delVoiceInterface) {
        this.delVoiceInterface = delVoiceInterface;
    }

    @Override
    public int getCount() {
        // Zero until updateList supplies a list. getView reads lists directly, so a list must be
        // set before any row is bound.
        return lists != null && lists.size() > 0 ? lists.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    public void setSelection(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_correct_modify_detail_voice_layout, null);
            holder = new ViewHolder();
            holder.rl_voice = (RelativeLayout) convertView.findViewById(R.id.rl_voice);
            holder.voice_img = (ImageView) convertView.findViewById(R.id.voice_img);
            holder.voice_state_img = (ImageView) convertView.findViewById(R.id.voice_state_img);
            holder.voice_time = (TextView) convertView.findViewById(R.id.voice_time);
            holder.linear_del = (LinearLayout) convertView.findViewById(R.id.linear_del);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        StuCorrectAudioListBean audioJson = lists.get(position);
        String voiceTime = "";
        int times = 0;

        // The length is a string of whole seconds. Null or empty counts as 0 and shows "0秒", and
        // any other non-integer text makes parseInt throw.
        if (audioJson.getAudioLength() != null && !"".equals(audioJson.getAudioLength())) {
            times = Integer.parseInt(audioJson.getAudioLength());
        }
        // Under a minute shows seconds only. Otherwise it shows whole minutes plus the remainder,
        // dropping the seconds part when it is zero: 45 gives "45秒" and 120 gives "2分". For 125,
        // 125/60 = 2 and 125%60 = 5, so it gives "2分5秒".
        if (times < 60) {
            voiceTime = times + "秒";
        } else {
            int tm = times % 60;
            if (tm == 0) {
                voiceTime = times / 60 + "分";
            } else {
                voiceTime = times / 60 + "分" + tm + "秒";
            }

        }
        holder.voice_time.setText(voiceTime);
        // The builder chain runs on every bind, so the player is pointed at this row's URL and
        // image views before it becomes the row's click listener.
        final VoicePlayer voicePlayer = VoicePlayer.getInstance()
                .setVoiceUrl(audioJson.getAudioUrl())
                .setIvPlayingAnimat(holder.voice_img)
                .setIvPlayState(holder.voice_state_img)
                .setPlayingAnimatiom(R.drawable.voice_job_anim_new)
                .setPlayingPauseIcon(R.mipmap.ic_show_yuyin_3)
                .setPlayIcon(R.mipmap.ic_show_yuyinn)
                .setPauseIcon(R.mipmap.ic_show_yuyinp)
                .setActivity(activity)
                .setAdapter(this);
        holder.rl_voice.setOnClickListener(voicePlayer);
        // A row counts as playing only when the static voiceId matches this clip's URL and
        // isPlaying is true. Both branches set both images because a recycled row may still show
        // another clip's state.
        if (VoicePlayer.voiceId != null && VoicePlayer.voiceId.equals(audioJson.getAudioUrl()) && VoicePlayer.isPlaying) {
            // An AnimationDrawable loaded from a resource does not run until start() is called, so
            // it is started explicitly after being set.
            holder.voice_img.setImageResource(R.drawable.voice_job_anim_new);
            holder.voice_state_img.setImageResource(R.mipmap.ic_show_yuyinp);
            ((AnimationDrawable) holder.voice_img.getDrawable()).start();
        } else {
            holder.voice_img.setImageResource(R.mipmap.ic_show_yuyin_3);
            holder.voice_state_img.setImageResource(R.mipmap.ic_show_yuyinn);
        }

        return convertView;
    }

    /**
     * This overload keeps the current isAudioCorrected value; the three-argument overload below
     * also replaces it.
     */
    public void updateList(List<StuCorrectAudioListBean> lists, String correctId) {
        this.lists = lists;
        this.correctId = correctId;
        notifyDataSetChanged();
    }

    public void updateList(List<StuCorrectAudioListBean> lists, boolean isAudioCorrected, String correctId) {
        this.lists = lists;
        this.isAudioCorrected = isAudioCorrected;
        this.correctId = correctId;
        notifyDataSetChanged();
    }

    public interface DelVoiceInterface {
        void delVoice(int pos);
    }

    public static final class ViewHolder {
        public ImageView voice_img, voice_state_img;
        public TextView voice_time;
        public RelativeLayout rl_voice;
        public LinearLayout linear_del;
    }
}

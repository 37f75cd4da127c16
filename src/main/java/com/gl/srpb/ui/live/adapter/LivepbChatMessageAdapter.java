/*
 * Renders playback chat messages in a RecyclerView using three layouts: text, emoji and image.
 * getItemViewType maps each message's type to one of the three constants, and onCreateViewHolder
 * inflates the matching layout and holder. onBindViewHolder builds an HTML-escaped sender prefix,
 * coloured and tagged by role, then fills whichever holder it got. Image rows are loaded with
 * Glide: local uploads are sized from the file's own dimensions and show upload-state overlays,
 * while remote images use a fixed 300 by 300 scaled URL.
 */
package com.gl.srpb.ui.live.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.playback.bean.models.imodels.IMessageModel;
import com.baijiayun.playback.context.PBConstants;
import com.baijiayun.playback.ppt.util.AliCloudImageUtil;
import com.baijiayun.playback.util.DisplayUtils;
import com.bumptech.glide.Glide;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.chat.ChatImageUtil;

import androidx.core.content.ContextCompat;

import java.io.File;
import java.util.List;

public class LivepbChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * The caller's list is kept as passed, so getItemCount reflects later changes to it once the
     * adapter is notified.
     */
    private List<IMessageModel> mList;
    private Context mContext;
    /**
     * Built once in the constructor and shared as both placeholder and error image for every chat
     * image load.
     */
    private ColorDrawable failedColorDrawable;

    /**
     * These values tie getItemViewType to onCreateViewHolder; a new type needs a case in both.
     */
    private static final int MESSAGE_TYPE_EMOJI = 1;
    private static final int MESSAGE_TYPE_TEXT = 0;
    private static final int MESSAGE_TYPE_IMAGE = 2;

    /**
     * Pixel edge of the square box that emoji images are resized to.
     */
    private int emojiSize;


    public LivepbChatMessageAdapter(Context context, List<IMessageModel> list, int emojiSize) {
        mContext = context;
        mList = list;
        this.emojiSize = emojiSize;
        failedColorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.live_half_transparent));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int type;
        // Emoji and EmojiWithName both use the emoji layout, and every other message type, Image
        // aside, is shown as text.
        switch (mList.get(position).getMessageType()) {
            case Emoji:
            case EmojiWithName:
                type = MESSAGE_TYPE_EMOJI;
                break;
            case Image:
                type = MESSAGE_TYPE_IMAGE;
                break;
            default:
                type = MESSAGE_TYPE_TEXT;
                break;

        }
        return type;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMessageModel model = mList.get(position);
        String name;
        // The display name is the part after "@@" only when the split yields exactly two parts.
        // For example, "a@@b" shows "b", while "a@@b@@c" and "x@@" (which splits to a single part)
        // show the whole name.
        if (model.getFrom().getName().split("@@").length == 2) {
            name = model.getFrom().getName().split("@@")[1];
        } else {
            name = model.getFrom().getName();
        }
        // The name is escaped before it is placed inside the font markup, so any angle brackets in
        // it show as text instead of being parsed by Html.fromHtml.
        name = TextUtils.htmlEncode(name);

        String html;
        // Assistants and teachers get a highlighted colour and a bracketed role tag before their
        // name; all other senders get grey with no tag.
        if (model.getFrom().getType() == PBConstants.LPUserType.Assistant) {
            html = "<font color = #FFBD00>[助教]" + name + ":</font>";
        } else if (model.getFrom().getType() == PBConstants.LPUserType.Teacher) {
            html = "<font color = #FFBD00>[老师]" + name + ":</font>";
        } else {
            html = "<font color = #666666>" + name + ":</font>";
        }


        if (holder instanceof TextViewHolder) {
            TextViewHolder vd = (TextViewHolder) holder;
            // Message content is escaped the same way as the name, and a null content is rendered
            // as the literal text "null".
            String content = model.getContent() == null ? "null" : TextUtils.htmlEncode(model.getContent());
            vd.textView.setText(Html.fromHtml(html + content));
            vd.textView.setMovementMethod(LinkMovementMethod.getInstance());
            // Web and email links are turned into clickable spans only for teacher and assistant
            // messages; other senders have auto-linking switched off.
            if (model.getFrom().getType() == PBConstants.LPUserType.Teacher || model.getFrom().getType() == PBConstants.LPUserType.Assistant) {//助教和老师启用自动识别链接
                Linkify.addLinks(vd.textView, Linkify.WEB_URLS | Linkify.EMAIL_ADDRESSES);
            } else {
                vd.textView.setAutoLinkMask(0);
            }
        } else if (holder instanceof EmojiViewHolder) {
            EmojiViewHolder eh = (EmojiViewHolder) holder;
            eh.tvName.setText(Html.fromHtml(html));
            eh.tvName.setMovementMethod(LinkMovementMethod.getInstance());
            // Emoji are resized to an emojiSize square, and the same holder image covers both
            // loading and failure.
            Glide.with(mContext).load(model.getUrl()).placeholder(R.mipmap.live_ic_emoji_holder).error(R.mipmap.live_ic_emoji_holder).override(emojiSize, emojiSize).into(eh.ivEmoji);
        } else if (holder instanceof ImageViewHolder) {
            ImageViewHolder ih = (ImageViewHolder) holder;
            // Clears any click listener left on a recycled holder before rebinding.
            ih.ivImg.setOnClickListener(null);
            ih.tvName.setText(Html.fromHtml(html));
            ih.tvName.setMovementMethod(LinkMovementMethod.getInstance());
            if (model instanceof UploadingImageModel) {
                BitmapFactory.Options op = new BitmapFactory.Options();
                // Only the bounds are decoded, so outWidth and outHeight are filled without
                // allocating a bitmap for the whole file.
                op.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(model.getUrl(), op);
                int[] size = new int[]{op.outWidth, op.outHeight};
                // The size array is passed with limits of 100dp and 50dp converted to pixels, and
                // its entries afterwards serve as both the requested scale and the Glide override
                // size.
                ChatImageUtil.calculateImageSize(size, DisplayUtils.dip2px(mContext, 100), DisplayUtils.dip2px(mContext, 50));
                Glide.with(mContext).load(new File(AliCloudImageUtil.getScaledUrl(model.getUrl(), "m_mfit", size[0], size[1]))).override(size[0], size[1]).placeholder(failedColorDrawable).error(failedColorDrawable).into(ih.ivImg);
                UploadingImageModel tempModel = (UploadingImageModel) model;
                // Status 0 shows the mask and hides the exclamation mark, status 1 does the
                // reverse, and any other value leaves both as they are.
                if (tempModel.getStatus() == 0) {
                    ih.tvMask.setVisibility(View.VISIBLE);
                    ih.tvExclamation.setVisibility(View.GONE);
                } else if (tempModel.getStatus() == 1) {
                    ih.tvMask.setVisibility(View.GONE);
                    ih.tvExclamation.setVisibility(View.VISIBLE);
                }
            } else {
                // Remote images never show the upload overlays and are always requested at 300 by
                // 300 through the scaled URL.
                ih.tvMask.setVisibility(View.GONE);
                ih.tvExclamation.setVisibility(View.GONE);
                Glide.with(mContext).load(AliCloudImageUtil.getScaledUrl(model.getUrl(), "m_mfit", 300, 300)).placeholder(failedColorDrawable).error(failedColorDrawable).into(ih.ivImg);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Each view type constant selects its own layout and holder class.
        if (viewType == MESSAGE_TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_live_chat, parent, false);
            return new TextViewHolder(view);
        } else if (viewType == MESSAGE_TYPE_EMOJI) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_emoji, parent, false);
            return new EmojiViewHolder(view);
        } else if (viewType == MESSAGE_TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_chat_image, parent, false);
            return new ImageViewHolder(view);
        }
        // This branch is not reached, because getItemViewType only returns the three constants
        // handled above.
        return null;
    }

    /**
     * Holds the single text view in which the sender prefix and message are shown together.
     */
    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            textView = itemView.findViewById(R.id.tv_chat_content);
        }
    }

    /**
     * Holds the sender prefix and the emoji image as separate views.
     */
    public static class EmojiViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivEmoji;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_chat_emoji_name);
            ivEmoji = itemView.findViewById(R.id.item_chat_emoji);
        }
    }


    /**
     * Holds the sender prefix, the image, and the two overlays that show upload progress and
     * failure.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {
        public TextView tvName;
        public ImageView ivImg;
        public TextView tvExclamation;
        public TextView tvMask;

        public ImageViewHolder(View itemView) {
            super(itemView);
            tvName = itemView.findViewById(R.id.item_chat_image_name);
            ivImg = itemView.findViewById(R.id.item_chat_image);
            tvExclamation = itemView.findViewById(R.id.item_chat_image_exclamation);
            tvMask = itemView.findViewById(R.id.item_chat_image_mask);
        }
    }
}

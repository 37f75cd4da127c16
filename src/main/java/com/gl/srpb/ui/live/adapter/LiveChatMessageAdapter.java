/*
 * Renders chat messages as text, emoji or image rows, with the row type chosen in getItemViewType
 * and inflated in onCreateViewHolder. Every row starts with the sender's name, HTML-escaped and
 * tagged and colored by role, then parsed by Html.fromHtml. Text rows escape the content too and
 * add links only for teacher and assistant messages. Image rows load UploadingImageModel messages
 * as local files with an upload-state overlay, and load other images by URL.
 */
package com.gl.srpb.ui.live.adapter;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.baijiayun.livecore.context.LPConstants;
import com.baijiayun.livecore.models.imodels.IMessageModel;
import com.baijiayun.livecore.ppt.util.AliCloudImageUtil;
import com.baijiayun.livecore.utils.DisplayUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.gl.srpb.R;
import com.gl.srpb.ui.live.chat.ChatImageUtil;

import java.io.File;
import java.util.List;

/**
 * 功能介绍: 聊天消息
 */
public class LiveChatMessageAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context mContext;
    private List<IMessageModel> mList;
    /**
     * Semi-transparent drawable shown while a local image loads and when it fails.
     */
    private ColorDrawable failedColorDrawable;
    /**
     * Pixel width and height that every emoji image is resized to.
     */
    private int emojiSize;
    /**
     * View type codes returned by getItemViewType and matched in onCreateViewHolder.
     */
    private static final int MESSAGE_TYPE_TEXT = 0;
    private static final int MESSAGE_TYPE_EMOJI = 1;
    private static final int MESSAGE_TYPE_IMAGE = 2;

    public LiveChatMessageAdapter(Context mContext, List<IMessageModel> mList, int emojiSize) {
        this.mContext = mContext;
        this.mList = mList;
        this.emojiSize = emojiSize;
        failedColorDrawable = new ColorDrawable(ContextCompat.getColor(mContext, R.color.live_half_transparent));
    }

    @Override
    public int getItemCount() {
        return mList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // Emoji and EmojiWithName share the emoji row, Image uses the image row, and every other
        // message type falls back to plain text.
        switch (mList.get(position).getMessageType()) {
            case Emoji:
            case EmojiWithName:
                return MESSAGE_TYPE_EMOJI;
            case Image:
                return MESSAGE_TYPE_IMAGE;
            default:
                return MESSAGE_TYPE_TEXT;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        IMessageModel model = mList.get(position);
        String name;
        // A name that splits into exactly two parts on "@@" is cut to the second part, e.g.
        // "12@@Ann" shows "Ann"; any other number of parts keeps the full name.
        String[] name_id = model.getFrom().getName().split("@@");
        if (name_id.length == 2) {
            name = name_id[1];
        } else {
            name = model.getFrom().getName();
        }
        // Escaping keeps characters such as < in a name from being read as markup once the string
        // goes through Html.fromHtml.
        name = TextUtils.htmlEncode(name);
        String tar;
        // Assistants and teachers get a yellow role tag before their name; everyone else gets a
        // grey name with no tag.
        if (model.getFrom().getType() == LPConstants.LPUserType.Assistant) {
            tar = "<font color = #FFBD00>[助教]" + name + ":</font>";
        } else if (model.getFrom().getType() == LPConstants.LPUserType.Teacher) {
            tar = "<font color = #FFBD00>[老师]" + name + ":</font>";
        } else {
            tar = "<font color = #666666>" + name + ":</font>";
        }
        if (holder instanceof TextViewHolder) {
            TextViewHolder textViewHolder = (TextViewHolder) holder;
            // The content is escaped as well, and String.valueOf turns a null content into the
            // text "null".
            textViewHolder.textView.setText(android.text.Html.fromHtml(tar + TextUtils.htmlEncode(String.valueOf(model.getContent()))));
            textViewHolder.textView.setMovementMethod(LinkMovementMethod.getInstance());
            if (model.getFrom().getType() != LPConstants.LPUserType.Teacher && model.getFrom().getType() != LPConstants.LPUserType.Assistant) { //只有老师和助教可以回复消息发链接
                // Clearing the auto-link mask leaves messages from all other roles without added
                // links.
                textViewHolder.textView.setAutoLinkMask(0);
            } else {
                // Linkify scans the rendered text and makes email addresses and web URLs
                // clickable, which works together with the LinkMovementMethod set above.
                Linkify.addLinks(textViewHolder.textView, Linkify.EMAIL_ADDRESSES | Linkify.WEB_URLS);
            }
        } else if (holder instanceof EmojiViewHolder) {
            EmojiViewHolder emojiViewHolder = (EmojiViewHolder) holder;
            emojiViewHolder.tvName.setText(android.text.Html.fromHtml(tar));
            emojiViewHolder.tvName.setMovementMethod(LinkMovementMethod.getInstance());
            String url = model.getUrl();
            // Emoji images load by URL into a square of emojiSize, showing the holder icon while
            // loading and on error.
            RequestBuilder<Drawable> load = Glide.with(mContext).load(url).fitCenter();
            load.error(R.mipmap.live_ic_emoji_holder)
                    .placeholder(R.mipmap.live_ic_emoji_holder)
                    .override(emojiSize, emojiSize)
                    .into(emojiViewHolder.ivEmoji);

        } else if (holder instanceof ImageViewHolder) {

            ImageViewHolder imageViewHolder = (ImageViewHolder) holder;
            // Rows are reused, so any click listener left from an earlier bind is removed first.
            imageViewHolder.ivImg.setOnClickListener(null);
            imageViewHolder.tvName.setText(android.text.Html.fromHtml(tar));
            imageViewHolder.tvName.setMovementMethod(LinkMovementMethod.getInstance());
            if (model instanceof UploadingImageModel) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                // Only the bounds are decoded, which fills outWidth and outHeight without
                // allocating the bitmap.
                options.inJustDecodeBounds = true;
                BitmapFactory.decodeFile(model.getUrl(), options);
                int[] size = new int[]{options.outWidth, options.outHeight};
                // The measured size is passed with 100dp and 50dp converted to pixels, and the
                // values left in the array become the override size below.
                ChatImageUtil.calculateImageSize(size, DisplayUtils.dip2px(mContext, 100), DisplayUtils.dip2px(mContext, 50));

                // Glide loads the path returned by getScaledUrl as a local file.
                Glide.with(mContext).load(new File(AliCloudImageUtil.getScaledUrl(model.getUrl(), "m_mfit", size[0], size[1]))).fitCenter()
                        .error(failedColorDrawable)
                        .placeholder(failedColorDrawable)
                        .override(size[0], size[1])
                        .into(imageViewHolder.ivImg);
                UploadingImageModel uploadingImageModel = (UploadingImageModel) model;
                // Status 0 shows the mask and status 1 the exclamation mark; any other status
                // leaves both as the reused row last had them.
                if (uploadingImageModel.getStatus() == 0) {
                    imageViewHolder.tvMask.setVisibility(View.VISIBLE);
                    imageViewHolder.tvExclamation.setVisibility(View.GONE);
                } else if (uploadingImageModel.getStatus() == 1) {
                    imageViewHolder.tvMask.setVisibility(View.GONE);
                    imageViewHolder.tvExclamation.setVisibility(View.VISIBLE);
                }
            } else {
                // Images that are not UploadingImageModel hide both overlays and load from their
                // URL at 300 by 300 pixels.
                imageViewHolder.tvMask.setVisibility(View.GONE);
                imageViewHolder.tvExclamation.setVisibility(View.GONE);
                Glide.with(mContext).load(model.getUrl()).override(300, 300).fitCenter().error(R.color.lp_ppt_white).into(imageViewHolder.ivImg);
            }

        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Any viewType other than the three codes would return null, but getItemViewType returns
        // only those three.
        RecyclerView.ViewHolder holder = null;
        if (viewType == MESSAGE_TYPE_TEXT) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_live_chat, parent, false);
            holder = new TextViewHolder(view);
        } else if (viewType == MESSAGE_TYPE_EMOJI) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_emoji, parent, false);
            holder = new EmojiViewHolder(view);
        } else if (viewType == MESSAGE_TYPE_IMAGE) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chat_image, parent, false);
            holder = new ImageViewHolder(view);
        }
        return holder;
    }

    public static class TextViewHolder extends RecyclerView.ViewHolder {
        public TextView textView;

        public TextViewHolder(View itemView) {
            super(itemView);
            this.textView = (TextView) itemView.findViewById(R.id.tv_chat_content);
        }
    }

    public static class EmojiViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivEmoji;

        public EmojiViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.item_chat_emoji_name);
            this.ivEmoji = (ImageView) itemView.findViewById(R.id.item_chat_emoji);
        }
    }

    /**
     * Holds the sender name, the image, and the exclamation and mask overlays that are toggled for
     * local uploads.
     */
    public static class ImageViewHolder extends RecyclerView.ViewHolder {

        public TextView tvName;
        public ImageView ivImg;
        public TextView tvExclamation;
        public TextView tvMask;

        public ImageViewHolder(View itemView) {
            super(itemView);
            this.tvName = (TextView) itemView.findViewById(R.id.item_chat_image_name);
            this.ivImg = itemView.findViewById(R.id.item_chat_image);
            this.tvExclamation = itemView.findViewById(R.id.item_chat_image_exclamation);
            this.tvMask = itemView.findViewById(R.id.item_chat_image_mask);
        }
    }
}

/*
 * A RelativeLayout row built in code with three children: a small icon at the left, a fixed arrow
 * image aligned right, and a centred title. When the view is inflated from XML with attributes,
 * the two-argument constructor first creates the children and then reads the title and left icon
 * from the CustomRelView styleable. The left ImageView and the TextView are kept in fields so that
 * initAttrs can write into them.
 */
package com.gl.srpb.ui.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.gl.srpb.R;

public class CustomRelView extends RelativeLayout
{

    private TextView textView;
    private ImageView imageLeft;



    public CustomRelView(Context context)
    {
        super(context);

    }


    public CustomRelView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

    }


    /**
     * Only this constructor creates the children. initView must run before initAttrs, because
     * initAttrs writes into textView and imageLeft, which are null until initView assigns them.
     */
    public CustomRelView(Context context, AttributeSet attrs)
    {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);

    }


    /**
     * 初始化属性
     */
    private void initAttrs(Context context, AttributeSet attrs)
    {
        // The TypedArray is recycled at the end of the method. If crvTitle is absent, getString
        // returns null and setText(null) shows an empty title, replacing the placeholder text set
        // in initView.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CustomRelView);
        String title = typedArray.getString(R.styleable.CustomRelView_crvTitle);
        textView.setText(title);

        // 设置图片
        int leftImage = typedArray.getResourceId(R.styleable.CustomRelView_crvIcon,R.mipmap.ic_setting_aboutus);
        imageLeft.setImageResource(leftImage);
        typedArray.recycle();
    }

    private void initView(Context context){
        imageLeft = new ImageView(context);
        ImageView imageRight = new ImageView(context);
        imageRight.setImageResource(R.mipmap.ic_mine_back_list);
        imageLeft.setImageResource(R.mipmap.ic_setting_cleanup);
        textView = new TextView(context);
        textView.setText("标题");
        // The left icon is 30 by 30 raw pixels, not dp, so its on-screen size varies with screen
        // density; a 10-pixel left margin separates it from the edge.
        RelativeLayout.LayoutParams rl = new RelativeLayout.LayoutParams(30,30);
        rl.leftMargin = 10;
        addView(imageLeft,rl);
        RelativeLayout.LayoutParams rl2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        rl2.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        addView(imageRight,rl2);
        RelativeLayout.LayoutParams rl3 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
        // The title is centred in the whole row rather than placed next to the icon, so a long
        // title can overlap either image.
        rl3.addRule(RelativeLayout.CENTER_IN_PARENT);
        addView(textView,rl3);

    }

}

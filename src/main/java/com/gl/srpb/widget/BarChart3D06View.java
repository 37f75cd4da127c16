package com.gl.srpb.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.gl.srpb.ui.bean.DataEntity;

import java.text.DecimalFormat;
import java.util.LinkedList;
import java.util.List;

import r.j.a.e_2;
import r.j.a.g_2;
import r.j.b.b_2;
import r.j.b.d_2;
import r.j.c.a.k_2;
import r.j.d.h_2;

public class BarChart3D06View extends DemoView {

	private String chartName = "Bar3DChart01View";

	private e_2 chart = new e_2();

	private List<String> labels = new LinkedList<String>();
	private List<g_2> series = new LinkedList<g_2>();

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<DataEntity> data;

    /**
     * data must hold at least two entries, and only the first two are read.
     */
    public BarChart3D06View(Context context, List<DataEntity> data) {
		super(context);
        this.data=data;
		init();
	}

    public BarChart3D06View(Context context, AttributeSet attrs){
        super(context, attrs);

        init();
    }

    public BarChart3D06View(Context context, AttributeSet attrs , int defStyleAttr){
        super(context, attrs, defStyleAttr);

        init();
    }

	/**
	 * 填充序列数据
	 */
	private void fillSeries() {

		List<Double> values = new LinkedList<Double>();
		// Entry 0 feeds the first series and entry 1 the second. Both use the same five-field
		// order, so each position lines up with one of the five labels.
		values.add(Double.valueOf(data.get(0).getFgsx()));
        values.add(Double.valueOf(data.get(0).getXjbw()));
        values.add(Double.valueOf(data.get(0).getYylj()));
        values.add(Double.valueOf(data.get(0).getZstz()));
        values.add(Double.valueOf(data.get(0).getZtsx()));
		List<Double> values2 = new LinkedList<Double>();
        values2.add(Double.valueOf(data.get(1).getFgsx()));
        values2.add(Double.valueOf(data.get(1).getXjbw()));
        values2.add(Double.valueOf(data.get(1).getYylj()));
        values2.add(Double.valueOf(data.get(1).getZstz()));
        values2.add(Double.valueOf(data.get(1).getZtsx()));
		// Keep this order, because touch handling looks series up by index.
		series.add(new g_2("显示", values, Color.rgb(183, 231, 241)));

        series.add(new g_2("我的维度分析", values2, Color.rgb(252, 210, 9)));

	}

	/**
	 * 填充X轴的标签
	 */
	private void fillLabels() {
		// There is one label per value, so keep the count equal to the five values in each series.
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");
		labels.add("");
	}

	/**
	 * 图表的设置
	 */
	private void setupChart() {
		// Any exception is printed and the remaining steps are skipped, which leaves the chart
		// partly configured.
		try {
			int[] ds = getBarLnDefaultSpadding();
			chart.i0(b_2.a(getContext(), 40), 140, ds[2] + 10,
                    ds[3] + b_2.a(getContext(), 80));
			chart.r0();
			// 设置数据源
			chart.v2(series);
			chart.s2(labels);
			chart.C1().Y(100);
			chart.C1().Z(0);
			chart.C1().b0(25);
			chart.C1().g();
			// 设置Y轴数字的倾斜显示
			chart.C1().p(-45f);
			// 设置Y轴文字颜色
			chart.C1().d().setColor(Color.rgb(186, 20, 26));
			// Y轴的显示格式
			chart.C1().K(new r.j.b.e_2() {
				@Override
				public String a(String v) {
					
					// A non-numeric label throws NumberFormatException here.
					Double value = Double.parseDouble(v); 
				 
					// "#0" drops decimals with half-even rounding, so 12.5 gives "12" and 13.5
					// gives "14".
					DecimalFormat df2 = new DecimalFormat("#0"); 
	 
					String value1 = df2.format(value).toString(); 
				    
					return value1;
					
				}
			});
	 
		    chart.x1().L(h_2.r_2.EVEN_ODD);
			chart.x1().K(new r.j.b.e_2() {
                @Override
                public String a(String v) {
                    return v;
                }
			});
			chart.Z1().D(true);

			// 显示自定义刻度值

			chart.R1(new d_2() {

				@Override
				public String a(Double v) {
					// Uses the same rounding as the Y axis labels.
					DecimalFormat df2 = new DecimalFormat("#0"); 
	 
					String value1 = df2.format(v).toString(); 
					
					return value1;
					
				}
				 
			});
 
			chart.t0();
			chart.j0(h_2.y.HORIZONTAL);

			chart.x1().M(5);

			chart.e();
			
			
			chart.C1().b().setTextSize(26);
			

		} catch (Exception ex) {

			ex.printStackTrace();

		}
	}

	/**
	 * 图表的初始化
	 */
	private void init() {
		fillLabels();
		fillSeries();
		setupChart();
	}

	/**
	 * 提示框效果
	 */
	private void showValueAt(float x, float y) {

		if (!chart.B0())
			return;
		k_2 sr = chart.j2(x, y);
		if (sr == null)
			return;
		// sr.c() indexes series and sr.b() indexes that series' values, so both must stay within
		// what fillSeries added.
		Double value = (Double) series.get(sr.c()).c().get(sr.b());
		 
		paint.setColor(Color.RED);

		 
	    chart.F0().f().setColor(Color.rgb(75, 202, 255));
	    chart.F0().g().setColor(Color.TRANSPARENT);

		chart.F0().D(x, y);
		  
		chart.F0().A(" 维度值:" + Double.toString(value), paint);

		 
		chart.F0().f().setAlpha(100);
		// Redraws so the tip set above becomes visible.
		invalidate();

	}

	@Override
	public void f(Canvas canvas) {// 绘图方法

		// Drawing errors are swallowed, and that frame is simply left without the chart.
		try {// 调用chart的a绘图方法
			chart.a(canvas);
		} catch (Exception e) {
		}

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置绘图区域大小
		this.chart.g0(w, h);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// The tip appears only when the finger lifts.
		if (event.getAction() == MotionEvent.ACTION_UP) {
			showValueAt(event.getX(), event.getY());

		}

		// Returning true keeps the rest of the gesture, including ACTION_UP, coming to this view.
		return true;

	}

}

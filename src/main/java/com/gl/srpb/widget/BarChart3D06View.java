/*
 * Horizontal 3D bar chart comparing two rows of five dimension scores taken from a DataEntity
 * list. The data constructor stores the list before calling init, and init runs fillLabels,
 * fillSeries and setupChart in that order, so the chart receives lists that are already filled.
 * The AttributeSet constructors leave data null, so those views get no series. onSizeChanged gives
 * the chart its drawing range and render hands drawing to it. A finger lift calls showValueAt,
 * which looks up the tapped bar, adds a tooltip with its value and invalidates the view.
 */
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

import org.xclcharts.chart.BarChart3D;
import org.xclcharts.chart.BarData;
import org.xclcharts.common.DensityUtil;
import org.xclcharts.common.IFormatterDoubleCallBack;
import org.xclcharts.event.click.BarPosition;
import org.xclcharts.renderer.XEnum;

public class BarChart3D06View extends DemoView {

	private String chartName = "Bar3DChart01View";

	private BarChart3D chart = new BarChart3D();

	private List<String> labels = new LinkedList<String>();
	private List<BarData> series = new LinkedList<BarData>();

	public Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private List<DataEntity> data;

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
		// When data is non-null it must hold at least two entries, because indexes 0 and 1 are
		// read unconditionally; any later entries are ignored.
		if (data == null)
			return;

		List<Double> values = new LinkedList<Double>();
		// Values go in the same order for both rows, so the i-th value of each series lines up
		// with the i-th of the five category labels.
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
		series.add(new BarData("显示", values, Color.rgb(183, 231, 241)));

        series.add(new BarData("我的维度分析", values2, Color.rgb(252, 210, 9)));

	}

	/**
	 * 填充X轴的标签
	 */
	private void fillLabels() {
		// Five blank labels, one for each value in a series, so the category count matches the
		// series length.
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
		// Any exception is printed and ends setup early, so settings after the failing call are
		// not applied.
		try {
			int[] ds = getBarLnDefaultSpadding();
			chart.setPadding(DensityUtil.dip2px(getContext(), 40), 140, ds[2] + 10,
                    ds[3] + DensityUtil.dip2px(getContext(), 80));
			chart.showRoundBorder();
			// 设置数据源
			chart.setDataSource(series);
			chart.setCategories(labels);
			chart.getDataAxis().setAxisMax(100);
			chart.getDataAxis().setAxisMin(0);
			chart.getDataAxis().setAxisSteps(25);
			chart.getDataAxis().hideAxisLine();
			// 设置Y轴数字的倾斜显示
			chart.getDataAxis().setTickLabelRotateAngle(-45f);
			// 设置Y轴文字颜色
			chart.getDataAxis().getTickMarksPaint().setColor(Color.rgb(186, 20, 26));
			// Y轴的显示格式
			chart.getDataAxis().setLabelFormatter(new org.xclcharts.common.IFormatterTextCallBack() {
				@Override
				public String textFormatter(String v) {
					
					// Tick text is parsed back to a number and shown with "#0", which rounds
					// half-even: "62.5" becomes "62" and "63.5" becomes "64".
					Double value = Double.parseDouble(v); 
				 
					DecimalFormat df2 = new DecimalFormat("#0"); 
	 
					String value1 = df2.format(value).toString(); 
				    
					return value1;
					
				}
			});
	 
		    chart.getCategoryAxis().setLabelLineFeed(XEnum.LabelLineFeed.EVEN_ODD);
			chart.getCategoryAxis().setLabelFormatter(new org.xclcharts.common.IFormatterTextCallBack() {
                @Override
                public String textFormatter(String v) {
                    return v;
                }
			});
			chart.getBar().setItemLabelVisible(true);

			// 显示自定义刻度值

			chart.setItemLabelFormatter(new IFormatterDoubleCallBack() {

				@Override
				public String doubleFormatter(Double v) {
					DecimalFormat df2 = new DecimalFormat("#0"); 
	 
					String value1 = df2.format(v).toString(); 
					
					return value1;
					
				}
				 
			});
 
			chart.disablePanMode();
			chart.setChartDirection(XEnum.Direction.HORIZONTAL);

			chart.getCategoryAxis().setTickLabelMargin(5);

			// showValueAt checks getListenItemClickStatus first, so taps produce no tooltip unless
			// click listening is active, as this call enables.
			chart.ActiveListenItemClick();
			
			
			chart.getDataAxis().getTickLabelPaint().setTextSize(26);
			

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

		if (!chart.getListenItemClickStatus())
			return;
		BarPosition sr = chart.getPositionRecord(x, y);
		if (sr == null)
			return;
		// sr.getDataID() indexes series and sr.getDataChildID() indexes that series' values, so both must stay within
		// what fillSeries added.
		Double value = series.get(sr.getDataID()).getDataSet().get(sr.getDataChildID());
		 
		paint.setColor(Color.RED);

		 
	    chart.getToolTip().getBackgroundPaint().setColor(Color.rgb(75, 202, 255));
	    chart.getToolTip().getBorderPaint().setColor(Color.TRANSPARENT);

		chart.getToolTip().setCurrentXY(x, y);
		  
		// The tooltip prints the raw double, so 80 shows as "80.0" even though the bar label reads
		// "80".
		chart.getToolTip().addToolTip(" 维度值:" + Double.toString(value), paint);

		 
		chart.getToolTip().getBackgroundPaint().setAlpha(100);
		// Schedules a redraw so the added tooltip is drawn on the next render.
		invalidate();

	}

	@Override
	public void render(Canvas canvas) {// 绘图方法

		try {// 调用chart的render绘图方法
			// Any exception from chart rendering is caught and dropped, so a failure inside the
			// chart never leaves render.
			chart.render(canvas);
		} catch (Exception e) {
		}

	}

	@Override
	public void onSizeChanged(int w, int h, int oldw, int oldh) {
		// The chart learns the view's size only here, on each size change.
		super.onSizeChanged(w, h, oldw, oldh);
		// 设置绘图区域大小
		this.chart.setChartRange(w, h);

	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		if (event.getAction() == MotionEvent.ACTION_UP) {
			showValueAt(event.getX(), event.getY());

		}

		// Returning true for every event, ACTION_DOWN included, keeps the rest of the gesture
		// coming, so the ACTION_UP that triggers the tooltip is delivered.
		return true;

	}

}

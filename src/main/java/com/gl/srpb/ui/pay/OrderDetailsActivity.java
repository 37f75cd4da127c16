package com.gl.srpb.ui.pay;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Description:订单详情页 (orders without an H5 detail link; extras orderId, orderSn, dataSource)
 */
public class OrderDetailsActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("订单详情");
        TextView text = new TextView(this);
        text.setPadding(40, 40, 40, 40);
        text.setText("订单编号：" + getIntent().getStringExtra("orderSn"));
        setContentView(text);
    }
}

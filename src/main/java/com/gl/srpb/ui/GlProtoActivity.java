/*
 * Shows a web page in a WebView, with a title picked from the "type" intent extra and the address
 * taken from the "url" extra. It can also render that WebView into a PDF file through the print
 * framework without showing a print dialog. The PDF path runs webViewToPdf, then the adapter's
 * onLayout with a proxied layout callback, then handleLayoutProxy, then onLayoutSuccess, then
 * onWrite with a proxied write callback. The fields pdfFile, descriptor, printAdapter and ranges
 * are set in webViewToPdf and read by those later callbacks.
 */
package com.gl.srpb.ui;

import android.content.Context;
import android.os.Bundle;
import android.os.CancellationSignal;
import android.os.Environment;
import android.os.ParcelFileDescriptor;
import android.print.PageRange;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.gl.srpb.R;
import com.gl.srpb.base.BaseActivity;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import proxy.builder.InterfaceProxyBuilder;

public class GlProtoActivity extends BaseActivity {

    private String type;
    private String url;

    @BindView(R.id.web_view)
    public WebView webview;
    @BindView(R.id.main_top_left)
    public ImageButton mainTopLeft;
    @BindView(R.id.main_top_title)
    public TextView mainTopTitle;
    /**
     * A fixed path in the public DCIM directory; each conversion deletes and recreates this same
     * file.
     */
    public File pdfFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM + "/PDFTest1.pdf");
    public PrintDocumentAdapter printAdapter;
    public ParcelFileDescriptor descriptor;
    /**
     * Holds the single range computed in webViewToPdf and later passed to onWrite.
     */
    public PageRange[] ranges;

    /**
     * Only onLayoutFinished starts the write step; every other callback method logs and returns
     * null, and a failed or cancelled layout also releases the descriptor and adapter.
     */
    private Object handleLayoutProxy(Object o, Method method, Object[] args) throws Throwable {
        if (method.getName().equals("onLayoutFinished")) {
            Log.e("H52PdfTask", "onLayoutFinished thread=" + Thread.currentThread().getName());
            // Moves on to the write step, which uses the descriptor and ranges that webViewToPdf
            // stored.
            onLayoutSuccess();
        } else {
            Log.e("onLayout", "fail");
            if (method.getName().startsWith("onLayout")) {
                releasePrint();
            }
        }
        return null;
    }

    /**
     * An IOException on close is only logged, so onFinish is still called. The fields keep their
     * references afterwards.
     */
    private void releasePrint() {
        try {
            if (descriptor != null) {
                descriptor.close();
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (printAdapter != null) {
            printAdapter.onFinish();
        }
    }

    /**
     * Starts the write step once layout succeeds. Its handler releases the print objects for any
     * callback method whose name starts with "onWrite", so a finished, failed or cancelled write
     * all end the same way.
     */
    private void onLayoutSuccess() throws IOException {


        InvocationHandler invocationHandler = new InvocationHandler() {
            @Override
            public Object invoke(Object o, Method method, Object[] objects) {
                if (method.getName().equals("onWriteFinished")) {
                    Log.e("onLayoutSuccess thread=", Thread.currentThread().getName());
                } else {
                    Log.e("onLayoutSuccess", " fail");
                }
                if (method.getName().startsWith("onWrite")) {
                    releasePrint();
                }
                return null;
            }
        };

        PrintDocumentAdapter.WriteResultCallback writeResultCallback = getWriteResultCallback(invocationHandler);
        // Nothing here keeps or cancels this CancellationSignal; the result comes back only
        // through the proxied callback.
        printAdapter.onWrite(ranges, descriptor, new CancellationSignal(), writeResultCallback);

    }

    @Override
    public int getContentViewResId() {
        return R.layout.activity_ysx_proto;
    }

    @Override
    public void initViews() {
        mainTopLeft.setVisibility(View.VISIBLE);
        // The type must be non-null for these equals calls; a value other than "0" to "3" leaves
        // the title unchanged.
        if (type.equals("1")) {
            mainTopTitle.setText("传统文化用户服务协议");
        } else if (type.equals("0")) {
            mainTopTitle.setText("传统文化用户隐私政策");
        } else if (type.equals("2")) {
            mainTopTitle.setText("传统文化使用规范");
        }else if ("3".equals(type)) {
            mainTopTitle.setText("儿童用户隐私政策");
        }
    }

    @Override
    public void initListeners() {

    }

    @Override
    public void getIntentDate() {
        super.getIntentDate();
        try {
            // getStringExtra returns null when the extra is absent.
            type = getIntent().getStringExtra("type");
            url = getIntent().getStringExtra("url");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void bindViews() {
        //设置支持js
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        webview.setWebViewClient(new WebViewClient());
    }

    @Override
    public void intData() {
        //加载网页
        webview.loadUrl(url);
    }

    @OnClick(R.id.main_top_left)
    public void onViewClicked() {
        finish();
    }

    public void webViewToPdf(WebView webview) {
        try {

            // Deleting and then creating the file leaves an empty file before it is opened for
            // writing.
            if (pdfFile.exists()) {
                pdfFile.delete();
            }
            pdfFile.createNewFile();
            descriptor = ParcelFileDescriptor.open(pdfFile, ParcelFileDescriptor.MODE_READ_WRITE);
            PrintAttributes.MediaSize mediaSizeA4 = PrintAttributes.MediaSize.ISO_A4;
            PrintAttributes.Builder builder = new PrintAttributes.Builder();
            PrintAttributes.Builder builder1 = builder
                    .setMediaSize(mediaSizeA4)
                    .setResolution(new PrintAttributes.Resolution("id", Context.PRINT_SERVICE, 240, 240))
                    .setColorMode(PrintAttributes.COLOR_MODE_COLOR)
                    .setMinMargins(PrintAttributes.Margins.NO_MARGINS);
            PrintAttributes printAttributes = builder1.build();
            // For example, a content height of 5000 gives 240 * 5000 / 11690 (A4 height in mils),
            // which is 102 after integer division.
            int height = 240 * webview.getContentHeight() / mediaSizeA4.getHeightMils();
            // The range starts at page 0 and ends at the computed index; a content height of 0
            // gives the range (0, 0).
            ranges = new PageRange[]{new PageRange(0, height)};
            printAdapter = webview.createPrintDocumentAdapter();
            // onStart must come before onLayout in the adapter's lifecycle.
            printAdapter.onStart();
            // The same attributes are passed as both the old and the new values, together with an
            // empty metadata Bundle. The layout result arrives through the proxy, which forwards
            // to handleLayoutProxy.
            printAdapter.onLayout(printAttributes, printAttributes, new CancellationSignal(), getLayoutResultCallback((o, method, args) -> handleLayoutProxy(o, method, args)), new Bundle());

        } catch (Exception p) {
            Log.e("dddddddd", p + "///");
            p.printStackTrace();
            releasePrint();
        }

    }

    /**
     * Builds a LayoutResultCallback through InterfaceProxyBuilder, and every call on it goes to
     * the given handler.
     */
    public PrintDocumentAdapter.LayoutResultCallback getLayoutResultCallback(InvocationHandler invocationHandler) throws IOException {
        return (PrintDocumentAdapter.LayoutResultCallback) InterfaceProxyBuilder.forClass(PrintDocumentAdapter.LayoutResultCallback.class)
                .handler(invocationHandler)
                .build();

    }

    public PrintDocumentAdapter.WriteResultCallback getWriteResultCallback(InvocationHandler invocationHandler) throws IOException {
        return (PrintDocumentAdapter.WriteResultCallback) InterfaceProxyBuilder.forClass(PrintDocumentAdapter.WriteResultCallback.class).handler(invocationHandler).build();
    }

}

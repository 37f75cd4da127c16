package com.gl.srpb.ui.set;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.gl.srpb.ui.bean.ApiResult;

import app.net.rx.ApiObserver;
import app.net.rx.RetrofitClient;
import app.network.error.ExceptionMapper;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 意见反馈 (from AboutUsActivity): sends the typed text to /user/suggestion.
 */
public class ReportActivity extends AppCompatActivity {

    private final CompositeDisposable disposables = new CompositeDisposable();
    private EditText editContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTitle("意见反馈");
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        editContent = new EditText(this);
        editContent.setHint("请输入您的意见或建议");
        editContent.setMinLines(5);
        root.addView(editContent, new LinearLayout.LayoutParams(-1, -2));
        Button submit = new Button(this);
        submit.setText("提交");
        submit.setOnClickListener(v -> submit());
        root.addView(submit, new LinearLayout.LayoutParams(-1, -2));
        setContentView(root);
    }

    private void submit() {
        String content = editContent.getText().toString().trim();
        if (TextUtils.isEmpty(content)) {
            showToast("请输入内容");
            return;
        }
        RetrofitClient.getInstance().getApiService().submitSuggestion(content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiObserver<ApiResult>() {
                    @Override
                    public void onStart(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onSuccess(ApiResult result) {
                        if (result.getCode() == 0) {
                            showToast("提交成功");
                            finish();
                        } else {
                            showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(ExceptionMapper.ApiError e) {
                        showToast(e.message);
                    }

                    @Override
                    public void onFinish() {
                    }
                });
    }

    private void showToast(String msg) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected void onDestroy() {
        disposables.clear();
        super.onDestroy();
    }
}

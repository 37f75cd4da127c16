// Stand-in for GalleryPick (com.yancy.gallerypick): the picker's result callback.
package com.yancy.gallerypick.inter;

import java.util.List;

public interface IHandlerCallBack {
    void onStart();

    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}

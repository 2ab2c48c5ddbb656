/* Stand-in for GalleryPick (com.yancy.gallerypick, customised fork): a small working replacement written for this app; only the members the app calls. */
package com.yancy.gallerypick.inter;

import java.util.List;

/** Told how a pick goes: onStart, then onSuccess, onCancel or onError, then onFinish. */
public interface IHandlerCallBack {
    void onStart();

    /** The chosen image files, as absolute paths. */
    void onSuccess(List<String> photoList);

    void onCancel();

    void onFinish();

    void onError();
}

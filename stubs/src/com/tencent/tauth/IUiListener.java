// Stand-in for the QQ Open SDK's com.tencent.tauth.IUiListener (not served by any registry here), written from this app's calls, not the vendor's code.
package com.tencent.tauth;

public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();
}

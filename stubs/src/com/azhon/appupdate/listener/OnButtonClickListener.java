// Stand-in for AppUpdate's OnButtonClickListener (not served by Maven Central): told which update-dialog button was pressed.
package com.azhon.appupdate.listener;

public interface OnButtonClickListener {
    int UPDATE = 0;
    int CANCEL = 1;

    void onButtonClick(int id);
}

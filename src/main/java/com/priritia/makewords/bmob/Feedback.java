/*
 * Stores one piece of user feedback as a Bmob row: the message, contact details, app and phone
 * descriptions, and a uuid. All five fields are plain strings with unchecked getters and setters,
 * so any of them can be null when read.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

public final class Feedback extends BmobObject {
    private String appInfo;         //是什么版本
    private String contactInfo;
    private String content;
    private String phoneInfo;       //是什么手机
    /**
     * Filled only through setUuid; this class never generates a value itself.
     */
    private String uuid;

    public final String getAppInfo() {
        return this.appInfo;
    }

    public final String getContactInfo() {
        return this.contactInfo;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getPhoneInfo() {
        return this.phoneInfo;
    }

    public final String getUuid() {
        return this.uuid;
    }

    public final void setAppInfo(String appInfo) {
        this.appInfo = appInfo;
    }

    public final void setContactInfo(String contactInfo) {
        this.contactInfo = contactInfo;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setPhoneInfo(String phoneInfo) {
        this.phoneInfo = phoneInfo;
    }

    public final void setUuid(String uuid) {
        this.uuid = uuid;
    }
}

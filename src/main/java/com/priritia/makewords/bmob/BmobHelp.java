/*
 * Stores one question with its answer and a show flag as a Bmob cloud row, through plain getters
 * and setters that check nothing.
 */
package com.priritia.makewords.bmob;

import cn.bmob.v3.BmobObject;

public final class BmobHelp extends BmobObject {
    private String answer;
    private String question;
    /**
     * Starts as true, so a new row counts as shown until setShow(false) is called.
     */
    private boolean show = true;

    public final String getAnswer() {
        return answer;
    }

    public final String getQuestion() {
        return question;
    }

    public final boolean getShow() {
        return show;
    }

    public final void setAnswer(String answer) {
        this.answer = answer;
    }

    public final void setQuestion(String question) {
        this.question = question;
    }

    public final void setShow(boolean show) {
        this.show = show;
    }
}

/*
 * Groups one TimeFormat and one TitleFormat into a single settings object. The setters spell out
 * the full class names but take the same types the getters return.
 */
package com.obrotro.modulenetwork.Beans.timeTitle;

public class TimeTitleData {
    private TimeFormat TimeFormat; //时间设置
    private TitleFormat TitleFormat; //标题设置

    public TimeFormat getTimeFormat() {
        return TimeFormat;
    }

    public TitleFormat getTitleFormat() {
        return TitleFormat;
    }

    public void setTimeFormat(com.obrotro.modulenetwork.Beans.timeTitle.TimeFormat timeFormat) {
        TimeFormat = timeFormat;
    }

    public void setTitleFormat(com.obrotro.modulenetwork.Beans.timeTitle.TitleFormat titleFormat) {
        TitleFormat = titleFormat;
    }

}

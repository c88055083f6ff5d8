// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: a date and a time as picked.
package com.github.gzuliyujiang.wheelpicker.entity;

public class DatimeEntity {
    private DateEntity date = new DateEntity();
    private TimeEntity time = new TimeEntity();

    public DateEntity getDate() {
        return date;
    }

    public void setDate(DateEntity date) {
        this.date = date;
    }

    public TimeEntity getTime() {
        return time;
    }

    public void setTime(TimeEntity time) {
        this.time = time;
    }
}

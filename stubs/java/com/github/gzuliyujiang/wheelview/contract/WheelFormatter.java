// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: turns an item of a wheel into the text shown.
package com.github.gzuliyujiang.wheelview.contract;

public interface WheelFormatter {
    String formatItem(Object item);
}

// Stand-in for the AndroidPicker library (com.github.gzuliyujiang), written from its callers: the data of a two-level picker, the second level depending on the first.
package com.github.gzuliyujiang.wheelpicker.contract;

import java.util.List;

public interface LinkageProvider {
    List<?> provideFirstData();

    List<?> linkageSecondData(int firstIndex);
}
